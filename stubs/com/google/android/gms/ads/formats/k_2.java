// Stand-in for Google Mobile Ads' UnifiedNativeAd: a placeholder ad with plain words.
package com.google.android.gms.ads.formats;

public class k_2 {
    // destroy
    public void a() {
    }

    public String getHeadline() {
        return "Ad";
    }

    public String getBody() {
        return "Placeholder ad";
    }

    public String getCallToAction() {
        return "Open";
    }

    public interface a {
        void u(k_2 ad);
    }
}
