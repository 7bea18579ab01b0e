/*
 * Starts StartActivity with chosen values in the userInfo shared preferences and checks three
 * cases: no token, a stored token, and a rejected token with a stored WeChat account. In each case
 * the home screen must be started only once 2 s of main-looper time have passed, which
 * startAndWaitForHome checks at 1.9 s and again at 2.0 s. Comparing Constant.TOKEN with the stored
 * token shows which login the launcher made.
 */
package com.calnovex.zongxiong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.calnovex.zongxiong.TestSupport;
import com.calnovex.zongxiong.config.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The launcher screen logs in with what is stored and opens home after 2 s.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startApi();
    }

    private static void store(String key, String value) {
        // commit writes synchronously, so the value is in place before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE)
                .edit().putString(key, value).commit();
    }

    private static String stored(String key) {
        // A missing key gives "", the same value Constant.TOKEN holds when logged out.
        return RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE)
                .getString(key, "");
    }

    /** Starts the launcher and returns the activity it opened 2 s after its last answer. */
    private static Intent startAndWaitForHome(boolean waitForToken) {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // When a login is expected, the token reply is waited for first, so the 2 s count is
        // measured from the last answer.
        if (waitForToken) {
            TestSupport.waitUntil(() -> !Constant.TOKEN.isEmpty());
        }
        // idleFor advances the looper clock. Nothing is started at 1900 ms, and 100 ms more
        // reaches 2000 ms, where the home intent must appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void withoutTokenOpensHomeAfterTwoSeconds() {
        Intent next = startAndWaitForHome(false);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // With nothing stored, the launcher makes no login and the token stays empty.
        assertEquals("", Constant.TOKEN);
    }

    @Test
    public void storedTokenIsReplacedByAFreshOne() throws Exception {
        String old = TestSupport.apiLogin("start-refresh");
        store("token", old);
        Intent next = startAndWaitForHome(true);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The stored token is traded for a new one. The new token differs from the old one and is
        // written back to userInfo.
        assertNotEquals(old, Constant.TOKEN);
        assertEquals(Constant.TOKEN, stored("token"));
    }

    @Test
    public void rejectedTokenLogsInWithTheStoredWechatAccount() {
        // An unknown token makes the launcher log in with the stored WeChat openId, name and
        // image, and the token from that login is stored.
        store("token", "no-such-token");
        store("wx_openId", "start-wechat");
        store("wx_name", "小明");
        store("wx_headimg", "");
        Intent next = startAndWaitForHome(true);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Constant.TOKEN, stored("token"));
    }
}
