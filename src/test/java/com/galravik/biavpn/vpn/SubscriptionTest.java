/*
 * Drives the subscription paths against the billing stubs. TestBilling.subscribe adds a purchase
 * that the app sees, and the @After hook removes it again. One test checks that a subscriber gets
 * no ad blocks. The others open the subscription screen before billing answers, check the waiting
 * dialog, the title and the back button, and then use reflection to swap a TestBilling.Client into
 * the screen's presenter so that each plan's launched product can be read back.
 */
package com.galravik.biavpn.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.android.billingclient.api.TestBilling;
import com.galravik.biavpn.vpn.billing.BillingManager;
import com.galravik.biavpn.vpn.data.PrimaryFlags;
import com.galravik.biavpn.vpn.ui.activity.ControllerActivity;
import com.galravik.biavpn.vpn.ui.fragment.AdSubscriptionFragment;
import com.galravik.biavpn.vpn.ui.fragment.HomeFragment;
import com.galravik.biavpn.vpn.ui.fragment.ServersFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    /**
     * Runs after every test, so a purchase added by subscribe doesn't carry into the billing
     * answers of the next test.
     */
    @After
    public void unsubscribe() {
        TestBilling.unsubscribe();
    }

    @Test
    public void aSubscriberGetsNoAdsOnHomeOrTheServerList() throws Exception {
        // With the yearly product bought, the app must treat the user as a subscriber:
        // PrimaryFlags reports enabled and the native ad block is GONE.
        TestBilling.subscribe("biavpn.vpn.one.year");
        // Points the server list at an unreachable local port, so the servers screen gets no list
        // from the network during this test.
        System.setProperty("server.list.url", "http://localhost:1/");
        ControllerActivity activity = App.startAtHome();
        assertTrue(PrimaryFlags.isEnabled());
        assertEquals(View.GONE, App.screen(activity).requireView().findViewById(R.id.admob_native_block).getVisibility());

        App.click(activity, R.id.connect_button);
        assertTrue(App.screen(activity) instanceof ServersFragment);
        // As a subscriber, opening the servers screen must raise no toast and leave the banner
        // container with zero children.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((android.view.ViewGroup) App.screen(activity).requireView().findViewById(R.id.native_banner_ad_container)).getChildCount());
    }

    @Test
    public void theScreenWaitsForBillingShowsItsTitleAndGoesBack() {
        ControllerActivity activity = App.startAtHome();
        // The helper stops before the queued billing answers run, so the waiting dialog is still
        // showing at this point.
        openBeforeBillingAnswers(activity);
        AlertDialog waiting = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(waiting.isShowing());
        // Running the queued main-looper tasks delivers the stub's setup and product answers, and
        // the dialog must close once they arrive.
        App.idle(0);
        assertFalse(waiting.isShowing());
        assertEquals(activity.getString(R.string.premium_frag_title), App.text(activity, R.id.appbar_title));

        App.click(activity, R.id.appbar_go_back);
        assertTrue(App.screen(activity) instanceof HomeFragment);
    }

    @Test
    public void eachPlanLaunchesItsProductAndTheAnswerShowsInASnackbar() throws Exception {
        ControllerActivity activity = App.startAtHome();
        Fragment screen = openBeforeBillingAnswers(activity);
        // This tap comes before any billing answer has run; the toast carries an exception's text
        // and the screen stays open.
        screen.requireView().findViewById(R.id.btn_pay_pro_monthly).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("java.lang.NullPointerException"));
        assertTrue(App.screen(activity) instanceof AdSubscriptionFragment);

        // Once billing is set up, the stub's launchBillingFlow returns response code 3 for this
        // tap, and the screen's snackbar shows this message.
        App.click(activity, R.id.btn_pay_pro_monthly);
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Billing not supported for type of request", snackbar.getText().toString());

        TestBilling.Client client = new TestBilling.Client();
        // Both field names must match the declared private fields, or getDeclaredField throws
        // NoSuchFieldException; setAccessible is needed because they are private.
        Field billingClient = BillingManager.class.getDeclaredField("billingClient");
        billingClient.setAccessible(true);
        Field presenter = AdSubscriptionFragment.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        // The presenter read from the fragment is the BillingManager whose billingClient gets
        // replaced, so later taps go to the recording client instead of the stub.
        billingClient.set(presenter.get(screen), client);
        // The three arrays are read in parallel by index. For example, i = 2 pairs the lifetime
        // button with the label One year and the product biavpn.vpn.one.year.
        int[] buttons = {R.id.btn_pay_pro_monthly, R.id.btn_pay_pro_yearly, R.id.btn_pay_pro_lifetime};
        String[] labels = {"One month", "Three months", "One year"};
        String[] products = {"biavpn.vpn.one.month", "biavpn.vpn.three.month", "biavpn.vpn.one.year"};
        for (int i = 0; i < 3; i++) {
            assertEquals(labels[i], App.text(activity, buttons[i]));
            App.click(activity, buttons[i]);
            // launched is checked after every click, so each step must have set it to that step's
            // own product.
            assertEquals(products[i], client.launched);
        }
    }

    // Taps home's subscription button and runs the main looper only until the screen is made.
    private static Fragment openBeforeBillingAnswers(ControllerActivity activity) {
        App.screen(activity).requireView().findViewById(R.id.subscription_button).performClick();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The shown screen is the NavHostFragment's primary navigation fragment. It is read again
        // on each pass because navigation replaces it.
        Fragment screen = host.getChildFragmentManager().getPrimaryNavigationFragment();
        // Runs one main-looper task at a time and stops as soon as an AdSubscriptionFragment has
        // its view. Tasks posted later, such as the billing answers, stay queued for the caller.
        while (!(screen instanceof AdSubscriptionFragment) || screen.getView() == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            screen = host.getChildFragmentManager().getPrimaryNavigationFragment();
        }
        return screen;
    }
}
