/*
 * Listener whose F override ignores the error code it receives.
 */
package com.galravik.biavpn.vpn.ui.fragment;

import com.google.android.gms.ads.c;

public final class AdErrorListener extends c {

    AdErrorListener() {

    }

    @Override
    public void F(final int error) {
    }
}
