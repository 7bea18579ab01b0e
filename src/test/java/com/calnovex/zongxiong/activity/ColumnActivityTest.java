/*
 * Opens the article list for cateId 1 against the local API and drives it with synthetic touch
 * drags on the refresh layout. The drags are a pull up at the bottom that fails while the server
 * is stopped, one that loads the second page, and a pull down at the top that reloads the first
 * page.
 */
package com.calnovex.zongxiong.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calnovex.zongxiong.R;
import com.calnovex.zongxiong.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A column's articles in pages of 10, pulled up for more and down to refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class ColumnActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startApi();
    }

    /**
     * Sends a down, ten evenly spaced moves 16 ms apart, and an up at 200 ms; from 400 to 100 the
     * moves land at 370, 340 and so on down to 100.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            float y = fromY + (toY - fromY) * i / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /**
     * cateId 1 shows 10 rows; a pull up that fails ends, and the next one appends the last 3; a
     * pull down reloads the first 10.
     */
    @Test
    public void pagesThroughTheColumn() throws Exception {
        ColumnActivity activity = Robolectric.buildActivity(ColumnActivity.class,
                new Intent().putExtra("cateId", 1)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_column);
        View refresh = activity.findViewById(R.id.refresh_column);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("养生", ((TextView) activity.findViewById(R.id.tv_title_bar_title)).getText().toString());

        // Showing the last of the 10 rows puts the list at its bottom before the pull up.
        list.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.withApiDown(() -> {
            drag(refresh, 400, 100);
            // Any Toast will do: the wait only proves the failed load was reported before the
            // server comes back.
            TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        });
        drag(refresh, 400, 100);
        // The second page holds the last 3 articles, 10 + 3 = 13, and it loads after a failed try.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 13);
        list.scrollToPosition(12);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(12).itemView.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ColumnDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Row 12, the thirteenth, opens its article with artId 13.
        assertEquals(13, details.getIntExtra("artId", 0));

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        drag(refresh, 100, 400);
        // A refresh replaces the rows with the first page instead of adding to them, so 13 drops
        // back to 10.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 10);
    }
}
