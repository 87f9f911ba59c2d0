/*
 * Drives BillingManager against TestBilling.Client, put in its place by reflection. The tests
 * check the messages the listener hears on setup and the strings that launchPurchaseFlow returns
 * for each response code. They check that the flow picks a product's details by SKU and not by
 * position, and that isSubscribed matches a held purchase's product id.
 */
package com.galravik.biavpn.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.TestBilling;
import com.galravik.biavpn.vpn.billing.BillingManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    /**
     * The listener's messages in the order they arrive, compared whole by the tests.
     */
    private final List<String> messages = new ArrayList<>();
    private final TestBilling.Client client = new TestBilling.Client();
    /**
     * The manager is built on an activity that is created but never started; it needs only a
     * Context.
     */
    private final BillingManager manager = new BillingManager(Robolectric.buildActivity(Activity.class).get());

    @After
    public void unsubscribe() {
        // TestBilling keeps purchases in a static list shared by every test, so each test clears
        // it afterwards.
        TestBilling.unsubscribe();
    }

    @Test
    public void setupAnswersDoneOnSuccessAndErrorOnlyForAnUnavailableService() throws Exception {
        connect();
        // Code 2 and code 0 each give "done", and codes 6 and 3 each give "error"; connect itself
        // adds nothing, since the list holds exactly four entries.
        for (int code : new int[] {2, 6, 3, 0}) {
            manager.onBillingSetupFinished(TestBilling.result(code));
        }
        assertEquals(Arrays.asList("done", "error", "error", "done"), messages);
    }

    @Test
    public void eachPurchaseFlowAnswerGetsItsMessage() throws Exception {
        connect();
        // Each code in turn becomes the client's answer to launchBillingFlow; code 5 returns an
        // empty string.
        int[] codes = {0, -3, -2, -1, 2, 3, 4, 6, 7, 1, 5};
        List<String> answers = new ArrayList<>();
        for (int code : codes) {
            client.answer = code;
            answers.add(manager.launchPurchaseFlow(0));
        }
        assertEquals(Arrays.asList("Subscribed Successfully", "Timeout", "Error processing request.",
                "Play Store service is not connected now", "Network Connection down", "Billing not supported for type of request",
                "Item not available", "Error completing request", "Selected item is already owned", "Request Canceled", ""), answers);
        // Only five of the eleven answers reach the listener, and their wording can differ from
        // the returned string, for example "Network error." beside "Network Connection down".
        assertEquals(Arrays.asList("done", "Network error.", "Billing not supported for type of request",
                "Error completing request", "Request Canceled"), messages);
    }

    @Test
    public void theFlowTakesTheDetailsOfTheChosenProductWhateverTheirOrder() throws Exception {
        connect();
        // The client answers SKU details in reverse order, so index 1 picking
        // "biavpn.vpn.three.month" shows the manager searches the details by SKU.
        manager.launchPurchaseFlow(1);
        assertEquals("biavpn.vpn.three.month", client.launched);
        manager.launchPurchaseFlow(3);
        assertEquals("biavpn.vpn.one.year", client.launched);
    }

    @Test
    public void aSubscriptionIsTheProductOfThePurchaseHeld() throws Exception {
        // With no purchase held, no product counts as subscribed.
        assertFalse(manager.isSubscribed("biavpn.vpn.one.month"));
        TestBilling.subscribe("biavpn.vpn.six.month");
        assertTrue(manager.isSubscribed("biavpn.vpn.six.month"));
        assertFalse(manager.isSubscribed("biavpn.vpn.one.month"));
    }

    // Puts the test client under the manager and lets the manager connect, as the screens do.
    private void connect() throws Exception {
        // Replaces the client the constructor built; from then on isReady is always true and every
        // query goes to the test client.
        Field billingClient = BillingManager.class.getDeclaredField("billingClient");
        billingClient.setAccessible(true);
        billingClient.set(manager, client);
        manager.setListener(messages::add);
        manager.endConnection();
        // Runs any work that ending the connection posted to the main looper before the test goes
        // on.
        App.idle(0);
    }
}
