/*
 * Screen activity that shows the controller layout. InjectableActivity injects it in onCreate
 * before the platform onCreate runs. Its constructor builds a SharedViewModel holder from this
 * activity's store and default factory.
 */
package com.galravik.biavpn.vpn.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelLazy;

import com.galravik.biavpn.vpn.R;
import com.galravik.biavpn.vpn.ui.viewmodel.SharedViewModel;

import kotlin.jvm.internal.Reflection;

public final class ControllerActivity extends InjectableActivity {
    public ControllerActivity() {
        // Sets up the lazy shared view model holder; the holder itself is not kept.
        new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(SharedViewModel.class),
                new ActivityStoreProvider(this),
                new ActivityFactoryProvider(
                        this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already run injection, so injected members are ready before the
        // layout is set.
        setContentView(R.layout.activity_controller);
    }
}
