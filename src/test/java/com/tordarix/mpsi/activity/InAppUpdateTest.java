/*
 * Starts Main_Activity and checks its in-app update check: it registers one receiver for Play's
 * install status broadcast, starts nothing and adds nothing to the coordinator layout when no
 * update is offered, and unregisters that receiver when the activity stops.
 */
package com.tordarix.mpsi.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.tordarix.mpsi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/** In a class of its own: Play's update library keeps its listeners for the whole process. */
public class InAppUpdateTest extends AppTestBase {
    @Test
    public void inAppUpdateCheckOffersNothingAndStopsListeningOnStop() {
        ActivityController<Main_Activity> controller = Robolectric.buildActivity(Main_Activity.class).setup();
        idle();
        assertEquals(1, installStatusReceivers());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // A single child means no prompt view was added to the layout.
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.myCoordinatorLayout)).getChildCount());
        controller.pause().stop();
        assertEquals(0, installStatusReceivers());
    }

    private static int installStatusReceivers() {
        // Counts the app's registered receivers whose filter lists the install status action; all
        // other receivers are skipped.
        int count = 0;
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.intentFilter.hasAction("com.google.android.play.core.install.ACTION_INSTALL_STATUS")) count++;
        }
        return count;
    }
}
