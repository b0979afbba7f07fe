/*
 * Follows the app open ad of MyApplication's AppOpenManager: nothing is loaded before the first
 * activity starts, an ad is fetched then, shown when the app returns to the foreground, and
 * fetched again once it is dismissed.
 */
package com.tordarix.mpsi.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tordarix.mpsi.appopenadpkg.AppOpenManager;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class AppOpenManagerTest extends AppTestBase {

    @Test
    public void foregroundFetchesAnAdThatTheNextStartShowsThenFetchesAgain() {
        AppOpenManager manager = ((MyApplication) RuntimeEnvironment.getApplication()).appOpenManager;
        assertFalse(manager.isAdAvailable());
        ActivityController<Main_Activity> controller = Robolectric.buildActivity(Main_Activity.class).setup();
        idle();
        assertTrue(manager.isAdAvailable());

        // to the background and back: the process lifecycle stops after its delay, then starts again
        controller.pause().stop();
        // Two seconds of looper time let the process lifecycle's delayed stop run, so the next
        // start counts as a return to the foreground.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        controller.start();
        // Runs main-looper tasks one at a time until the ad has been shown and dismissed, with 50
        // as a bound so the loop ends even if it never is.
        for (int i = 0; i < 50 && manager.isAdAvailable(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertFalse("the loaded ad was shown and dismissed", manager.isAdAvailable());
        idle();
        assertTrue("a new ad is fetched", manager.isAdAvailable());
    }
}
