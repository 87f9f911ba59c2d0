package com.galravik.biavpn.vpn.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base activity that injects itself through its component manager before onCreate.
 **/
public abstract class InjectableActivity extends AppCompatActivity implements GeneratedComponentManager {

    /**
     * Lazily created component manager.
     **/
    private volatile ActivityComponentManager componentManager;
    /**
     * Lock used only while creating componentManager.
     */
    private final Object componentLock;

    // Tracks whether the activity has been injected.
    private boolean injected;

    InjectableActivity() {
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * Returns Hilt's activity factory, so view models made through the default factory are built
     * by Hilt.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this);
    }

    /**
     * Creates the component manager for this activity.
     **/
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Returns the component manager, creating it on first use.
     **/
    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // manager, and the second check stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Returns the generated component of the component manager.
     **/
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Injects this activity once.
     **/
    protected void inject() {
        // The flag is set before injecting, so a re-entrant call during injection does not inject
        // twice.
        if (!this.injected) {
            this.injected = true;
            ((ControllerInjector) generatedComponent()).inject((ControllerActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injects before super.onCreate so fields are ready when restored fragments and views use
        // them.
        inject();
        super.onCreate(savedInstanceState);
    }
}
