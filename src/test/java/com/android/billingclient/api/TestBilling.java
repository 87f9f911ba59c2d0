package com.android.billingclient.api;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Test-only controls of the billing stand-in, which by itself always answers unpaid.
 */
public final class TestBilling {
    private TestBilling() {
    }

    /** Makes the user a subscriber of the product, as a completed purchase would. */
    public static void subscribe(String sku) throws org.json.JSONException {
        BillingClient.purchases.add(new Purchase("{\"productId\":\"" + sku + "\",\"purchaseState\":1}", ""));
    }

    public static void unsubscribe() {
        BillingClient.purchases.clear();
    }

    public static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    /** A connected client whose purchase flow answers the given code, keeping the product it was launched for. */
    public static class Client extends BillingClient {
        public int answer = 3;
        public String launched;

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            launched = params.skuDetails.getSku();
            return result(answer);
        }

        /** Answers the details in the reverse of the order asked for. */
        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
            List<SkuDetails> details = new ArrayList<>();
            for (String sku : params.getSkusList()) {
                details.add(new SkuDetails(sku));
            }
            Collections.reverse(details);
            listener.onSkuDetailsResponse(result(0), details);
        }
    }
}
