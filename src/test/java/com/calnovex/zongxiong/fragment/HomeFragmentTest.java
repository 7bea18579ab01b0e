/*
 * Builds HomeActivity and checks its HomeFragment tagged home. It covers the headline, the 4-row
 * recommend list with thumbnails, the banner list and three column images, and which screen each
 * tap starts with which extra. start stores the activity and fragment in fields that the helpers
 * read. tap idles before clicking so rows are laid out, and next consumes one started intent and
 * checks its target class. The last test keeps the API down during start, so the feed stays empty
 * and the headline starts nothing.
 */
package com.calnovex.zongxiong.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnovex.zongxiong.R;
import com.calnovex.zongxiong.TestSupport;
import com.calnovex.zongxiong.activity.ColumnActivity;
import com.calnovex.zongxiong.activity.ColumnDetailsActivity;
import com.calnovex.zongxiong.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The home feed from ART_LIST and the taps that open articles and columns.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private HomeActivity activity;
    private HomeFragment home;

    @Before
    public void setUp() throws Exception {
        TestSupport.startApi();
    }

    /**
     * start must run before tap or next, since both read the fields it sets.
     */
    private void start() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home = (HomeFragment) activity.getFragmentManager().findFragmentByTag("home");
    }

    private void tap(RecyclerView recycler, int position) {
        // Idling first lets the adapter lay out its rows. Otherwise
        // findViewHolderForAdapterPosition can return null and the click throws.
        shadowOf(Looper.getMainLooper()).idle();
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private Intent next(Class<?> screen) {
        // Each call consumes one started intent, so successive taps are checked in the order they
        // were made.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Headline and push rows show the feed, with thumbnails, and open their articles. */
    @Test
    public void feedShowsAndOpensArticles() {
        start();
        // The feed loads asynchronously, so the headline is read only after the list has its 4
        // rows.
        TestSupport.waitUntil(() -> home.recyclerHomeRecommend.getAdapter().getItemCount() == 4);
        assertEquals("守护心脏健康", home.tvHomeHeadlinesContent.getText().toString());
        home.tvHomeHeadlinesContent.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(35, next(ColumnDetailsActivity.class).getIntExtra("artId", 0));
        TextView title = home.recyclerHomeRecommend.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_item_home_recommend_tilte);
        assertEquals("发烧了先别急着吃退烧药", title.getText().toString());
        tap(home.recyclerHomeRecommend, 1);
        assertEquals(14, next(ColumnDetailsActivity.class).getIntExtra("artId", 0));
        ImageView thumbnail = home.recyclerHomeRecommend.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.iv_item_home_recommend);
        // Thumbnails fill in after the rows are shown, so the image is waited for on its own.
        TestSupport.waitUntil(() -> thumbnail.getDrawable() != null);
    }

    /** Banners open articles 35 and 36; the column images open cateId 1..3. */
    @Test
    public void bannersAndColumnsOpenTheirScreens() {
        start();
        tap(home.recyclerHomeBanner, 0);
        assertEquals(35, next(ColumnDetailsActivity.class).getIntExtra("artId", 0));
        tap(home.recyclerHomeBanner, 1);
        assertEquals(36, next(ColumnDetailsActivity.class).getIntExtra("artId", 0));
        for (int i = 0; i < 3; i++) {
            tap(home.recyclerHomeColumn, i);
            // Column image i starts ColumnActivity with cateId i + 1: images 0, 1 and 2 give 1, 2
            // and 3.
            assertEquals(i + 1, next(ColumnActivity.class).getIntExtra("cateId", 0));
        }
    }

    /** A network error shows a toast and leaves the feed empty. */
    @Test
    public void networkErrorLeavesTheFeedEmpty() throws Exception {
        // The screen is built inside withApiDown, and the failure toast is waited for inside it
        // too, so the request fails before the API returns.
        TestSupport.withApiDown(() -> {
            start();
            TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        });
        assertEquals(0, home.recyclerHomeRecommend.getAdapter().getItemCount());
        assertEquals("", home.tvHomeHeadlinesContent.getText().toString());
        // With an empty headline, a click starts nothing, as the assertNull checks.
        home.tvHomeHeadlinesContent.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
