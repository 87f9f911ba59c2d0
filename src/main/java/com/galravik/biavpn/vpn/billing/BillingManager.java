/*
 * Wraps a Google Play BillingClient for four subscription products whose ids are fixed in the
 * constructor. Nothing connects until endConnection is called, which starts the client connection
 * with this object as state listener. A successful setup sends "done" to the MessageListener and
 * loads the subscription details into skuDetails asynchronously. launchPurchaseFlow needs those
 * details, and finished purchases come back through onPurchasesUpdated, where purchased ones are
 * acknowledged. setListener must be called before the connection finishes, because the setup
 * callback calls the listener without a null check.
 */
package com.galravik.biavpn.vpn.billing;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BillingManager implements PurchasesUpdatedListener, BillingClientStateListener {

    public interface MessageListener{
        void onMessage(String message);
    }
    private Activity activity;
    private MessageListener listener;
    private BillingClient billingClient;
    /**
     * The position of each id in this list is the product index that launchPurchaseFlow takes, so
     * 0 selects "biavpn.vpn.one.month" and 3 selects "biavpn.vpn.one.year".
     */
    private List<String> skuIds;
    /**
     * Stays null until the details query answers, then holds whatever list Play returned, whose
     * order need not follow skuIds.
     */
    private List<SkuDetails> skuDetails;
    private boolean detailsLoaded;

    public BillingManager(Activity activity) {
        this.activity = activity;
        BillingClient.Builder builder = BillingClient.newBuilder(activity);
        builder.setListener(this);
        // The billing library requires this call before build().
        builder.enablePendingPurchases();
        this.billingClient = builder.build();
        this.skuIds = new ArrayList<>();
        this.skuIds.add("biavpn.vpn.one.month");
        this.skuIds.add("biavpn.vpn.three.month");
        this.skuIds.add("biavpn.vpn.six.month");
        this.skuIds.add("biavpn.vpn.one.year");
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        int responseCode = billingResult.getResponseCode();
        // 0 is BillingResponseCode.OK; canceled or failed updates and a null list are ignored.
        if (responseCode == 0 && list != null) {
            for (Purchase purchase : list) {
                acknowledgePurchase(purchase);
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {

    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            // Throws a NullPointerException if setListener was not called before setup finished.
            listener.onMessage("done");
            SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
            builder.setSkusList(this.skuIds);
            builder.setType("subs");
            SkuDetailsParams skuDetailsParams = builder.build();
            this.billingClient.querySkuDetailsAsync(skuDetailsParams, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult detailsResult, List<SkuDetails> list) {
                    // The list is stored whatever the result code, so a failed query can leave
                    // skuDetails null; detailsLoaded becomes true either way.
                    skuDetails = list;
                    detailsLoaded = true;
                }
            });
        } else if (billingResult.getResponseCode() == 2 || billingResult.getResponseCode() == 6) {
            listener.onMessage("error");
        }
    }

    void acknowledgePurchase(Purchase purchase) {
        int purchaseState = purchase.getPurchaseState();
        // 1 is PurchaseState.PURCHASED, so pending purchases are left unacknowledged.
        if (purchaseState == 1) {
            AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder();
            builder.setPurchaseToken(purchase.getPurchaseToken());
            AcknowledgePurchaseParams acknowledgePurchaseParams = builder.build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        }
                    });
        }
    }

    /**
     * Synchronously asks the client for owned subscriptions and returns false on a non-OK code or
     * a null list; otherwise the result depends on the id check below.
     */
    public boolean isSubscribed(String product){
        boolean status = false;
        if (skuIds != null) {
            Purchase.PurchasesResult result = billingClient.queryPurchases("subs");
            if (result.getResponseCode() == 0 && result.getPurchasesList() != null) {
                // only the first purchase in the list is compared
                Iterator<Purchase> iterator = result.getPurchasesList().iterator();
                if (iterator.hasNext() && iterator.next().getSku().equals(product)) {
                    status = true;
                }
            }
        }

        return status;
    }

    /**
     * Takes an index into skuIds and looks up the SkuDetails with that id, since Play may return
     * details in another order. For example, product 2 with details ordered [one.year, six.month,
     * ...] uses index 1, and if no id matches the index itself is used. skuDetails must already be
     * loaded, or size() throws a NullPointerException, and product must be 0 to 3.
     */
    public String launchPurchaseFlow(int product) {

        int index = product;
        for (int i = 0; i < skuDetails.size(); i++) {
            if (skuDetails.get(i).getSku().equals(skuIds.get(product))) {
                index = i;
            }
        }

        if (billingClient.isReady()) {
            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
            builder.setSkuDetails(skuDetails.get(index));
            BillingFlowParams flowParams = builder.build();
            // This code only tells whether the purchase screen was launched; the purchase itself
            // is delivered later to onPurchasesUpdated.
            int responseCode = billingClient.launchBillingFlow(activity, flowParams).getResponseCode();
            String message = "";
            switch (responseCode) {
                case 0:
                    message = "Subscribed Successfully";
                    break;
                case -3:
                    message = "Timeout";
                    break;
                case -2:
                    message = "Error processing request.";
                    break;
                case -1:
                    message = "Play Store service is not connected now";
                    break;
                // Codes 2, 3, 6 and 1 are also pushed to the listener; the others are only
                // returned.
                case 2:
                    listener.onMessage("Network error.");
                    message = "Network Connection down";
                    break;
                case 3:
                    listener.onMessage("Billing not supported for type of request");
                    message = "Billing not supported for type of request";
                    break;
                case 4:
                    message = "Item not available";
                    break;
                case 6:
                    listener.onMessage("Error completing request");
                    message = "Error completing request";
                    break;
                case 7:
                    message = "Selected item is already owned";
                    break;
                case 1:
                    listener.onMessage("Request Canceled");
                    message = "Request Canceled";
                    break;
                default:
                    message = "";
                    break;
            }
            return message;

        } else {
            return "";
        }
    }

    public void setListener(MessageListener listener) {
        // Only the first non-null listener is kept; later calls are ignored.
        if (this.listener == null) {
            this.listener = listener;
        }
    }

    /**
     * Starts the billing connection with this object as state listener, so onBillingSetupFinished
     * runs next on success or failure.
     */
    public void endConnection() {
        billingClient.startConnection(this);
    }
}
