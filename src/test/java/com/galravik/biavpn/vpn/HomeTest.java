/*
 * Walks the app as a user would through the intro slides, the home screen, the drawer and the exit
 * dialog, using App's helpers to start, click and read the screen. It checks that a finished intro
 * is remembered across starts, that each drawer item opens its screen, dialog or intent, and that
 * the drawer closes when the screen changes. Because Robolectric draws no frames, drawer slides
 * are advanced by hand through settle.
 */
package com.galravik.biavpn.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.DialogFragment;

import com.galravik.biavpn.vpn.data.PrimaryFlags;
import com.galravik.biavpn.vpn.ui.activity.ControllerActivity;
import com.galravik.biavpn.vpn.ui.fragment.AboutFragment;
import com.galravik.biavpn.vpn.ui.fragment.FaqFragment;
import com.galravik.biavpn.vpn.ui.fragment.HomeFragment;
import com.galravik.biavpn.vpn.ui.fragment.RateUsFragment;
import com.galravik.biavpn.vpn.ui.fragment.ServersFragment;
import com.galravik.biavpn.vpn.ui.fragment.slides.FirstFragment;
import com.galravik.biavpn.vpn.ui.fragment.slides.SecondFragment;
import com.galravik.biavpn.vpn.ui.fragment.slides.ThirdFragment;
import com.google.android.material.navigation.NavigationView;
import com.infideap.drawerbehavior.AdvanceDrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void introSlidesLeadHomeAndALaterStartSkipsThem() {
        ControllerActivity activity = App.start();
        // One second of posted work carries a fresh start from launch to the first slide.
        App.idle(1000);
        assertFalse(PrimaryFlags.isEnabled());
        App.click(activity, R.id.firstNextButton);
        assertTrue(App.screen(activity) instanceof SecondFragment);
        App.click(activity, R.id.secondBackButton);
        assertTrue(App.screen(activity) instanceof FirstFragment);
        App.click(activity, R.id.firstNextButton);
        App.click(activity, R.id.secondNextButton);
        assertTrue(App.screen(activity) instanceof ThirdFragment);
        App.click(activity, R.id.thirdDoneButton);
        assertTrue(App.screen(activity) instanceof HomeFragment);
        // Tapping done writes the same preference that startAtHome writes directly.
        assertEquals("firsttime", App.prefs().getString("firsttime", null));

        // App.start resets the database singleton, SecondaryFlags and the VPN service state, but
        // not the preferences, so this later start skips the slides.
        ControllerActivity later = App.start();
        App.idle(1000);
        assertTrue(App.screen(later) instanceof HomeFragment);
    }

    @Test
    public void homeShowsNoServerAndTheVpnStateAndBackAsksToExit() {
        ControllerActivity activity = App.startAtHome();
        assertEquals("No Server Selected", App.text(activity, R.id.sever_name));
        assertEquals("Disconnected", App.text(activity, R.id.status_text));
        assertEquals(View.VISIBLE, App.screen(activity).requireView().findViewById(R.id.vpn_idle_state).getVisibility());

        App.click(activity, R.id.menu_button);
        AdvanceDrawerLayout drawer = App.screen(activity).requireView().findViewById(R.id.drawer_layout);
        // The drawer slides over several frames, so it only counts as open after settle.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // The first back press, with the drawer open, still shows the exit dialog; cancel hides it
        // and the activity stays.
        activity.getOnBackPressedDispatcher().onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.exit_cancel_button).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        activity.getOnBackPressedDispatcher().onBackPressed();
        // Confirming in a fresh exit dialog finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_confirm_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndCloseTheDrawer() throws Exception {
        // Points the servers screen, opened by the last item, at a local address in place of the
        // real list.
        System.setProperty("server.list.url", "http://localhost:1/");
        ControllerActivity activity = App.startAtHome();
        HomeFragment home = (HomeFragment) App.screen(activity);

        assertTrue(select(activity, R.id.nav_about) instanceof HomeFragment);
        // Index 1 because home is the parent manager's first fragment and the about dialog is
        // added after it.
        DialogFragment about = (DialogFragment) home.getParentFragmentManager().getFragments().get(1);
        assertTrue(about instanceof AboutFragment);
        about.getDialog().findViewById(R.id.do_about_dismiss).performClick();
        App.idle(0);
        assertNull(about.getDialog());

        select(activity, R.id.nav_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share intent is wrapped in a chooser; its text is the share description followed
        // directly by the package name.
        assertEquals(activity.getString(R.string.share_app_desp) + activity.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

        select(activity, R.id.nav_policy);
        assertEquals(activity.getString(R.string.privacy_policy_link), shadowOf(activity).getNextStartedActivity().getDataString());
        // openUrl is private, so it is called through reflection; an empty URL makes it show the
        // privacy-policy error toast.
        Method openUrl = HomeFragment.class.getDeclaredMethod("openUrl", String.class);
        openUrl.setAccessible(true);
        openUrl.invoke(home, "");
        assertEquals(activity.getString(R.string.privacy_policy_error), ShadowToast.getTextOfLatestToast());

        select(activity, R.id.nav_rate);
        // The about dialog was dismissed earlier, so the rate dialog is again at index 1.
        RateUsFragment rate = (RateUsFragment) home.getParentFragmentManager().getFragments().get(1);
        rate.getDialog().findViewById(R.id.rate_button).performClick();
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        App.idle(0);

        assertTrue(select(activity, R.id.nav_faq) instanceof FaqFragment);
        // Back from the FAQ returns to home, so the next select finds home's drawer.
        App.click(activity, R.id.appbar_back);
        assertTrue(select(activity, R.id.serversFragment) instanceof ServersFragment);
    }

    // Taps the drawer item, as a person would, and answers the screen shown then.
    private static Object select(ControllerActivity activity, int item) {
        // The drawer belongs to home's view, so each call must start while home is shown.
        View root = App.screen(activity).requireView();
        AdvanceDrawerLayout drawer = root.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        settle(drawer);
        ((NavigationView) root.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        settle(drawer);
        // The drawer stays open over the about dialog; items that leave home take the drawer along.
        assertEquals(item != R.id.nav_about, !drawer.isAttachedToWindow() || !drawer.isDrawerOpen(GravityCompat.START));
        return App.screen(activity);
    }

    // Runs the drawer's slide to its end, as drawing frames would.
    private static void settle(AdvanceDrawerLayout drawer) {
        // Thirty frames of 20 ms give 600 ms of looper time; each computeScroll steps the slide
        // that drawing frames would step.
        for (int frame = 0; frame < 30; frame++) {
            App.idle(20);
            drawer.computeScroll();
        }
    }
}
