package com.galravik.biavpn.vpn;

import com.galravik.biavpn.vpn.ui.activity.ControllerActivityInjector;

/**
 * Activity-scope component contract, combining ControllerActivity injection with the listed
 * interfaces.
 */
public abstract class BaseActivityComponent implements ControllerActivityInjector, k.a.b.b.a, k.a.b.c.c.a.a_2,
        k.a.b.c.d.f.a, k.a.c.a {
}
