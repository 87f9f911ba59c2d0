package com.galravik.biavpn.vpn;

import com.galravik.biavpn.vpn.ui.fragment.HomeFragmentInjector;

/**
 * Fragment-scope component contract, including injection into HomeFragment.
 */
public abstract class BaseFragmentComponent implements HomeFragmentInjector, k.a.b.b.c, k.a.b.c.c.a.b, k.a.c.a {
}
