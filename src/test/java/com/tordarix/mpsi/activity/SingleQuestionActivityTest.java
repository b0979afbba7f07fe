/*
 * Robolectric tests of SingleQuestion_Activity, a list of questions where each row has a button to
 * show or hide its answer. openRow starts the activity from the intent that AppTestBase's open and
 * openList build for a home-screen card and a row of that card's list. The tests then read views
 * out of the RecyclerView's rows. They cover where ad rows fall and how a page numbers its
 * questions, answers shown one at a time or all from the menu, a topic with no data, and closing
 * by Up or Back.
 */
package com.tordarix.mpsi.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordarix.mpsi.R;
import com.tordarix.mpsi.Utility.AppConstants;
import com.tordarix.mpsi.adapter.SingleQuestionAdapter_NativeRemoved;

import org.junit.Test;

public class SingleQuestionActivityTest extends AppTestBase {

    private static SingleQuestion_Activity openRow(int card, int row) {
        return start(SingleQuestion_Activity.class, open(openList(card), row));
    }

    private static String title(SingleQuestion_Activity activity) {
        return shownTitle(activity);
    }

    private static TextView answer(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.Answer);
    }

    /**
     * Reads which drawable resource the button's background was inflated from, through
     * Robolectric's drawable shadow, so the show1 and hide1 art can be told apart.
     */
    private static int buttonArt(RecyclerView list, int position) {
        return shadowOf(row(list, position).findViewById(R.id.show_hide_btn).getBackground()).getCreatedFromResId();
    }

    @Test
    public void oneLinerPageNumbersItsWindowBetweenAdRows() {
        SingleQuestion_Activity page = openRow(R.id.OneLiner_GK_card_view, 1);
        assertEquals("सामान्य ज्ञान (One Liner)", title(page));
        RecyclerView list = page.findViewById(R.id.recycler_view);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        assertEquals(35, adapter.getItemCount());
        for (int position = 0; position < 35; position++) {
            // Every seventh row from 0 is an ad row: positions 0, 7, 14, 21 and 28 give 5 ad rows,
            // which leaves 30 question rows out of 35.
            int expected = position % 7 == 0 ? SingleQuestionAdapter_NativeRemoved.AD_VIEW : SingleQuestionAdapter_NativeRemoved.ITEM_VIEW;
            assertEquals("row " + position, expected, adapter.getItemViewType(position));
        }
        // the page's first question is the 31st one-liner
        assertEquals("1. सौरमंडल का सबसे बड़ा ग्रह कौन सा है?", ((TextView) row(list, 1).findViewById(R.id.Question)).getText().toString());
        // Row 34 is the last question: 5 ad rows come before it, and 34 - 5 + 1 = 30, so numbers
        // count from 1 within the page.
        assertEquals("30. पानी का रासायनिक सूत्र क्या है?", ((TextView) row(list, 34).findViewById(R.id.Question)).getText().toString());
    }

    @Test
    public void answersShowAndHideOneByOneOrAllFromTheMenu() {
        SingleQuestion_Activity page = openRow(R.id.QuestionPaper_card_view, 0);
        assertEquals("प्रथम व्यक्ति (भारत)", title(page));
        RecyclerView list = page.findViewById(R.id.recycler_view);
        assertEquals(9, list.getAdapter().getItemCount());
        // On this screen a hidden answer is INVISIBLE, not GONE as with SingleQuestion_Adapter in
        // AdaptersTest.
        assertEquals(View.INVISIBLE, answer(list, 2).getVisibility());
        assertEquals(R.drawable.show1, buttonArt(list, 2));

        row(list, 2).findViewById(R.id.show_hide_btn).performClick();
        assertEquals(View.VISIBLE, answer(list, 2).getVisibility());
        assertEquals("पं. जवाहरलाल नेहरू", answer(list, 2).getText().toString());
        assertEquals(R.drawable.hide1, buttonArt(list, 2));
        assertEquals(View.INVISIBLE, answer(list, 1).getVisibility());
        row(list, 2).findViewById(R.id.show_hide_btn).performClick();
        assertEquals(View.INVISIBLE, answer(list, 2).getVisibility());

        // The menu's show-all item also reveals answers in rows that were never clicked, checked
        // here on rows 1 and 8.
        shadowOf(page).clickMenuItem(R.id.action_select_answer);
        assertEquals(View.VISIBLE, answer(list, 1).getVisibility());
        assertEquals(View.VISIBLE, answer(list, 8).getVisibility());
    }

    @Test
    public void showAllOnAPageWhoseDataIsMissingLeavesItOpen() {
        Intent intent = open(openList(R.id.QuestionPaper_card_view), 0);
        // Points the page at a topic name the data lacks, so no adapter is set, as the next
        // assertion checks.
        intent.putExtra(AppConstants.SINGLE_FILE_PATH, "NoSuchTopic");
        SingleQuestion_Activity page = start(SingleQuestion_Activity.class, intent);
        assertNull(((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter());
        // Show-all with no adapter must neither throw nor finish the activity.
        shadowOf(page).clickMenuItem(R.id.action_select_answer);
        assertFalse(page.isFinishing());
    }

    @Test
    public void upAndBackCloseTheList() {
        SingleQuestion_Activity page = openRow(R.id.OneLiner_GK_card_view, 0);
        // The toolbar's Up item finishes the page, just as Back does below.
        shadowOf(page).clickMenuItem(android.R.id.home);
        assertTrue(page.isFinishing());
        page = openRow(R.id.QuestionPaper_card_view, 2);
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
