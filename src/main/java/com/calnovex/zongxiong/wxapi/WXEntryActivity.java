/*
 * Receives the WeChat app's answers through the SDK, where handleIntent hands each one to onReq or
 * onResp. A share answer becomes a Toast. A granted login starts two chained requests to WeChat's
 * OAuth web API: first code to access token and openid, then token to profile. The profile's
 * openid, nickname and head image URL are stored in the "userInfo" preferences and posted as a
 * SuccussEvent, and then the activity closes. A failure along the way shows a Toast and closes the
 * activity.
 */
package com.calnovex.zongxiong.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.calnovex.zongxiong.config.ApiConfigs;
import com.calnovex.zongxiong.config.Constant;
import com.calnovex.zongxiong.event.SuccussEvent;
import com.calnovex.zongxiong.util.SharedUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Where the WeChat app answers: a login code is turned into the user's openid, nickname and head
 * image through WeChat's OAuth web API, stored and posted as a SuccussEvent; share results are
 * shown as a Toast.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constant.WECHAT_ID, false);
        // handleIntent returns false for an intent the SDK can't handle; nothing would answer it,
        // so the activity closes instead of staying up empty.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent given to this already running activity.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // The answer's type tells a login result from a share result; any other type only closes
        // the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // Stays open until the web API has answered.
                    getAccessToken(((SendAuth.Resp) resp).code);
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    toastAndFinish("登录被拒绝");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    toastAndFinish("取消登录");
                    break;
                default:
                    toastAndFinish("登录失败");
                    break;
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // Shares have no denied case of their own; ERR_AUTH_DENIED falls to the default
            // failure text.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    toastAndFinish("分享成功");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    toastAndFinish("取消分享");
                    break;
                default:
                    toastAndFinish("分享失败");
                    break;
            }
        } else {
            finish();
        }
    }

    /**
     * 用code换取access_token和openid
     */
    private void getAccessToken(String code) {
        OkGo.<String>post(ApiConfigs.WX_ACCESS_TOKEN)
                .tag(this)
                .params("appid", Constant.WECHAT_ID)
                .params("code", code)
                .params("grant_type", "authorization_code")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonObject json = JsonParser.parseString(response.body()).getAsJsonObject();
                        // WeChat reports errors inside the JSON body with an errcode field, so
                        // this check comes before access_token and openid are read.
                        if (json.has("errcode")) {
                            toastAndFinish(errorOf(json));
                        } else {
                            // The profile request starts only from this success callback, so it
                            // runs with the token and openid from the first answer.
                            getUserInfo(json.get("access_token").getAsString(), json.get("openid").getAsString());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        toastAndFinish(response.message());
                    }
                });
    }

    /**
     * 获取微信用户信息，保存并通知登录页
     */
    private void getUserInfo(String accessToken, String openId) {
        OkGo.<String>post(ApiConfigs.WX_USER_INFO)
                .tag(this)
                .params("access_token", accessToken)
                .params("openid", openId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonObject json = JsonParser.parseString(response.body()).getAsJsonObject();
                        if (json.has("errcode")) {
                            toastAndFinish(errorOf(json));
                            return;
                        }
                        // This openId, read from the profile answer, shadows the parameter and is
                        // the one stored and posted.
                        String openId = json.get("openid").getAsString();
                        String name = json.get("nickname").getAsString();
                        String headImg = json.get("headimgurl").getAsString();
                        // init repoints the static preferences that SharedUtils shares at
                        // "userInfo" for every later SharedUtils call in the app, so it must run
                        // before the puts.
                        SharedUtils.init(WXEntryActivity.this, "userInfo");
                        SharedUtils.put("wx_openId", openId);
                        SharedUtils.put("wx_name", name);
                        SharedUtils.put("wx_headimg", headImg);
                        // EventBus delivers the event to subscribers of SuccussEvent; the activity
                        // closes after posting.
                        EventBus.getDefault().post(new SuccussEvent(openId, name, headImg));
                        finish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        toastAndFinish(response.message());
                    }
                });
    }

    /**
     * The reason WeChat gives in an error answer, or a plain failure text without one.
     */
    private static String errorOf(JsonObject json) {
        return json.has("errmsg") ? json.get("errmsg").getAsString() : "登录失败";
    }

    private void toastAndFinish(String text) {
        // The Toast is made before finish and stays on screen after the activity has closed.
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        finish();
    }
}
