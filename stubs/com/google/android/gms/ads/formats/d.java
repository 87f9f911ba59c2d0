// Stand-in for Google Mobile Ads' NativeAdOptions: holds no options.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.u;

public class d {
    d() {
    }

    public static class a {
        public a h(u videoOptions) {
            return this;
        }

        public d a() {
            return new d();
        }
    }
}
