/*
 * Fragment-level component type: combines the HomeFragment injector with Hilt's fragment entry
 * point for view-model factories.
 */
package com.galravik.biavpn.vpn;

import com.galravik.biavpn.vpn.ui.fragment.HomeFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseFragmentComponent implements HomeFragmentInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
