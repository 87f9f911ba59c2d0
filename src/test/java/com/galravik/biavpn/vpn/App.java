package com.galravik.biavpn.vpn;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.galravik.biavpn.vpn.data.SecondaryFlags;
import com.galravik.biavpn.vpn.data.ServerDatabase;
import com.galravik.biavpn.vpn.ui.activity.ControllerActivity;

import de.blinkt.openvpn.core.OpenVPNService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as a person would, under Robolectric, and reads what it shows.
 */
public final class App {
    /** The controller of the activity that start() launched last; it turns the screen. */
    static ActivityController<ControllerActivity> controller;

    private App() {
    }

    /** Launches ControllerActivity afresh, with the process-wide state a new process has. */
    public static ControllerActivity start() {
        try {
            Field instance = ServerDatabase.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        SecondaryFlags.setEnabled(false);
        OpenVPNService.b9();
        controller = Robolectric.buildActivity(ControllerActivity.class).setup();
        return controller.get();
    }

    /** Launches the app after its intro slides were once seen, and waits for home. */
    public static ControllerActivity startAtHome() {
        prefs().edit().putString("firsttime", "firsttime").commit();
        ControllerActivity activity = start();
        idle(1000);
        return activity;
    }

    /** The preferences that the app keeps through EasyPrefs. */
    public static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
    }

    /** The text of the TextView with the given id on the screen shown now. */
    public static String text(ControllerActivity activity, int id) {
        return ((TextView) screen(activity).requireView().findViewById(id)).getText().toString();
    }

    /** Lets the main looper run the given milliseconds of posted work. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, while other threads answer; fails after five seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle(10);
            Thread.sleep(10);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** The screen that the nav host shows now. */
    public static Fragment screen(ControllerActivity activity) {
        idle(0);
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Clicks the view with the given id on the screen shown now. */
    public static void click(ControllerActivity activity, int id) {
        View view = screen(activity).requireView().findViewById(id);
        view.performClick();
        idle(0);
    }
}
