/*
 * Opens RecommendActivity and taps its share rows directly, with no popup step. The WeChat moments
 * row only toasts that WeChat is missing. The QQ and QZone rows start a request for result aimed
 * at the com.tencent.mobileqq package, with the app page as the target URL. A QQ reply is fed back
 * to check its toast. Finally, pop_back on one screen and the title-bar back view on another both
 * finish their activity.
 */
package com.calnovex.zongxiong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.calnovex.zongxiong.R;
import com.calnovex.zongxiong.TestSupport;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The app page shared to WeChat and QQ from the recommend screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startApi();
    }

    private static RecommendActivity open() {
        return Robolectric.buildActivity(RecommendActivity.class).setup().get();
    }

    private static void tap(RecommendActivity activity, int id) {
        // Idling after each click runs posted work, so the toast or the started request can be
        // read at once.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertSharedToQQ(RecommendActivity activity, String action) {
        // This consumes the next started request. Each call therefore checks a new share, and it
        // throws if the tap started nothing.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(action, intent.getAction());
        assertEquals("com.tencent.mobileqq", intent.getPackage());
        assertEquals("http://share.example/share_page.html", intent.getStringExtra(QQShare.SHARE_TO_QQ_TARGET_URL));
    }

    /** WeChat reports it is missing, QQ and QZone get the app page, QQ's result is shown; both back views finish. */
    @Test
    public void sharesTheAppPage() {
        RecommendActivity activity = open();
        tap(activity, R.id.ll_share_wechat_circle);
        TestSupport.waitUntil(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        tap(activity, R.id.ll_share_qq);
        // peek reads the QQ request without consuming it. assertSharedToQQ can still take it, and
        // the intent is kept for receiveResult.
        Intent qq = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertSharedToQQ(activity, Tencent.ACTION_SHARE_TO_QQ);
        // A success reply needs only result=complete. No errorMessage is given, because the toast
        // does not use one.
        shadowOf(activity).receiveResult(qq, Activity.RESULT_OK, new Intent().putExtra("result", "complete"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        tap(activity, R.id.ll_share_qzone);
        assertSharedToQQ(activity, Tencent.ACTION_SHARE_TO_QZONE);
        tap(activity, R.id.pop_back);
        assertTrue(activity.isFinishing());

        // A second screen is built because the first is already finishing after pop_back.
        RecommendActivity other = open();
        tap(other, R.id.iv_title_bar_back);
        assertTrue(other.isFinishing());
    }
}
