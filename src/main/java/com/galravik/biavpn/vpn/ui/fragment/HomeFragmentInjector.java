/*
 * Injection target that HiltFragment casts its generated component to before filling a
 * HomeFragment.
 */
package com.galravik.biavpn.vpn.ui.fragment;

public interface HomeFragmentInjector {
    void inject(HomeFragment homeFragment);
}
