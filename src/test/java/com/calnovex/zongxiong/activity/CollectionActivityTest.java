/*
 * Before each test, logs a user in to the local API and favourites articles 1001 and 1003 over
 * plain HTTP, so the list has two rows. The test then opens the second row's ConditionActivity,
 * un-favourites it there, goes back and checks that only the first row is left.
 */
package com.calnovex.zongxiong.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calnovex.zongxiong.R;
import com.calnovex.zongxiong.TestSupport;
import com.calnovex.zongxiong.config.ApiConfigs;
import com.calnovex.zongxiong.config.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The favourites list, opening a row, and a row removed when un-favourited.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startApi();
        // The token goes in Constant.TOKEN so the activities' own requests are made as this user.
        Constant.TOKEN = TestSupport.apiLogin("collection-user");
        for (String autoId : new String[] {"1001", "1003"}) {
            Request request = new Request.Builder().url(ApiConfigs.COLLECTION).header("token", Constant.TOKEN)
                    .post(new FormBody.Builder().add("autoId", autoId).build()).build();
            // Only the side effect matters; the response is closed unread to release its
            // connection.
            new OkHttpClient().newCall(request).execute().close();
        }
    }

    private static String title(CollectionActivity list, int position) {
        // Idling lets the RecyclerView lay out pending changes; until then
        // findViewHolderForAdapterPosition can return null for a row just added.
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = list.recyclerCollection.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tv_item_subject_title);
        return title.getText().toString();
    }

    /** Rows come from the API; an un-favourited row is gone after ConditionActivity. */
    @Test
    public void listOpensRowsAndDropsUnfavourited() {
        ActivityController<CollectionActivity> controller = Robolectric.buildActivity(CollectionActivity.class).setup();
        CollectionActivity list = controller.get();
        // The rows arrive from an HTTP answer on another thread, so the test runs the main looper
        // until both are in.
        TestSupport.waitUntil(() -> list.recyclerCollection.getAdapter().getItemCount() == 2);
        assertEquals("高血压", title(list, 0));
        assertEquals("慢性胃炎", title(list, 1));
        list.recyclerCollection.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(ConditionActivity.class.getName(), intent.getComponent().getClassName());
        // The row's index travels as the position extra, here 1 for the second row.
        assertEquals(1, intent.getIntExtra("type", 0));
        assertEquals(1, intent.getIntExtra("position", 0));
        ConditionActivity condition = Robolectric.buildActivity(ConditionActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> condition.tvConditionContent.length() > 0);
        condition.ivTitleBarRight.performClick();
        TestSupport.waitUntil(() -> "取消收藏成功!".equals(ShadowToast.getTextOfLatestToast()));
        condition.onBackPressed();
        // This is asserted with no wait, so the list must have dropped the row by the time back
        // has been handled.
        assertEquals(1, list.recyclerCollection.getAdapter().getItemCount());
        assertEquals("高血压", title(list, 0));
        controller.destroy();
    }
}
