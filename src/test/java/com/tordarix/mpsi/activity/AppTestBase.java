package com.tordarix.mpsi.activity;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import com.tordarix.mpsi.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would (the lifecycle provider first) and drives its screens as a user.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startProcess() {
        // Android creates the manifest's providers when the app starts; Robolectric only on request.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.tordarix.mpsi.lifecycle-process");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    static Main_Activity launchMain(Bundle extras) {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (extras != null) launch.putExtras(extras);
        return start(Main_Activity.class, launch);
    }

    /** The toolbar's text as a user sees it: every shown text in it, each in the app font. */
    static String shownTitle(Activity activity) {
        Typeface appFont = Typeface.createFromAsset(activity.getAssets(), "fonts/baskvl.ttf");
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (!(toolbar.getChildAt(i) instanceof TextView)) continue;
            TextView text = (TextView) toolbar.getChildAt(i);
            if (text.isShown() && text.length() > 0 && text.getTextSize() > 0 && Color.alpha(text.getCurrentTextColor()) > 0) {
                assertEquals(appFont, text.getTypeface());
                shown.append(text.getText());
            }
        }
        return shown.toString();
    }

    /** Taps a main menu card and opens the chapter list that it starts. */
    static Chapter_List openList(int cardId) {
        Main_Activity main = launchMain(null);
        main.findViewById(cardId).performClick();
        return start(Chapter_List.class, shadowOf(main).getNextStartedActivity());
    }

    /** Lays a list out on a screen-sized area with the given row in view, and returns that row. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Taps a row of a list through the list's touch listener. */
    static void tapRow(RecyclerView list, int position) {
        View row = row(list, position);
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps a row of a chapter list and returns what it opens, once any interstitial is dismissed. */
    static Intent open(Chapter_List list, int position) {
        tapRow(list.findViewById(R.id.recycler_view), position);
        idle();
        return shadowOf(list).getNextStartedActivity();
    }

    static void noNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }
}
