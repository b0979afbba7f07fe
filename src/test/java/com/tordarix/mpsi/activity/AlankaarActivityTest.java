/*
 * Opens Hindi topics from the chapter list and checks the page that AlankaarActivity builds:
 * numbered headers for each type, Roman-numbered subtypes, and example sections shown only where a
 * topic or subtype has an example.
 */
package com.tordarix.mpsi.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordarix.mpsi.R;

import org.junit.Test;

public class AlankaarActivityTest extends AppTestBase {

    /**
     * Taps the given row of the Hindi list and starts AlankaarActivity with the intent that the
     * tap produced.
     */
    private static AlankaarActivity openTopic(int row) {
        return start(AlankaarActivity.class, open(openList(R.id.hindi_card_view), row));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void topicShowsItsNumberedTypesAndSubtypes() {
        AlankaarActivity page = openTopic(22);
        assertEquals("अलंकार", shownTitle(page));
        ViewGroup root = page.findViewById(R.id.alankaar_dynamic_root);
        // The topic header comes first, so type n sits at child n; here two types follow it.
        assertEquals(3, root.getChildCount());
        assertEquals("अलंकार", text(root.getChildAt(0), R.id.main_header));
        // This topic's header has no example, so its example block must be gone.
        assertEquals(View.GONE, root.getChildAt(0).findViewById(R.id.root_example_lout).getVisibility());

        View second = root.getChildAt(2);
        assertEquals("2. अर्थालंकार", text(second, R.id.sub_header));
        ViewGroup subtypes = second.findViewById(R.id.sub_header2_root_lout);
        assertEquals(3, subtypes.getChildCount());
        assertEquals("I. उपमा", text(subtypes.getChildAt(0), R.id.sub_sub_header));
        assertEquals("III. उत्प्रेक्षा", text(subtypes.getChildAt(2), R.id.sub_sub_header));
        // The first subtype has an example and the third has none, so one block is visible and the
        // other gone.
        assertEquals(View.VISIBLE, subtypes.getChildAt(0).findViewById(R.id.sub_example_lout).getVisibility());
        assertEquals(View.GONE, subtypes.getChildAt(2).findViewById(R.id.sub_example_lout).getVisibility());

        shadowOf(page).clickMenuItem(android.R.id.home);
        assertTrue(page.isFinishing());
    }

    @Test
    public void topicWithAnExampleShowsIt() {
        // Row 2 is a topic whose header carries an example, the counterpart of the hidden case
        // above.
        AlankaarActivity page = openTopic(2);
        assertEquals("संज्ञा", shownTitle(page));
        View header = ((ViewGroup) page.findViewById(R.id.alankaar_dynamic_root)).getChildAt(0);
        assertEquals(View.VISIBLE, header.findViewById(R.id.root_example_lout).getVisibility());
        assertEquals("राम, भोपाल, पुस्तक, ईमानदारी", text(header, R.id.root_example));
    }
}
