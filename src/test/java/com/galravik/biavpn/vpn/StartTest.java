/*
 * Launches the app and checks its first screens. The application must be MyApp and the splash
 * fragment must show first; after 1000 of idle time a first launch must have moved on to the first
 * slide. The prints log the class names in the test output and assert nothing.
 */
package com.galravik.biavpn.vpn;

import static org.junit.Assert.assertTrue;

import com.galravik.biavpn.vpn.ui.activity.ControllerActivity;
import com.galravik.biavpn.vpn.ui.fragment.SplashFragment;
import com.galravik.biavpn.vpn.ui.fragment.slides.FirstFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsAtTheSplashAndOpensTheFirstSlideOnAFirstLaunch() {
        ControllerActivity activity = App.start();
        System.out.println("Started " + RuntimeEnvironment.getApplication().getClass().getSimpleName()
                + "; " + activity.getClass().getSimpleName() + " shows " + App.screen(activity).getClass().getSimpleName());
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        assertTrue(App.screen(activity) instanceof SplashFragment);

        // The switch away from the splash is timed, so a check made before this idle would still
        // find SplashFragment.
        App.idle(1000);
        System.out.println("A second later it shows " + App.screen(activity).getClass().getSimpleName());
        assertTrue(App.screen(activity) instanceof FirstFragment);
    }
}
