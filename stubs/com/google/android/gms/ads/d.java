// Stand-in for Google Mobile Ads' AdLoader: loading hands over a placeholder native ad at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.k_2;

public class d {
    private final k_2.a nativeListener;
    private final c adListener;

    d(k_2.a nativeListener, c adListener) {
        this.nativeListener = nativeListener;
        this.adListener = adListener;
    }

    /**
     * Delivers a new placeholder at once, with no network, and never calls F; the request is
     * ignored.
     */
    public void a(e request) {
        if (nativeListener != null) {
            nativeListener.u(new k_2());
        }
        if (adListener != null) {
            adListener.D();
        }
    }

    public static class a {
        private k_2.a nativeListener;
        private c adListener;

        public a(Context context, String adUnitId) {
        }

        public a e(k_2.a listener) {
            this.nativeListener = listener;
            return this;
        }

        public a g(com.google.android.gms.ads.formats.d options) {
            return this;
        }

        public a f(c adListener) {
            this.adListener = adListener;
            return this;
        }

        public d a() {
            return new d(nativeListener, adListener);
        }
    }
}
