/*
 * Drives WXEntryActivity with WeChat-style reply intents under Robolectric and checks what
 * follows. A granted login should fill the "userInfo" preferences and Constant.TOKEN and close
 * both screens, while refused logins and shares only show a toast. fromWechat packs a BaseResp
 * into an intent, answer sets its errCode and sets the activity up, and userInfo reads the
 * preferences the checks look at.
 */
package com.calnovex.zongxiong.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.calnovex.zongxiong.R;
import com.calnovex.zongxiong.TestSupport;
import com.calnovex.zongxiong.activity.WechatLoginActivity;
import com.calnovex.zongxiong.config.Constant;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat's answers to a login and to a share, handed to WXEntryActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startApi();
    }

    /** The intent the WeChat app sends back with resp. */
    private static Intent fromWechat(BaseResp resp) {
        Bundle extras = new Bundle();
        // toBundle writes the response's fields, errCode included, into the extras, so errCode
        // must already be set when fromWechat runs.
        resp.toBundle(extras);
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_sdkVersion", 0x28000000)
                .putExtra("_mmessage_checksum",
                        com.tencent.mm.opensdk.channel.a.a.a(null, 0x28000000, "com.tencent.mm"));
    }

    private static WXEntryActivity answer(BaseResp resp, int errCode) {
        // Set before fromWechat is called, because that is where the value is written into the
        // intent; a later change would not reach the activity.
        resp.errCode = errCode;
        // setup() takes the activity through create, start and resume, so whatever it does with
        // the intent in those steps has run by the time get() returns.
        return Robolectric.buildActivity(WXEntryActivity.class, fromWechat(resp)).setup().get();
    }

    private static SharedPreferences userInfo() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    /** A granted login stores the WeChat account; the login screen then gets a token and closes. */
    @Test
    public void grantedLoginLogsIn() {
        ActivityController<WechatLoginActivity> login = Robolectric.buildActivity(WechatLoginActivity.class).setup();
        // The login screen is set up, clicked and kept, because the test later waits for this same
        // instance to finish.
        login.get().findViewById(R.id.wcl_img).performClick();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "t3-code";
        resp.state = "wechat_sdk_xb_live_state";
        WXEntryActivity entry = answer(resp, BaseResp.ErrCode.ERR_OK);
        // The login screen does not finish at once after the reply, so the test polls with
        // waitUntil and reads the stored values only afterwards.
        TestSupport.waitUntil(() -> login.get().isFinishing());
        assertTrue(entry.isFinishing());
        // The "o" prefix, the "微信用户" nickname prefix and the ".png" ending match what ApiServer's
        // /sns/oauth2/access_token and /sns/userinfo answers build, e.g. openid "o" followed by 28
        // hex digits.
        assertTrue(userInfo().getString("wx_openId", "").startsWith("o"));
        assertTrue(userInfo().getString("wx_name", "").startsWith("微信用户"));
        assertTrue(userInfo().getString("wx_headimg", "").endsWith(".png"));
        assertTrue(Constant.TOKEN.length() > 0);
        assertEquals(Constant.TOKEN, userInfo().getString("token", ""));
        login.destroy();
    }

    /** A refused or cancelled login toasts and closes without storing anything. */
    @Test
    public void refusedOrCancelledLoginStoresNothing() {
        assertTrue(answer(new SendAuth.Resp(), BaseResp.ErrCode.ERR_AUTH_DENIED).isFinishing());
        assertEquals("登录被拒绝", ShadowToast.getTextOfLatestToast());
        // Each answer builds a new activity and the check reads only the latest toast, so each
        // text is checked right after the call that raised it.
        assertTrue(answer(new SendAuth.Resp(), BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        assertEquals("取消登录", ShadowToast.getTextOfLatestToast());
        // Robolectric gives every test a fresh application, so an empty openId here means neither
        // refused login stored one.
        assertEquals("", userInfo().getString("wx_openId", ""));
    }

    /** Share results toast their outcome. */
    @Test
    public void shareResultsToast() {
        answer(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_OK);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        answer(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("取消分享", ShadowToast.getTextOfLatestToast());
    }
}
