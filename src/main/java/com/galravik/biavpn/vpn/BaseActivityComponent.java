/*
 * Activity-level component type: combines the ControllerActivity injector with Hilt's activity
 * entry points for view-model factories and for building fragment components.
 */
package com.galravik.biavpn.vpn;

import com.galravik.biavpn.vpn.ui.activity.ControllerInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseActivityComponent implements ControllerInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
