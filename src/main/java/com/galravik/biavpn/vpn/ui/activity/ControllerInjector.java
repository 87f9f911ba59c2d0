/*
 * The generated component is cast to this; InjectableActivity calls inject once.
 */
package com.galravik.biavpn.vpn.ui.activity;

public interface ControllerInjector {
    void inject(ControllerActivity activity);
}
