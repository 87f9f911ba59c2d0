/*
 * Contract by which the application component receives MyApp; BaseApplication.onCreate calls it.
 */
package com.galravik.biavpn.vpn;

public interface AppInjector {
    void inject(MyApp myApp);
}
