/*
 * Drives the mine tab of HomeActivity. start builds it through an ActivityController, switches to
 * the mine tab and checks that the tab begins logged out. The login state is checked in three
 * places that must agree: Constant.TOKEN, the token in the userInfo shared preferences, and
 * whether tvMineLoginRegist is shown. With a stored WeChat account, the login row logs in through
 * the API; without one, it starts WechatLoginActivity. List rows 0 and 2 need a token, while rows
 * 1 and 3 open without one. The last test takes the API down around one login and one log-out, and
 * neither changes the state.
 */
package com.calnovex.zongxiong.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calnovex.zongxiong.R;
import com.calnovex.zongxiong.TestSupport;
import com.calnovex.zongxiong.activity.AboutActivity;
import com.calnovex.zongxiong.activity.CollectionActivity;
import com.calnovex.zongxiong.activity.FeedBackActivity;
import com.calnovex.zongxiong.activity.HomeActivity;
import com.calnovex.zongxiong.activity.RecommendActivity;
import com.calnovex.zongxiong.activity.WechatLoginActivity;
import com.calnovex.zongxiong.config.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The mine tab's login state, login, log out and rows.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /**
     * The controller is kept, not just the activity, because one test must pause and resume it.
     */
    private ActivityController<HomeActivity> home;
    private MineFragment mine;

    @Before
    public void setUp() throws Exception {
        TestSupport.startApi();
    }

    private void start() {
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        // The tab is clicked and the looper idled so the mine fragment's transaction has run
        // before the fragment is found by tag.
        home.get().findViewById(R.id.tv_home_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        mine = (MineFragment) home.get().getFragmentManager().findFragmentByTag("mine");
        assertEquals("登录/注册", mine.tvMineLoginRegist.getText().toString());
    }

    private static void storeAccount(String openId) {
        // These are the userInfo keys that StartActivityTest also stores for a WeChat account.
        // With them present, the login row logs in directly.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .putString("wx_openId", openId).putString("wx_name", "小红").putString("wx_headimg", "").commit();
    }

    private static String storedToken() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE)
                .getString("token", "");
    }

    /**
     * Returns null when the view starts no activity, which the assertNull checks below use for
     * rows that only toast.
     */
    private Intent tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        return shadowOf(home.get()).getNextStartedActivity();
    }

    private View row(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return mine.recyclerMine.findViewHolderForAdapterPosition(position).itemView;
    }

    private void assertOpens(Class<?> screen, View view) {
        assertEquals(screen.getName(), tap(view).getComponent().getClassName());
    }

    /** The stored WeChat account logs in; log out clears the token. */
    @Test
    public void storedAccountLogsInAndOut() {
        storeAccount("mine-login");
        start();
        mine.llMineLogin.performClick();
        // Login is asynchronous. Once the token is set, it must also be stored and the 登录/注册 text
        // hidden.
        TestSupport.waitUntil(() -> !Constant.TOKEN.isEmpty());
        assertEquals(Constant.TOKEN, storedToken());
        assertEquals(View.GONE, mine.tvMineLoginRegist.getVisibility());
        mine.btnExitLogin.performClick();
        // Log-out clears both the static token and the stored one, and shows the 登录/注册 text again.
        TestSupport.waitUntil(() -> Constant.TOKEN.isEmpty());
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", storedToken());
        assertEquals(View.VISIBLE, mine.tvMineLoginRegist.getVisibility());
    }

    /** Without an account login opens WechatLoginActivity; rows need a login made elsewhere. */
    @Test
    public void rowsAndLoginMadeElsewhere() throws Exception {
        start();
        assertOpens(WechatLoginActivity.class, mine.llMineLogin);
        assertOpens(AboutActivity.class, row(1));
        assertOpens(RecommendActivity.class, row(3));
        // Without a token, rows 0 and 2 start nothing. Each shows the not-logged-in toast, so the
        // count is 2.
        assertNull(tap(row(0)));
        assertNull(tap(row(2)));
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("当前未登陆,请先登录!", ShadowToast.getTextOfLatestToast());
        // Setting the token between pause and resume stands for a login made on another screen.
        // The tab is expected to show it on resume, and rows 0 and 2 then open their screens.
        home.pause();
        Constant.TOKEN = TestSupport.apiLogin("mine-rows");
        home.resume();
        assertEquals(View.GONE, mine.tvMineLoginRegist.getVisibility());
        assertOpens(CollectionActivity.class, row(0));
        assertOpens(FeedBackActivity.class, row(2));
    }

    /** With the API down, login and log out toast the reason and keep the state. */
    @Test
    public void networkErrorsKeepTheState() throws Exception {
        storeAccount("mine-down");
        start();
        TestSupport.withApiDown(() -> {
            // With the API down, the login click gives one toast and the token stays empty.
            mine.llMineLogin.performClick();
            TestSupport.waitUntil(() -> ShadowToast.shownToastCount() == 1);
        });
        assertEquals("", Constant.TOKEN);
        assertEquals(View.VISIBLE, mine.tvMineLoginRegist.getVisibility());
        // The same click with the API back logs in, giving a token for the failed log-out below.
        mine.llMineLogin.performClick();
        TestSupport.waitUntil(() -> !Constant.TOKEN.isEmpty());
        String token = Constant.TOKEN;
        TestSupport.withApiDown(() -> {
            mine.btnExitLogin.performClick();
            // The second toast comes from the failed log-out, and its text names port 8080. The
            // token and the hidden 登录/注册 text must stay as they were.
            TestSupport.waitUntil(() -> ShadowToast.shownToastCount() == 2);
        });
        assertTrue(ShadowToast.getTextOfLatestToast().contains("8080"));
        assertEquals(token, Constant.TOKEN);
        assertEquals(View.GONE, mine.tvMineLoginRegist.getVisibility());
    }
}
