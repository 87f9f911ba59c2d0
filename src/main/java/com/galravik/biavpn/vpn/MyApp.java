/*
 * Application class: the base class injects it, then onCreate runs three setup steps in a fixed
 * order.
 */
package com.galravik.biavpn.vpn;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.o_2;

public final class MyApp extends BaseApplication {
    private final void initAds() {
        o_2.a(this, AdsInitListener.INSTANCE);
    }

    private final void initAudienceNetwork() {
        AudienceNetworkAds.initialize(this);
    }

    private final void initLogging() {
        // The configured object is set up with this context, zero, the package name and true, then
        // a() is called after all setters.
        j.c.a.a.a.a_2 setup = new j.c.a.a.a.a_2();
        setup.b(this);
        setup.c(0);
        setup.d(getPackageName());
        setup.e(true);
        setup.a();
    }

    @Override
    public void onCreate() {
        // Must come first so the component exists and injection has happened before the setup
        // steps run.
        super.onCreate();
        initAds();
        initAudienceNetwork();
        initLogging();
    }
}
