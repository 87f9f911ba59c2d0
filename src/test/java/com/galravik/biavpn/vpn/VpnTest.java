/*
 * Checks how the home screen follows the VPN. It covers connecting with and without the system
 * permission, a config that fails to connect, the locks and disconnect dialog while connected, and
 * how connectionState broadcasts drive the status text, layouts and speed fields. startWithServer
 * saves a chosen server in preferences before launch so that home has something to connect to. The
 * tests expect SecondaryFlags to be enabled exactly while connected.
 */
package com.galravik.biavpn.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galravik.biavpn.vpn.data.SecondaryFlags;
import com.galravik.biavpn.vpn.server.Server;
import com.galravik.biavpn.vpn.ui.activity.ControllerActivity;
import com.galravik.biavpn.vpn.ui.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

@RunWith(RobolectricTestRunner.class)
public class VpnTest {

    @Test
    public void connectAsksForTheVpnPermissionAndStartsOnlyOnceAllowed() {
        // Uses the first parsed server's config, which must reach Connected, unlike the two-line
        // config in the next test.
        ControllerActivity activity = startWithServer(ServersTest.parse(ServersTest.LIST).get(0).config);
        // A non-null prepare result means the user hasn't yet allowed the VPN, so tapping connect
        // must first start this intent for a result.
        ShadowVpnService.setPrepareResult(new Intent("android.net.VpnService"));

        App.click(activity, R.id.connect_button);
        // A cancelled answer must show the decline text and leave the status at Disconnected.
        answerPermission(activity, Activity.RESULT_CANCELED);
        assertEquals(activity.getString(R.string.vpn_permission_decline), ShadowToast.getTextOfLatestToast());
        assertEquals("Disconnected", App.text(activity, R.id.status_text));

        App.click(activity, R.id.connect_button);
        answerPermission(activity, Activity.RESULT_OK);
        assertEquals("Connected", App.text(activity, R.id.status_text));
        assertEquals(View.VISIBLE, view(activity, R.id.vpn_connected_state).getVisibility());
        assertEquals(View.GONE, view(activity, R.id.vpn_idle_state).getVisibility());
        assertTrue(SecondaryFlags.isEnabled());
    }

    @Test
    public void aConfigTheVpnRefusesLeavesItOff() {
        // With a config of only these two lines, tapping connect must leave the VPN off and keep
        // home showing.
        ControllerActivity activity = startWithServer("client\nproto udp\n");
        App.click(activity, R.id.connect_button);
        assertFalse(SecondaryFlags.isEnabled());
        assertEquals("Disconnected", App.text(activity, R.id.status_text));
        assertTrue(App.screen(activity) instanceof HomeFragment);
    }

    @Test
    public void whileConnectedServersAndSubscriptionAreLockedAndConnectAsksToDisconnect() {
        ControllerActivity activity = startWithServer(ServersTest.parse(ServersTest.LIST).get(0).config);
        App.click(activity, R.id.connect_button);
        assertEquals("Connected", App.text(activity, R.id.status_text));

        // While connected, both buttons must refuse with the check_connection toast and keep home
        // on screen.
        for (int button : new int[] {R.id.subscription_button, R.id.server_select_button}) {
            App.click(activity, button);
            assertEquals(activity.getString(R.string.check_connection), ShadowToast.getTextOfLatestToast());
            assertTrue(App.screen(activity) instanceof HomeFragment);
        }

        // Tapping connect while connected opens a disconnect dialog instead of connecting again.
        App.click(activity, R.id.connect_button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.disconnect_cancel_button).performClick();
        assertFalse(dialog.isShowing());
        // Cancelling only closes the dialog and leaves the VPN on.
        assertTrue(SecondaryFlags.isEnabled());

        App.click(activity, R.id.connect_button);
        ShadowDialog.getLatestDialog().findViewById(R.id.disconnect_confirm_button).performClick();
        // Lets the queued disconnect work run before the status, layout and flag are checked.
        App.idle(0);
        assertEquals("Disconnected", App.text(activity, R.id.status_text));
        assertEquals(View.VISIBLE, view(activity, R.id.vpn_idle_state).getVisibility());
        assertFalse(SecondaryFlags.isEnabled());
    }

    @Test
    public void stateBroadcastsUpdateTheStatusTheLayoutsAndTheSpeeds() {
        ControllerActivity activity = App.startAtHome();
        // A WAIT broadcast must switch to the connecting layout and copy byteIn and byteOut into
        // the speed fields unchanged.
        send(activity, "WAIT", "12 KB", "3 KB");
        assertEquals("Waiting for Server Connection", App.text(activity, R.id.status_text));
        assertEquals(View.VISIBLE, view(activity, R.id.vpn_connecting_state).getVisibility());
        assertEquals(View.GONE, view(activity, R.id.vpn_idle_state).getVisibility());
        assertEquals("12 KB", App.text(activity, R.id.home_download_speed));
        assertEquals("3 KB", App.text(activity, R.id.home_upload_speed));

        send(activity, "AUTH", null, null);
        assertEquals("Authenticating", App.text(activity, R.id.status_text));
        // Null byte extras must leave a single space in the download field, replacing the earlier
        // 12 KB.
        assertEquals(" ", App.text(activity, R.id.home_download_speed));

        send(activity, "NONETWORK", null, null);
        assertEquals("No network Connection", App.text(activity, R.id.status_text));
        send(activity, "RECONNECTING", null, null);
        assertEquals("Reconnecting...", App.text(activity, R.id.status_text));
        // RECONNECTING must show the same connecting layout as WAIT.
        assertEquals(View.VISIBLE, view(activity, R.id.vpn_connecting_state).getVisibility());
    }

    // Starts at home with a server chosen earlier, whose config is the given one; the VPN is allowed already.
    private static ControllerActivity startWithServer(String config) {
        // A null prepare result means the VPN permission is already held, so connect starts
        // without asking.
        ShadowVpnService.setPrepareResult(null);
        Server server = ServersTest.parse(ServersTest.LIST).get(0);
        // The name key also gets the server's country. Only the config comes from the argument;
        // the other values come from the first parsed server. commit returns after the values are
        // stored, before the activity is launched.
        App.prefs().edit().putString("name", server.country).putString("country", server.country)
                .putString("ip_address", server.ip).putString("ping", server.ping)
                .putString("protocol", server.protocol).putString("configdata", config).commit();
        return App.startAtHome();
    }

    private static void answerPermission(ControllerActivity activity, int resultCode) {
        // Takes the intent the activity started for a result. Its action must be the VPN consent
        // request, or the test fails here.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.net.VpnService", request.getAction());
        // Feeds the given result back as the system dialog would, and idle(0) then lets the
        // activity act on it.
        shadowOf(activity).receiveResult(request, resultCode, null);
        App.idle(0);
    }

    private static void send(ControllerActivity activity, String state, String byteIn, String byteOut) {
        // The action and extra names must match what the home screen listens for; null byte values
        // are sent as null extras.
        Intent intent = new Intent("connectionState").putExtra("state", state).putExtra("byteIn", byteIn).putExtra("byteOut", byteOut);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        App.idle(0);
    }

    /**
     * Searches the current fragment's view rather than the activity; requireView throws
     * IllegalStateException if that fragment has no view.
     */
    private static View view(ControllerActivity activity, int id) {
        return App.screen(activity).requireView().findViewById(id);
    }
}
