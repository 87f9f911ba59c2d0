package com.galravik.biavpn.vpn;

/**
 * Root component contract, including injection into the application.
 */
public abstract class BaseAppComponent implements AppInjector, k.a.b.c.d.b.b_2, k.a.c.a {
}
