/*
 * Drives ColumnDetailsActivity with an artId extra and checks the article title, source and
 * WebView URL, then the share popup, whose rows close it and either toast or start a QQ request
 * for result. The helpers are used in a fixed order: open builds the screen, share taps the
 * title-bar icon and fetches the newest popup, tap clicks one row and takes the request it
 * started, and result builds the reply fed back through receiveResult. The article fields fill in
 * asynchronously, so each test waits for a non-empty title before sharing.
 */
package com.calnovex.zongxiong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnovex.zongxiong.R;
import com.calnovex.zongxiong.TestSupport;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/**
 * An article, its share popup and the QQ share results.
 */
@RunWith(RobolectricTestRunner.class)
public class ColumnDetailsActivityTest {

    /**
     * Runs before each test, so every screen below is built only after TestSupport.startApi has
     * returned.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.startApi();
    }

    private static ColumnDetailsActivity open(int artId) {
        // setup() takes the activity through create, start, resume and visible before returning
        // it, and artId is put as an int extra.
        return Robolectric.buildActivity(ColumnDetailsActivity.class,
                new Intent().putExtra("artId", artId)).setup().get();
    }

    private static String text(Activity activity, int id) {
        // The cast is unchecked, so id must name a TextView. An empty result is how the tests tell
        // that the article has not arrived yet.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the share icon and returns the popup it shows, which has the four rows. */
    private static PopupWindow share(Activity activity) {
        activity.findViewById(R.id.iv_title_bar_right).performClick();
        // Idling the main looper runs whatever the click posted, so the popup exists before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The assert fails the test at once if the icon showed nothing, rather than later on a
        // null popup.
        assertTrue(popup.isShowing());
        return popup;
    }

    /**
     * The assertFalse requires every row to dismiss the popup. The returned request is consumed
     * from the shadow, and it is null when the row starts nothing, as with the WeChat row.
     */
    private static IntentForResult tap(Activity activity, PopupWindow popup, int row) {
        popup.getContentView().findViewById(row).performClick();
        assertFalse(popup.isShowing());
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static Intent result(String result) {
        // "result" picks the outcome the share listener reports ("complete" or "error").
        // errorMessage is appended to the failure toast, so "error" gives 分享失败:网络异常.
        return new Intent().putExtra("result", result).putExtra("errorMessage", "网络异常");
    }

    /** Article 35 shows; WeChat is missing; a QQ share goes to QQ and its success is shown. */
    @Test
    public void showsArticleAndSharesIt() {
        ColumnDetailsActivity activity = open(35);
        TestSupport.waitUntil(() -> !text(activity, R.id.tv_column_details_name).isEmpty());
        assertEquals("守护心脏健康", text(activity, R.id.tv_column_details_name));
        assertEquals("来源：健康专题", text(activity, R.id.tv_column_details_resources));
        WebView web = activity.findViewById(R.id.web_column_details);
        // The WebView is given a page URL built from the id rather than HTML text: artId 35 gives
        // …/article/page?artId=35.
        assertEquals("http://localhost:8080/article/page?artId=35", shadowOf(web).getLastLoadedUrl());

        // The WeChat row starts no request, so only the toast can show the result of the tap.
        tap(activity, share(activity), R.id.ll_share_wechat);
        TestSupport.waitUntil(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));

        IntentForResult qq = tap(activity, share(activity), R.id.ll_share_qq);
        assertEquals(Tencent.ACTION_SHARE_TO_QQ, qq.intent.getAction());
        assertEquals("守护心脏健康", qq.intent.getStringExtra(QQShare.SHARE_TO_QQ_TITLE));
        // receiveResult delivers the reply as onActivityResult for the original request, so
        // result=complete reaches the QQ listener and gives 分享成功.
        shadowOf(activity).receiveResult(qq.intent, Activity.RESULT_OK, result("complete"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /** A QZone share's error and cancel results reach the listener. */
    @Test
    public void reportsFailedAndCancelledQQShares() {
        ColumnDetailsActivity activity = open(35);
        TestSupport.waitUntil(() -> !text(activity, R.id.tv_column_details_name).isEmpty());
        IntentForResult qzone = tap(activity, share(activity), R.id.ll_share_qzone);
        assertEquals(Tencent.ACTION_SHARE_TO_QZONE, qzone.intent.getAction());
        // The same request is answered twice. First comes an error reply, whose errorMessage
        // appears in the toast, and then a cancel with no data at all.
        shadowOf(activity).receiveResult(qzone.intent, Activity.RESULT_OK, result("error"));
        assertEquals("分享失败:网络异常", ShadowToast.getTextOfLatestToast());
        shadowOf(activity).receiveResult(qzone.intent, Activity.RESULT_CANCELED, null);
        assertEquals("取消分享", ShadowToast.getTextOfLatestToast());
    }

    /** An unknown article shows the server's message, loads nothing and has nothing to share. */
    @Test
    public void unknownArticleShowsServerMessage() {
        // The server has no article 999. Only its message shows, and the WebView is never given a
        // URL.
        ColumnDetailsActivity activity = open(999);
        TestSupport.waitUntil(() -> "文章不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf((WebView) activity.findViewById(R.id.web_column_details)).getLastLoadedUrl());
        // With no article loaded, the share icon shows no popup, so the application's latest popup
        // is still null.
        activity.findViewById(R.id.iv_title_bar_right).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
