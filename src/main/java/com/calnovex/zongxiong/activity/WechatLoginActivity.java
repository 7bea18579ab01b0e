/*
 * Starts a WeChat login and exchanges the result for an app token. Tapping the image sends a
 * SendAuth request through the IWXAPI registered in onCreate. The result arrives later as a
 * SuccussEvent on EventBus, which this activity listens for from onCreate until onDestroy.
 * eventBusRespone posts the openId, nickname and avatar URL to the login endpoint. On code 2000 it
 * saves the token under "token" in the "userInfo" store, copies it into Constant.TOKEN for later
 * requests, and closes the screen.
 */
package com.calnovex.zongxiong.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovex.zongxiong.R;
import com.calnovex.zongxiong.base.BaseActivity;
import com.calnovex.zongxiong.bean.UserBean;
import com.calnovex.zongxiong.config.ApiConfigs;
import com.calnovex.zongxiong.config.Constant;
import com.calnovex.zongxiong.event.SuccussEvent;
import com.calnovex.zongxiong.http.JsonCallback;
import com.calnovex.zongxiong.util.SharedUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WechatLoginActivity extends BaseActivity {
    @BindView(R.id.wc_back)
    LinearLayout wcBack;
    @BindView(R.id.wcl_img)
    ImageView wclImg;
    /**
     * Created and registered with Constant.WECHAT_ID in onCreate, and detached in onDestroy.
     */
    private IWXAPI wxAPI;
    private static final String TAG="WeChatLoginActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_login);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so login events are received only while
        // this activity exists.
        EventBus.getDefault().register(this);
        wxAPI = WXAPIFactory.createWXAPI(this, Constant.WECHAT_ID,true);
        wxAPI.registerApp(Constant.WECHAT_ID);
    }

    /**
     * 事件监听
     *
     * @param view
     */
    @OnClick({R.id.wc_back, R.id.wcl_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wc_back:
                finish();
                break;
            case R.id.wcl_img:
                SendAuth.Req req = new SendAuth.Req();
                // The snsapi_userinfo scope asks for the user's profile, not only their identity.
                // The state value is returned unchanged with the response.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_xb_live_state";
                wxAPI.sendReq(req);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wxAPI != null) {
            // Detaching releases the SDK's hold on this activity.
            wxAPI.detach();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 从微信登录跳转过来时会走这里面，打印保存的微信信息
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Selects the "userInfo" store before reading it; login writes the token to that same
        // store.
        SharedUtils.init(this, "userInfo");
        Log.e(TAG, "onResume: openId"+SharedUtils.getString("wx_openId")+", headImg +"+SharedUtils.getString("wx_headimg") );
    }

    /**
     * With the default thread mode, this runs on whichever thread posts the event.
     */
    @Subscribe
    public void eventBusRespone(SuccussEvent event) {
        login(event.getOpenId(), event.getName(), event.getHeadImg());

    }

    /**
     * 请求登录
     */
    private void login(String openId, String nickName, String headImgUrl) {
        SharedUtils.init(this, "userInfo");
        OkGo.<UserBean>post(ApiConfigs.WECHAT_LOGIN)
                .tag(this)
                .params("openId",openId)
                .params("nickName",nickName)
                .params("headImgUrl",headImgUrl)
                .execute(new JsonCallback<UserBean>(){
                    @Override
                    public void onSuccess(Response<UserBean> response) {
                        // Only code 2000 stores the token and closes the screen. Any other code
                        // shows the server's msg and leaves the screen open.
                        if (response.body().getCode()==2000){
                            SharedUtils.put("token",response.body().getData().getToken());
                            // Later requests send Constant.TOKEN as their token header, so it is
                            // set before finish.
                            Constant.TOKEN=response.body().getData().getToken();
                            finish();
                        }else {
                            Toast.makeText(WechatLoginActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Response<UserBean> response) {
                        super.onError(response);
                        Toast.makeText(WechatLoginActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
