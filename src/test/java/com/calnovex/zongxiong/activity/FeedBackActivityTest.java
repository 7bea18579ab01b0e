package com.calnovex.zongxiong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
 * Feedback is refused when empty, sent with the login token, and kept on failure.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    private FeedBackActivity feedback;

    @Before
    public void setUp() throws Exception {
        TestSupport.startApi();
    }

    private void submit(String text, int toasts) {
        feedback.etFeedbackContent.setText(text);
        feedback.findViewById(R.id.btn_feedback_submit).performClick();
        TestSupport.waitUntil(() -> ShadowToast.shownToastCount() == toasts);
    }

    /** An empty text sends nothing; a text is stored and the screen closes. */
    @Test
    public void submitsTextWhenLoggedIn() throws Exception {
        Constant.TOKEN = TestSupport.apiLogin("feedback-user");
        feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        submit("  ", 1);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        submit("希望增加夜间模式", 2);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    /** Without a login the server's reason shows; with the API down the error shows; both stay. */
    @Test
    public void failuresKeepTheScreen() throws Exception {
        feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        submit("没有登录", 1);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        TestSupport.withApiDown(() -> submit("网络断开", 2));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("8080"));
        assertFalse(feedback.isFinishing());
    }
}
