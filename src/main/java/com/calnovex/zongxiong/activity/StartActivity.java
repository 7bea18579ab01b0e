/*
 * Runs the splash screen and signs the user in before opening HomeActivity. With no stored token
 * it simply waits two seconds. Otherwise tokenLogin checks the stored token, and if the server
 * rejects it with code 4120 or 4010, userLogin signs in again with the stored WeChat open id, name
 * and avatar. A successful response saves the returned token both in the "userInfo" preferences
 * and in Constant.TOKEN. Every path, whether success, another code or a network error, ends by
 * posting message 1 with a two second delay; that message opens HomeActivity and finishes this
 * screen.
 */
package com.calnovex.zongxiong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.calnovex.zongxiong.R;
import com.calnovex.zongxiong.base.BaseActivity;
import com.calnovex.zongxiong.bean.UserBean;
import com.calnovex.zongxiong.config.ApiConfigs;
import com.calnovex.zongxiong.config.Constant;
import com.calnovex.zongxiong.http.JsonCallback;
import com.calnovex.zongxiong.util.SharedUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.lang.ref.WeakReference;

public class StartActivity extends BaseActivity {

    /**
     * Holds the activity only weakly, so a pending delayed message does not keep a finished
     * activity in memory.
     */
    MyHandler mhandler = new MyHandler(this);
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // Preferences must be initialised before any read. The WeChat values used by userLogin
        // come from this same store.
        SharedUtils.init(this, "userInfo");
        token = SharedUtils.getString("token");
        // TextUtils.isEmpty treats a missing (null) token the same as an empty one.
        if (TextUtils.isEmpty(token)) {
            mhandler.sendEmptyMessageDelayed(1, 2000);
        } else {
            tokenLogin();
        }
    }

    private void tokenLogin() {
        OkGo.<UserBean>post(ApiConfigs.TOKEN_LOGIN)
                .tag(this)
                .params("token", token)
                .execute(new JsonCallback<UserBean>() {
                    @Override
                    public void onSuccess(Response<UserBean> response) {
                        if (response.body().getCode() == 2000) {
                            SharedUtils.put("token", response.body().getData().getToken());
                            // Constant.TOKEN is what SearchActivity sends as its token header.
                            Constant.TOKEN = response.body().getData().getToken();
                            mhandler.sendEmptyMessageDelayed(1, 2000);
                        } else if (response.body().getCode() == 4120 || response.body().getCode() == 4010) {
                            // token rejected: log in again with the stored WeChat account
                            String wx_openId = SharedUtils.getString("wx_openId");
                            String wx_name = SharedUtils.getString("wx_name");
                            String wx_headimg = SharedUtils.getString("wx_headimg");
                            userLogin(wx_openId, wx_name, wx_headimg);
                        } else {
                            mhandler.sendEmptyMessageDelayed(1, 2000);
                        }

                    }

                    @Override
                    public void onError(Response<UserBean> response) {
                        super.onError(response);
                        mhandler.sendEmptyMessageDelayed(1, 2000);
                    }
                });

    }

    /**
     * The three values come straight from preferences and are posted exactly as stored.
     */
    private void userLogin(String openId, String nickName, String headImgUrl) {
        OkGo.<UserBean>post(ApiConfigs.WECHAT_LOGIN)
                .tag(this)
                .params("openId", openId)
                .params("nickName", nickName)
                .params("headImgUrl", headImgUrl)
                .execute(new JsonCallback<UserBean>() {
                    @Override
                    public void onSuccess(Response<UserBean> response) {
                        if (response.body().getCode() == 2000) {
                            SharedUtils.put("token", response.body().getData().getToken());
                            Constant.TOKEN = response.body().getData().getToken();
                            mhandler.sendEmptyMessageDelayed(1, 2000);
                        } else {
                            // Even after a failed login the user reaches the home screen, once the
                            // toast is shown.
                            Toast.makeText(StartActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            mhandler.sendEmptyMessageDelayed(1, 2000);
                        }

                    }

                    @Override
                    public void onError(Response<UserBean> response) {
                        super.onError(response);
                        mhandler.sendEmptyMessageDelayed(1, 2000);
                    }
                });
    }

    // message 1 opens the home screen and closes the splash screen
    static class MyHandler extends Handler {
        WeakReference<StartActivity> mActivity;

        MyHandler(StartActivity activity) {
            mActivity = new WeakReference<StartActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has already been collected, the message is dropped without effect.
            StartActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            // Message 1 is the only one handled; any other what value is ignored.
            if (msg.what == 1) {
                Intent intent = new Intent(activity, HomeActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
}
