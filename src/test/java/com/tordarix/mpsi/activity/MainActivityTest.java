/*
 * Checks Main_Activity as a user meets it: launch from the launcher intent with its title,
 * coloured and animated cards and a banner ad; push message extras shown in a dialog; cards
 * opening chapter lists; store, share and update links with web fallbacks; the network warning;
 * and the exit dialog on back.
 */
package com.tordarix.mpsi.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.tordarix.mpsi.R;
import com.tordarix.mpsi.Utility.AppConstants;
import com.tordarix.mpsi.Utility.CommonFunction;
import com.tordarix.mpsi.preference.PreferenceConnector;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTestBase {
    /**
     * This app's store page, opened by the update menu item and by the exit dialog's rate button.
     */
    private static final String STORE_PAGE = "market://details?id=com.tordarix.mpsi";

    @Test
    public void launcherIntentShowsTitleCardsAndBanner() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof MyApplication);
        // Resolves the activity from the package's launch intent, as the launcher does, instead of
        // naming Main_Activity directly.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // Only created here, so the card checks run before the activity is started.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, launch).create();
        Activity activity = controller.get();
        // The launcher intent must resolve to Main_Activity, running inside MyApplication.
        assertTrue(activity instanceof Main_Activity);
        assertEquals("MPSI", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        List<Integer> colors = new ArrayList<>();
        for (int c : activity.getResources().getIntArray(R.array.androidcolors)) colors.add(c);
        int[] cards = {R.id.hindi_card_view, R.id.Quiz_GK_card_view, R.id.OneLiner_GK_card_view, R.id.Reasoning_card_view,
                R.id.Maths_card_view, R.id.QuestionPaper_card_view, R.id.more_card_view};
        for (int id : cards) {
            LinearLayout card = activity.findViewById(id);
            assertTrue(((TextView) card.getChildAt(0)).getText().length() > 0);
            // Each card's background must be one of the colours in R.array.androidcolors; the test
            // accepts any of them.
            assertTrue(colors.contains(((ColorDrawable) card.getBackground()).getColor()));
            assertNotNull(card.getAnimation());
        }
        // The toolbar title and the banner are checked only after the activity is started, resumed
        // and made visible and queued work has run.
        controller.start().resume().visible();
        idle();
        assertEquals("MPSI", shownTitle(activity));
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.bottomAddView_lout)).getChildCount());
        // the passphrase that the screens read comes from the launch
        String mixed = CommonFunction.getMixCapSMSP(activity);
        // The stored value must equal the string from CommonFunction.getMixCapSMSP without its
        // last 28 characters.
        assertEquals(mixed.substring(0, mixed.length() - 28), PreferenceConnector.readString(activity, "AKBEDYbcd", ""));
        // no push message, no dialog
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void pushMessageShowsJoinedTextUntilCancelled() {
        // The push message's data is passed as launch extras.
        Bundle extras = new Bundle();
        extras.putString("dataa", "Exam");
        extras.putString("dataa1", "on");
        extras.putString("dataa3", "Sunday");
        launchMain(extras);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The extras "dataa", "dataa1" and "dataa3" are joined with spaces; no "dataa2" is given,
        // and the expected text has two spaces where it would go.
        assertEquals("Exam on  Sunday", ((TextView) dialog.findViewById(R.id.notification_text)).getText().toString());
        dialog.findViewById(R.id.customDialogCancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void categoryCardsOpenTheirChapterLists() {
        Main_Activity main = launchMain(null);
        int[] cards = {R.id.Quiz_GK_card_view, R.id.OneLiner_GK_card_view, R.id.Reasoning_card_view, R.id.Maths_card_view,
                R.id.QuestionPaper_card_view, R.id.hindi_card_view};
        String[] actions = {AppConstants.GK_QUIZ, AppConstants.GK_ONELINER, AppConstants.REASONING_QUIZ, AppConstants.MATHS_QUIZ,
                AppConstants.IMPORTANT_TOPICS_QUIZ, AppConstants.HINDI_QUIZ};
        for (int i = 0; i < cards.length; i++) {
            main.findViewById(cards[i]).performClick();
            // Each click starts one activity and this pops its intent, so every card is checked on
            // its own.
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(Chapter_List.class.getName(), opened.getComponent().getClassName());
            assertEquals(actions[i], opened.getStringExtra(AppConstants.ACTION_FOR));
        }
    }

    @Test
    public void moreAppsAndMenuItemsOpenTheStore() {
        Main_Activity main = launchMain(null);
        main.findViewById(R.id.more_card_view).performClick();
        // The more-apps card and menu item both open the store's publisher search.
        assertEquals(Uri.parse("market://search?q=pub:Sample+Studio"), shadowOf(main).getNextStartedActivity().getData());
        shadowOf(main).clickMenuItem(R.id.action_moreapp);
        assertEquals(Uri.parse("market://search?q=pub:Sample+Studio"), shadowOf(main).getNextStartedActivity().getData());
        shadowOf(main).clickMenuItem(R.id.action_check_app_update);
        assertEquals(Uri.parse(STORE_PAGE), shadowOf(main).getNextStartedActivity().getData());

        shadowOf(main).clickMenuItem(R.id.action_shareapp);
        // Sharing goes through a chooser; the actual send intent is its EXTRA_INTENT, holding the
        // subject and a text that ends with the web link to this app.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(main.getString(R.string.app_share_subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(main.getString(R.string.app_share_message)));
        assertTrue(text.endsWith("http://play.google.com/store/apps/details?id=com.tordarix.mpsi"));
    }

    @Test
    public void withoutAStoreAppTheWebPagesOpen() {
        Main_Activity main = launchMain(null);
        // With activity checks on, starting an intent that no activity resolves fails; only an
        // http browser is registered, so market links fail and the http pages must open instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(browser, web);
        main.findViewById(R.id.more_card_view).performClick();
        assertEquals("http://play.google.com/store/apps/developer?id=Sample+Studio",
                shadowOf(main).getNextStartedActivity().getDataString());
        main.onBackPressed();
        // The exit dialog's rate button falls back the same way, to the web store page.
        ShadowDialog.getLatestDialog().findViewById(R.id.rateus).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.tordarix.mpsi",
                shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void notificationItemWarnsOnlyWithoutNetwork() {
        Main_Activity main = launchMain(null);
        // With a network the notification item shows no alert.
        shadowOf(main).clickMenuItem(R.id.action_notification);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        noNetwork();
        // After noNetwork() the same item shows the connectivity alert and starts nothing.
        shadowOf(main).clickMenuItem(R.id.action_notification);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(CommonFunction.NETWORK_CONNECTIVITY_TITLE, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backAsksBeforeClosing() {
        Main_Activity main = launchMain(null);
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // The exit dialog holds one ad view in its ad layout.
        assertEquals(1, ((ViewGroup) exit.findViewById(R.id.resultAddView_lout)).getChildCount());
        // "No" closes the dialog and keeps the activity, "rate us" opens the store page, and only
        // "yes" finishes it.
        exit.findViewById(R.id.no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.rateus).performClick();
        assertEquals(STORE_PAGE, shadowOf(main).getNextStartedActivity().getDataString());

        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(main.isFinishing());
    }
}
