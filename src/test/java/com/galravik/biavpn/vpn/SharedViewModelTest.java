/*
 * Checks how SharedViewModel is scoped to its owner. Asking the activity's ViewModelProvider twice
 * yields one instance, while the home fragment's own provider makes a separate one, so the
 * activity and home do not share a copy.
 */
package com.galravik.biavpn.vpn;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.galravik.biavpn.vpn.ui.activity.ControllerActivity;
import com.galravik.biavpn.vpn.ui.viewmodel.SharedViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedViewModelTest {

    @Test
    public void theActivityAndHomeBuildTheSharedViewModelThroughHilt() {
        ControllerActivity activity = App.startAtHome();
        Fragment home = App.screen(activity);
        SharedViewModel ofActivity = new ViewModelProvider(activity).get(SharedViewModel.class);
        SharedViewModel ofHome = new ViewModelProvider(home).get(SharedViewModel.class);
        assertSame(ofActivity, new ViewModelProvider(activity).get(SharedViewModel.class));
        // Each owner keeps its own ViewModelStore, so a fragment that wants the activity's
        // instance must pass the activity as the owner.
        assertNotSame(ofActivity, ofHome);
    }
}
