/*
 * Opens ConditionActivity for one fixed subject (高血压, 内科, 心血管内科, autoId 1001) and checks the
 * summary and department lines, then the title-bar icon that toggles a favourite. The icon state
 * is read as the resource id its drawable was created from. tapRight clicks the icon and waits for
 * one exact toast. Constant.TOKEN is a static that each test sets before opening: the first test
 * logs in through the API, and the second tries an expired token and then an empty one.
 */
package com.calnovex.zongxiong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnovex.zongxiong.R;
import com.calnovex.zongxiong.TestSupport;
import com.calnovex.zongxiong.config.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A subject's summary and departments, and the favourite icon.
 */
@RunWith(RobolectricTestRunner.class)
public class ConditionActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startApi();
    }

    private static ConditionActivity open() {
        // Each call builds a new screen from the same extras, so a second call acts as a fresh
        // visit to the same subject.
        Intent intent = new Intent().putExtra("name", "高血压").putExtra("typeName", "内科")
                .putExtra("subTypeName", "心血管内科").putExtra("autoId", 1001);
        ConditionActivity activity = Robolectric.buildActivity(ConditionActivity.class, intent).setup().get();
        TextView content = activity.findViewById(R.id.tv_condition_content);
        // Waiting for the summary means the department lines and the favourite icon can be read as
        // soon as this returns.
        TestSupport.waitUntil(() -> content.getText().length() > 0);
        return activity;
    }

    private static int icon(ConditionActivity activity) {
        ImageView right = activity.findViewById(R.id.iv_title_bar_right);
        // getCreatedFromResId compares mipmaps by id: icon_collction before a favourite is set,
        // icon_collction_succuss after.
        return shadowOf(right.getDrawable()).getCreatedFromResId();
    }

    private static void tapRight(ConditionActivity activity, String toast) {
        activity.findViewById(R.id.iv_title_bar_right).performClick();
        // The wait checks the toast's exact text rather than a count, so an earlier toast with
        // other text cannot end it.
        TestSupport.waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Summary and departments show; the icon toggles the favourite, which a new visit shows. */
    @Test
    public void showsSubjectAndTogglesFavourite() throws Exception {
        Constant.TOKEN = TestSupport.apiLogin("condition-fav");
        ConditionActivity activity = open();
        assertEquals("高血压是以体循环动脉压升高为主要表现的慢性病。",
                ((TextView) activity.findViewById(R.id.tv_condition_content)).getText().toString().split("\n")[0]);
        assertEquals("科室：内科", ((TextView) activity.findViewById(R.id.tv_condition_suject_name)).getText().toString());
        assertEquals("子科室：心血管内科", ((TextView) activity.findViewById(R.id.tv_condition_suject_son_name)).getText().toString());
        assertEquals(R.mipmap.icon_collction, icon(activity));
        tapRight(activity, "收藏成功!");
        assertEquals(R.mipmap.icon_collction_succuss, icon(activity));

        // A second screen shows the favourite already set, so the state outlives the first screen.
        // The tap then removes it again.
        ConditionActivity again = open();
        assertEquals(R.mipmap.icon_collction_succuss, icon(again));
        tapRight(again, "取消收藏成功!");
        assertEquals(R.mipmap.icon_collction, icon(again));
    }

    /** An expired token shows the server's message and keeps the icon; no token opens the login. */
    @Test
    public void favouriteNeedsAValidLogin() {
        Constant.TOKEN = "expired-token";
        ConditionActivity activity = open();
        // An expired token is rejected by the server. Its message is toasted, and the icon stays
        // unset.
        tapRight(activity, "请先登录");
        assertEquals(R.mipmap.icon_collction, icon(activity));

        // An empty token takes a different path. The screen toasts without a server reply and
        // starts WechatLoginActivity.
        Constant.TOKEN = "";
        // The dialog seen before the tap is kept, so assertSame proves the empty-token tap opened
        // no new dialog.
        Object lastDialog = ShadowDialog.getLatestDialog();
        tapRight(activity, "当前未登录,请先登录！");
        assertEquals(WechatLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertSame(lastDialog, ShadowDialog.getLatestDialog());
    }
}
