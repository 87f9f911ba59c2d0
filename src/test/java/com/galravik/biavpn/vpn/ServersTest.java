/*
 * Tests the servers screen against a MockWebServer that plays the list source. The screen fetches
 * when the cache is empty and shows the cache otherwise. A pull refreshes the list while starred
 * rows are kept. A failed fetch clears the loading dialog and the spinner. Rotating the screen
 * mid-load reloads the list, and choosing a server returns home with its name kept. Tests that
 * need a cache fill ServerDatabase before the app starts; the rest wait on the looper through
 * App.await.
 */
package com.galravik.biavpn.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galravik.biavpn.vpn.data.ServerDatabase;
import com.galravik.biavpn.vpn.server.Server;
import com.galravik.biavpn.vpn.ui.activity.ControllerActivity;
import com.galravik.biavpn.vpn.ui.fragment.HomeFragment;
import com.galravik.biavpn.vpn.util.ServerParser;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ServersTest {
    /** The server list that stubs/ ships, in the format ServerParser reads. */
    static final String LIST = read("stubs/servers.csv");

    /**
     * A new server for each test, since JUnit makes a fresh instance per test method.
     */
    private final MockWebServer listServer = new MockWebServer();

    @Before
    public void pointTheAppAtTheListServer() throws Exception {
        listServer.start();
        // The test sets the list URL through this property, so each test's enqueued answers are
        // served to the screen.
        System.setProperty("server.list.url", listServer.url("/api/iphone/").toString());
    }

    @After
    public void stopTheListServer() throws Exception {
        listServer.shutdown();
    }

    @Test
    public void anEmptyCacheFetchesShowsAndSavesEveryServer() throws Exception {
        // The 300 ms header delay keeps the loading dialog up long enough to be seen showing right
        // after the list opens.
        listServer.enqueue(new MockResponse().setBody(LIST).setHeadersDelay(300, java.util.concurrent.TimeUnit.MILLISECONDS));
        ControllerActivity activity = openList();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        RecyclerView rows = awaitRows(activity, 3);
        View korea = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Korea Republic of", text(korea, R.id.tv_country_name));
        // The row shows the protocol in upper case and the address as ip:port.
        assertEquals("TCP", text(korea, R.id.tv_protocol));
        assertEquals("192.0.2.20:443", text(korea, R.id.tv_ip_address));
        // A speed of 1500000 is formatted in thousands as "1.50 Mbps".
        assertEquals("1.50 Mbps", text(korea, R.id.tv_speed));
        assertEquals("40 ms", text(korea, R.id.tv_ping));
        assertEquals(3, savedServers().size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(refresh(activity).isRefreshing());
    }

    @Test
    public void cachedServersShowWithoutARequest() throws Exception {
        database().saveServers(parse(LIST));
        ControllerActivity activity = openList();
        awaitRows(activity, 3);
        // A filled cache is shown without any request reaching the server.
        assertEquals(0, listServer.getRequestCount());
    }

    @Test
    public void pullToRefreshReplacesTheListAndTheUnstarredRows() throws Exception {
        List<Server> cached = parse(LIST);
        // Starring Japan keeps that row through the refresh's replacement.
        cached.get(0).starred = true;
        database().saveServers(cached);
        // The fetched list swaps vpn303 for vpn404 and Thailand for Chile, so the third row
        // changes once the refresh lands.
        listServer.enqueue(new MockResponse().setBody(LIST.replace("vpn303", "vpn404").replace("Thailand", "Chile")));
        ControllerActivity activity = openList();

        pull(activity);
        RecyclerView rows = awaitRows(activity, 3);
        // Waits for the text, since the row count is already three before the refresh arrives.
        App.await(() -> "Chile".equals(text(rows.findViewHolderForAdapterPosition(2).itemView, R.id.tv_country_name)));
        // The starred Japan row stays beside the three fetched ones; Thailand is gone.
        List<Server> saved = savedServers();
        assertEquals(4, saved.size());
        assertEquals(Arrays.asList("Japan", "Japan", "Korea Republic of", "Chile"),
                Arrays.asList(saved.get(0).country, saved.get(1).country, saved.get(2).country, saved.get(3).country));
    }

    @Test
    public void aFailedOrNon2xxFetchLeavesTheListAndClearsTheSpinner() throws Exception {
        // A 500 answer counts as a failed fetch, like a lost connection.
        listServer.enqueue(new MockResponse().setResponseCode(500));
        ControllerActivity activity = openList();
        App.await(() -> !refresh(activity).isRefreshing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With the server shut down, the pulled fetch fails to connect; the dialog shows and then
        // hides again.
        listServer.shutdown();
        pull(activity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        App.await(() -> !refresh(activity).isRefreshing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Neither failure adds rows or saves anything.
        assertEquals(0, rows(activity).getAdapter().getItemCount());
        assertTrue(savedServers().isEmpty());
    }

    @Test
    public void turningTheScreenWhileTheListLoadsLoadsItAgain() throws Exception {
        // Two answers are queued because rotating during the 300 ms delay starts a second request
        // from the recreated screen.
        listServer.enqueue(new MockResponse().setBody(LIST).setHeadersDelay(300, java.util.concurrent.TimeUnit.MILLISECONDS));
        listServer.enqueue(new MockResponse().setBody(LIST).setHeadersDelay(300, java.util.concurrent.TimeUnit.MILLISECONDS));
        openList();
        // recreate gives a new activity, whose list must still fill with three rows.
        awaitRows(App.controller.recreate().get(), 3);
    }

    @Test
    public void choosingAServerReturnsHomeWithItsNameKeptForTheNextStart() throws Exception {
        listServer.enqueue(new MockResponse().setBody(LIST));
        // The receiver count is read before the list opens, so the check below is relative.
        int receivers = stateReceivers();
        ControllerActivity activity = openList();
        // Row 2 is Thailand; tapping it navigates home.
        awaitRows(activity, 3).findViewHolderForAdapterPosition(2).itemView.performClick();
        App.idle(0);
        assertTrue(App.screen(activity) instanceof HomeFragment);
        // Home's view was made again; its state receiver is registered once, as on the first visit.
        assertEquals(receivers + 1, stateReceivers());
        assertEquals("Thailand", App.text(activity, R.id.sever_name));

        // App.start keeps the preferences, so the chosen name shows on the next start.
        ControllerActivity later = App.start();
        App.idle(1000);
        assertEquals("Thailand", App.text(later, R.id.sever_name));
    }

    /** Parses a list as the server list does, from an HTTP answer. */
    static List<Server> parse(String list) {
        try {
            // Wraps the text in a 200 OK response, the form parseServers takes.
            return ServerParser.parseServers(new Response.Builder().request(new Request.Builder().url("http://localhost/").build())
                    .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(list, MediaType.get("text/plain"))).build());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    // How many receivers LocalBroadcastManager holds for the VPN state broadcast.
    private static int stateReceivers() throws Exception {
        // mActions is LocalBroadcastManager's private map from action to receiver records;
        // connectionState has no entry until a receiver registers, hence null counts as zero.
        Field actions = LocalBroadcastManager.class.getDeclaredField("mActions");
        actions.setAccessible(true);
        List<?> records = ((Map<String, List<?>>) actions.get(LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()))).get("connectionState");
        return records == null ? 0 : records.size();
    }

    static String read(String path) {
        try {
            // The path is relative to the working directory the tests run in.
            return new String(Files.readAllBytes(Paths.get(path)), "UTF-8");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static ControllerActivity openList() {
        ControllerActivity activity = App.startAtHome();
        App.click(activity, R.id.server_select_button);
        return activity;
    }

    // The app's own database file; a test fills it before the app starts.
    private static ServerDatabase database() {
        return new ServerDatabase(RuntimeEnvironment.getApplication());
    }

    private static List<Server> savedServers() {
        return database().loadServers();
    }

    private static RecyclerView rows(ControllerActivity activity) {
        return App.screen(activity).requireView().findViewById(R.id.servers_reyclerview);
    }

    private static RecyclerView awaitRows(ControllerActivity activity, int count) throws InterruptedException {
        RecyclerView rows = rows(activity);
        // Waits for both the adapter count and the laid-out children, so that
        // findViewHolderForAdapterPosition finds bound rows.
        App.await(() -> rows.getAdapter().getItemCount() == count && rows.getChildCount() == count);
        return rows;
    }

    private static SwipeRefreshLayout refresh(ControllerActivity activity) {
        return App.screen(activity).requireView().findViewById(R.id.swipe_refresh);
    }

    // A pull on the list ends in the layout's refresh listener.
    private static void pull(ControllerActivity activity) throws Exception {
        // mListener is private; calling its onRefresh runs what a pull gesture ends in, with no
        // gesture at all.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh(activity))).onRefresh();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
