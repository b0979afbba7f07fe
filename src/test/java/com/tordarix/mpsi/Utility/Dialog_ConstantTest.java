/*
 * Checks that the shared progress dialog, after being shown and hidden on an activity that is then
 * destroyed, shows on the next activity that asks for it rather than on the destroyed one.
 */
package com.tordarix.mpsi.Utility;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Dialog_ConstantTest {

    @Test
    public void progressDialogShowsOnTheActivityThatAsksAfterTheFirstIsGone() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        Dialog_Constant.showProgressDialog(first.get());
        Dialog_Constant.hideProgressDialog();
        first.pause().stop().destroy();

        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog_Constant.showProgressDialog(second);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        // The dialog's context wraps the activity it was created with, so its base context is
        // compared by identity with the second activity.
        assertSame(second, ((ContextWrapper) shown.getContext()).getBaseContext());
    }
}
