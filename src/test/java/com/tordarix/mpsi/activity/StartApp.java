package com.tordarix.mpsi.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.tordarix.mpsi.R;

import org.junit.Test;

/**
 * Starts the app in its host here, as the README says, and prints what its first screen shows.
 * Not part of the test run: surefire's default names leave it out.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        Main_Activity main = launchMain(null);
        System.out.println("Started " + main.getClass().getSimpleName() + " in " + main.getApplication().getClass().getSimpleName());
        System.out.println("Title: " + ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        int[] cards = {R.id.hindi_card_view, R.id.Quiz_GK_card_view, R.id.OneLiner_GK_card_view, R.id.Reasoning_card_view,
                R.id.Maths_card_view, R.id.QuestionPaper_card_view, R.id.more_card_view};
        for (int id : cards) {
            LinearLayout card = main.findViewById(id);
            System.out.printf("Card: %s (#%06X)%n", ((TextView) card.getChildAt(0)).getText(),
                    ((ColorDrawable) card.getBackground()).getColor() & 0xFFFFFF);
        }
    }
}
