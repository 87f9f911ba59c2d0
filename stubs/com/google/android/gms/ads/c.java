// Stand-in for Google Mobile Ads' AdListener: every callback does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class c {
    // ad closed
    public void A() {
    }

    // ad loaded
    public void D() {
    }

    // ad failed to load
    public void F(int errorCode) {
    }
}
