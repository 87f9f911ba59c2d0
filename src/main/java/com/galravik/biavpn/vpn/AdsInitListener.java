/*
 * Shared no-op callback: its one method discards its argument, and INSTANCE saves allocating a new
 * listener per use.
 */
package com.galravik.biavpn.vpn;

final class AdsInitListener implements com.google.android.gms.ads.z.c {
    public static final AdsInitListener INSTANCE = new AdsInitListener();

    AdsInitListener() {
    }

    // The initialization status is not used.
    @Override
    public final void a(com.google.android.gms.ads.z.b status) {
    }
}
