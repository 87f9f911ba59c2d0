// Stand-in for Google Mobile Ads' VideoOptions: holds no options.
package com.google.android.gms.ads;

public class u {
    u() {
    }

    public static class a {
        public u a() {
            return new u();
        }
    }
}
