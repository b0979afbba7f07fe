/*
 * Robolectric tests that drive three adapter-package classes directly, against a bare Activity and
 * a FrameLayout used as the row parent, without any app screen. SingleQuestion_Adapter is checked
 * for numbering, its answer prefix and a show/hide state that survives rebinding. Topic_Adapter is
 * checked for its label and text contrast. DividerItemDecoration is checked for the space it
 * reserves and where it draws.
 */
package com.tordarix.mpsi.adapter;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tordarix.mpsi.R;
import com.tordarix.mpsi.model.SingleQuestion_DTO;
import com.tordarix.mpsi.model.Topic_DTO;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * JUnit builds a new test instance for each method, so each test gets its own activity and
     * parent.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();
    private final FrameLayout parent = new FrameLayout(activity);

    @Test
    public void singleQuestionRowsAreNumberedAndToggleTheirAnswer() {
        // The JSON keys Question and Answer must match what Gson maps onto SingleQuestion_DTO.
        List<SingleQuestion_DTO> questions = new Gson().fromJson(
                "[{\"Question\":\"भारत की राजधानी?\",\"Answer\":\"नई दिल्ली\"},{\"Question\":\"राष्ट्रीय पक्षी?\",\"Answer\":\"मोर\"}]",
                new TypeToken<List<SingleQuestion_DTO>>() { }.getType());
        SingleQuestion_Adapter adapter = new SingleQuestion_Adapter(activity, questions);
        assertEquals(2, adapter.getItemCount());
        SingleQuestion_Adapter.MyViewHolder row = adapter.onCreateViewHolder(parent, 0);
        // Binding position 1 shows the number 2 (position + 1) and puts the उत्तर: prefix before
        // the answer.
        adapter.onBindViewHolder(row, 1);
        assertEquals("2. राष्ट्रीय पक्षी?", row.Question.getText().toString());
        assertEquals("उत्तर: मोर", row.Answer.getText().toString());
        assertEquals(View.GONE, row.Answer.getVisibility());

        // Each click is followed by a rebind, as the list would do. The new visibility comes from
        // the bound question's stored flag, and the first question's flag stays false.
        row.show_hide_btn.performClick();
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.Answer.getVisibility());
        assertFalse(questions.get(0).isAnswerVisible());
        row.show_hide_btn.performClick();
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.GONE, row.Answer.getVisibility());
    }

    @Test
    public void topicRowsShowTheHindiName() {
        Topic_Adapter adapter = new Topic_Adapter(activity, Arrays.asList(new Topic_DTO("संज्ञा"), new Topic_DTO("सर्वनाम")));
        assertEquals(2, adapter.getItemCount());
        Topic_Adapter.MyViewHolder row = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(row, 1);
        TextView label = row.itemView.findViewById(R.id.ChapterName);
        assertEquals("सर्वनाम", label.getText().toString());
        int card = ((ColorDrawable) row.itemView.findViewById(R.id.card_view).getBackground()).getColor();
        // 4.5 is the WCAG AA minimum contrast for normal text; the cast above needs the card
        // background to be a ColorDrawable.
        assertTrue(ColorUtils.calculateContrast(label.getCurrentTextColor(), card) >= 4.5);
    }

    @Test
    public void dividerReservesItsSizeBelowOrBesideEachRow() throws Exception {
        TypedArray attrs = activity.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable divider = attrs.getDrawable(0);
        attrs.recycle();
        // A zero-size theme divider would let the offset checks below pass trivially.
        assertTrue(divider.getIntrinsicHeight() > 0);
        RecyclerView list = new RecyclerView(activity);
        Rect offsets = new Rect();

        new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL_LIST).getItemOffsets(offsets, parent, list, null);
        assertEquals(new Rect(0, 0, 0, divider.getIntrinsicHeight()), offsets);
        // The same Rect is reused, so the zero bottom expected next shows that getItemOffsets sets
        // every side, not only the right one.
        new DividerItemDecoration(activity, DividerItemDecoration.HORIZONTAL_LIST).getItemOffsets(offsets, parent, list, null);
        assertEquals(new Rect(0, 0, divider.getIntrinsicWidth(), 0), offsets);
        assertThrows(IllegalArgumentException.class, () -> new DividerItemDecoration(activity, 2));

        // beside a row, the drawn band is as wide as the space reserved for it
        DividerItemDecoration horizontal = new DividerItemDecoration(activity, DividerItemDecoration.HORIZONTAL_LIST);
        GradientDrawable band = new GradientDrawable();
        band.setSize(6, 2);
        // Swaps the private mDivider field for a 6 by 2 band so its drawn bounds are known;
        // renaming that field breaks this step with NoSuchFieldException.
        java.lang.reflect.Field field = DividerItemDecoration.class.getDeclaredField("mDivider");
        field.setAccessible(true);
        field.set(horizontal, band);
        View row = new View(activity);
        row.setLayoutParams(new RecyclerView.LayoutParams(10, 10));
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        list.addView(row);
        row.layout(0, 0, 10, 10);
        // Drawing puts the band at the row's right edge, 10, so it spans 10 to 16. Its width must
        // equal the right offset reserved for the same row, 6 for this band.
        horizontal.onDrawOver(new Canvas(), list, null);
        horizontal.getItemOffsets(offsets, row, list, null);
        assertEquals(10, band.getBounds().left);
        assertEquals(offsets.right, band.getBounds().width());
    }
}
