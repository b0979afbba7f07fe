/*
 * Opens quiz pages from chapter lists and checks the title format of category, five spaces and
 * position over count, moving between questions with choices kept, scoring on finish, and the
 * result dialog's Review, Retake and Quit buttons.
 */
package com.tordarix.mpsi.activity;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tordarix.mpsi.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class QuizActivityTest extends AppTestBase {
    /**
     * Option radio buttons in answer order, so index 0 to 3 matches answers 1 to 4.
     */
    private static final int[] OPTIONS = {R.id.a0, R.id.a1, R.id.a2, R.id.a3};

    private static Quiz_Activity openPage(int card, int row) {
        return start(Quiz_Activity.class, open(openList(card), row));
    }

    private static String title(Quiz_Activity quiz) {
        return shownTitle(quiz);
    }

    /** The option index (0 to 3) that is right for the question on screen. */
    private static int right(Quiz_Activity quiz) throws Exception {
        // CorrectAnswer holds the 1-based option number as text, so "3" becomes index 2.
        return Integer.parseInt(quiz.questions.getJSONObject(quiz.currentIndex).getString("CorrectAnswer")) - 1;
    }

    private static int colour(Quiz_Activity quiz, int option) {
        // getCurrent gives the drawable in use for the button's present state; the test expects a
        // ColorDrawable there and reads its colour.
        return ((ColorDrawable) quiz.findViewById(OPTIONS[option]).getBackground().getCurrent()).getColor();
    }

    @Test
    public void pagesShowTheirQuestionsWithFourOptions() {
        Quiz_Activity gk = openPage(R.id.Quiz_GK_card_view, 53);
        // GK pages hold 30 questions, while the reasoning and maths titles below show 10.
        assertEquals(30, gk.questions.length());
        assertEquals("सामान्य ज्ञान (Quiz)     1/30", title(gk));
        for (int option : OPTIONS) {
            assertTrue(((RadioButton) gk.findViewById(option)).getText().length() > 0);
        }
        Quiz_Activity reasoning = openPage(R.id.Reasoning_card_view, 17);
        assertEquals("रिसनिंग(तर्कशक्ति)     1/10", title(reasoning));
        Quiz_Activity maths = openPage(R.id.Maths_card_view, 19);
        assertEquals("गणित     1/10", title(maths));
        assertEquals(View.VISIBLE, maths.findViewById(R.id.quizLayout).getVisibility());
    }

    @Test
    public void nextAndPrevKeepChoicesAndStopAtTheEnds() {
        Quiz_Activity quiz = openPage(R.id.Maths_card_view, 0);
        View prev = quiz.findViewById(R.id.Prev);
        View next = quiz.findViewById(R.id.Next);
        assertFalse(prev.isEnabled());
        quiz.findViewById(R.id.a1).performClick();
        next.performClick();
        assertEquals("गणित     2/10", title(quiz));
        // Choices are kept per question: the second question starts with nothing checked and going
        // back restores a1.
        assertFalse(((RadioButton) quiz.findViewById(R.id.a1)).isChecked());
        assertTrue(prev.isEnabled());
        prev.performClick();
        assertTrue(((RadioButton) quiz.findViewById(R.id.a1)).isChecked());
        // Twelve taps on a 10-question page stop at 10/10 with next disabled, so the extra taps do
        // nothing.
        for (int i = 0; i < 12; i++) next.performClick();
        assertEquals("गणित     10/10", title(quiz));
        assertFalse(next.isEnabled());
    }

    @Test
    public void finishScoresThenReviewMarksAndRetakeResets() throws Exception {
        Quiz_Activity quiz = openPage(R.id.Reasoning_card_view, 3);
        int firstRight = right(quiz);
        quiz.findViewById(OPTIONS[firstRight]).performClick();
        quiz.findViewById(R.id.Next).performClick();
        // Adding 1 modulo 4 always picks an option other than the right one, for example right
        // index 3 gives 0.
        int secondWrong = (right(quiz) + 1) % 4;
        quiz.findViewById(OPTIONS[secondWrong]).performClick();
        quiz.findViewById(R.id.finish).performClick();

        Dialog result = ShadowDialog.getLatestDialog();
        // One right answer, one wrong and eight unanswered score "1 out of 10".
        assertEquals("1 out of 10", ((TextView) result.findViewById(R.id.Score)).getText().toString());
        assertEquals(1, ((ViewGroup) result.findViewById(R.id.resultAddView_lout)).getChildCount());

        int rightColour = quiz.getResources().getColor(R.color.optionRight);
        int wrongColour = quiz.getResources().getColor(R.color.optionWrong);
        // Review closes the dialog, shows the signal view, returns to question 1 and colours
        // options: the right one with optionRight and a wrong choice with optionWrong.
        result.findViewById(R.id.Review).performClick();
        assertFalse(result.isShowing());
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.signalview).getVisibility());
        assertEquals("रिसनिंग(तर्कशक्ति)     1/10", title(quiz));
        assertEquals(rightColour, colour(quiz, firstRight));
        quiz.findViewById(R.id.Next).performClick();
        assertEquals(wrongColour, colour(quiz, secondWrong));
        assertEquals(rightColour, colour(quiz, right(quiz)));

        quiz.findViewById(R.id.finish).performClick();
        // Retake leaves reviewMode, hides the signal view, returns to question 1 and clears the
        // option colours.
        ShadowDialog.getLatestDialog().findViewById(R.id.Retake).performClick();
        assertEquals(View.GONE, quiz.findViewById(R.id.signalview).getVisibility());
        assertEquals("रिसनिंग(तर्कशक्ति)     1/10", title(quiz));
        assertFalse(quiz.reviewMode);
        assertNotEquals(rightColour, colour(quiz, firstRight));

        quiz.findViewById(R.id.finish).performClick();
        // Quit from the result dialog finishes the quiz.
        ShadowDialog.getLatestDialog().findViewById(R.id.Quit).performClick();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void upAndBackCloseTheQuiz() {
        Quiz_Activity quiz = openPage(R.id.Quiz_GK_card_view, 0);
        org.robolectric.Shadows.shadowOf(quiz).clickMenuItem(android.R.id.home);
        assertTrue(quiz.isFinishing());
        // A second page is opened to try back, since the first is already finishing after up.
        quiz = openPage(R.id.Quiz_GK_card_view, 1);
        quiz.onBackPressed();
        assertTrue(quiz.isFinishing());
    }
}
