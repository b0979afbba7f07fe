/*
 * Drives each main menu category to its chapter list and checks the list's title and row count,
 * what each kind of row opens, the interstitial schedule on taps, the no-network warning, and that
 * up and back close the list.
 */
package com.tordarix.mpsi.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.tordarix.mpsi.R;
import com.tordarix.mpsi.Utility.AppConstants;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ChapterListTest extends AppTestBase {

    /**
     * Quiz rows split questions into pages of 30: row r opens Quiz_Activity with page number r + 1
     * and the range 30r to 30r + 30, so row 2 gives "3", 60 and 90.
     */
    private static void assertQuiz(Intent opened, String action, int row) {
        assertEquals(Quiz_Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals(action, opened.getStringExtra(AppConstants.ACTION_FOR));
        assertEquals("" + (row + 1), opened.getStringExtra("Page_Number"));
        assertEquals(30 * row, opened.getIntExtra(AppConstants.FROM, -1));
        assertEquals(30 * row + 30, opened.getIntExtra(AppConstants.TO, -1));
    }

    @Test
    public void eachCategoryListsItsRowsUnderItsTitle() {
        // cards, actions and rows are parallel arrays whose entry i belongs to the same category,
        // so they must be reordered together.
        int[] cards = {R.id.Quiz_GK_card_view, R.id.OneLiner_GK_card_view, R.id.Reasoning_card_view, R.id.Maths_card_view,
                R.id.QuestionPaper_card_view, R.id.hindi_card_view};
        String[] actions = {AppConstants.GK_QUIZ, AppConstants.GK_ONELINER, AppConstants.REASONING_QUIZ, AppConstants.MATHS_QUIZ,
                AppConstants.IMPORTANT_TOPICS_QUIZ, AppConstants.HINDI_QUIZ};
        int[] rows = {54, 73, 18, 20, 3, 23};
        for (int i = 0; i < cards.length; i++) {
            Chapter_List list = openList(cards[i]);
            String title = AppConstants.getTitle(actions[i], list);
            assertEquals(title, shownTitle(list));
            assertEquals(rows[i], ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        }
    }

    @Test
    public void quizRowsOpenTheirPage() {
        assertQuiz(open(openList(R.id.Quiz_GK_card_view), 2), AppConstants.GK_QUIZ, 2);
        assertQuiz(open(openList(R.id.Reasoning_card_view), 17), AppConstants.REASONING_QUIZ, 17);
        assertQuiz(open(openList(R.id.Maths_card_view), 5), AppConstants.MATHS_QUIZ, 5);
    }

    @Test
    public void singleRowsOpenTheirQuestionsOrTopic() {
        Intent oneLiners = open(openList(R.id.OneLiner_GK_card_view), 72);
        assertEquals(SingleQuestion_Activity.class.getName(), oneLiners.getComponent().getClassName());
        assertEquals(AppConstants.GK_ONELINER, oneLiners.getStringExtra(AppConstants.ACTION_FOR));
        // One-liner rows use the same 30-question pages: row 72 covers 2160 to 2190.
        assertEquals(2160, oneLiners.getIntExtra(AppConstants.FROM, -1));
        assertEquals(2190, oneLiners.getIntExtra(AppConstants.TO, -1));

        Chapter_List topics = openList(R.id.QuestionPaper_card_view);
        // Important topics rows open a single question file by name, with the row's text passed as
        // the title.
        Intent file = open(topics, 1);
        assertEquals(SingleQuestion_Activity.class.getName(), file.getComponent().getClassName());
        assertEquals("pratham_vyakti_mp", file.getStringExtra(AppConstants.SINGLE_FILE_PATH));
        assertEquals("प्रथम व्यक्ति (मध्य प्रदेश)", file.getStringExtra(AppConstants.TITLE));

        // Hindi row 22 opens AlankaarActivity instead, with its title under the plain "title" key.
        Intent hindi = open(openList(R.id.hindi_card_view), 22);
        assertEquals(AlankaarActivity.class.getName(), hindi.getComponent().getClassName());
        assertEquals("अलंकार", hindi.getStringExtra("title"));
        assertEquals("alankaar", hindi.getStringExtra(AppConstants.SINGLE_FILE_PATH));
    }

    @Test
    public void interstitialComesBeforeTheFirstAndEveryThirdTap() {
        Chapter_List list = openList(R.id.Quiz_GK_card_view);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Taps 0 and 3 are ad turns: nothing starts at the tap and the quiz starts only once
        // idle() lets the interstitial close; taps 1, 2 and 4 start the quiz at once.
        for (int tap = 0; tap < 5; tap++) {
            tapRow(rows, tap);
            // getNextStartedActivity removes the intent it returns, so on a turn without an ad
            // afterAd is null and atOnce holds the quiz.
            Intent atOnce = shadowOf(list).getNextStartedActivity();
            idle();
            Intent afterAd = shadowOf(list).getNextStartedActivity();
            boolean adTurn = tap % 3 == 0;
            assertEquals("tap " + tap, adTurn, atOnce == null);
            assertQuiz(adTurn ? afterAd : atOnce, AppConstants.GK_QUIZ, tap);
        }
    }

    @Test
    public void withoutNetworkATapWarnsAndOpensNothing() {
        Chapter_List list = openList(R.id.Maths_card_view);
        noNetwork();
        // With no active network the tap starts nothing and an alert titled "Network Problem" is
        // shown instead.
        assertNull(open(list, 0));
        assertEquals("Network Problem", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void upAndBackCloseTheList() {
        Chapter_List list = openList(R.id.hindi_card_view);
        // Up and back are each tried on a fresh list, since the first one is already finishing.
        shadowOf(list).clickMenuItem(android.R.id.home);
        assertTrue(list.isFinishing());
        list = openList(R.id.hindi_card_view);
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }
}
