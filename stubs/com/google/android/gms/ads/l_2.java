// Stand-in for Google Mobile Ads' InterstitialAd: loads a placeholder at once; showing it closes it at once.
package com.google.android.gms.ads;

import android.content.Context;

public class l_2 {
    private c listener;
    private boolean loaded;

    public l_2(Context context) {
    }

    public void f(String adUnitId) {
    }

    public void d(c listener) {
        this.listener = listener;
    }

    public void c(e request) {
        loaded = true;
        if (listener != null) {
            listener.D();
        }
    }

    public boolean b() {
        return loaded;
    }

    public void i() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.A();
        }
    }
}
