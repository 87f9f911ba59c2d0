/*
 * Runs the app under Robolectric, unpaid and not connected, and checks three ad placements. The
 * connect button shows its full-screen ad before going on. The home screen fills its native
 * template. The server list inflates a native banner with its label, its call to action and its
 * ad-choices view. Each test reaches home through App.startAtHome.
 */
package com.galravik.biavpn.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.galravik.biavpn.vpn.ui.activity.ControllerActivity;
import com.galravik.biavpn.vpn.ui.fragment.ServersFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Unpaid and not connected, the screens show the ad stand-ins' placeholder ads. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * With no server chosen, connect shows the "Please wait" toast, and once the ad closes it
     * lands on the servers screen; all of this runs within the idle(0) that App.click performs.
     */
    @Test
    public void connectShowsTheInterstitialFirstAndGoesOnWhenItCloses() {
        // Points the server list at a local address, so opening the servers screen does not fetch
        // the app's real list.
        System.setProperty("server.list.url", "http://localhost:1/");
        ControllerActivity activity = App.startAtHome();
        App.click(activity, R.id.connect_button);
        assertEquals("Please wait", ShadowToast.getTextOfLatestToast());
        assertTrue(App.screen(activity) instanceof ServersFragment);
    }

    @Test
    public void homeShowsTheNativeAdInItsTemplate() {
        ControllerActivity activity = App.startAtHome();
        // admob_native_block is the TemplateView on home; its primary, body and cta texts below
        // come from setNativeAd.
        View template = App.screen(activity).requireView().findViewById(R.id.admob_native_block);
        assertEquals(View.VISIBLE, template.getVisibility());
        assertEquals("Ad", App.text(activity, R.id.primary));
        assertEquals("Placeholder ad", App.text(activity, R.id.body));
        assertEquals("Open", App.text(activity, R.id.cta));
    }

    @Test
    public void theServerListRendersTheNativeBanner() {
        System.setProperty("server.list.url", "http://localhost:1/");
        ControllerActivity activity = App.startAtHome();
        App.click(activity, R.id.server_select_button);
        // Exactly one banner view is added to the container, and the ad-choices container inside
        // it holds exactly one child.
        ViewGroup container = App.screen(activity).requireView().findViewById(R.id.native_banner_ad_container);
        assertEquals(1, container.getChildCount());
        assertEquals("Ad", App.text(activity, R.id.native_ad_title));
        assertEquals("Placeholder ad", App.text(activity, R.id.native_ad_social_context));
        assertEquals("Sponsored", App.text(activity, R.id.native_ad_sponsored_label));
        assertEquals("Open", App.text(activity, R.id.native_ad_call_to_action));
        assertEquals(1, ((ViewGroup) container.findViewById(R.id.ad_choices_container)).getChildCount());
        // The title must carry a click listener, so a tap on the banner reaches the ad.
        assertTrue(container.findViewById(R.id.native_ad_title).hasOnClickListeners());
    }
}
