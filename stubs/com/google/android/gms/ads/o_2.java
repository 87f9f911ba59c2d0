// Stand-in for Google Mobile Ads' MobileAds: initialisation reports its status at once, with no network.
package com.google.android.gms.ads;

import android.content.Context;

public final class o_2 {
    private o_2() {
    }

    public static void a(Context context, com.google.android.gms.ads.z.c listener) {
        listener.a(new com.google.android.gms.ads.z.b());
    }
}
