// Stand-in for Google Mobile Ads' AdRequest: an empty request.
package com.google.android.gms.ads;

public class e {
    e() {
    }

    public static class a {
        public e d() {
            return new e();
        }
    }
}
