/*
 * Zero-argument function that always returns the fragment given at construction. This lets an
 * owner producer, such as the one ViewModelStoreProvider takes, resolve to the fragment itself.
 */
package com.galravik.biavpn.vpn.ui.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the fragment itself as the owner.
 **/
public final class FragmentOwnerProvider extends Lambda<Fragment> implements Function0<Fragment> {

    final Fragment fragment;

    public FragmentOwnerProvider(Fragment fragment1) {
        super(0);
        this.fragment = fragment1;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
