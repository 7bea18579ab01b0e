/*
 * Shows a share screen with four targets: WeChat moments, a WeChat chat, QQ and QZone. Two
 * controls close the screen. onCreate inflates the layout, binds the views, sets the title and
 * keeps the activity as mContext. onViewClicked then sends each tapped view id to the matching
 * share helper, passing the same title, summary, page link and icon link every time. QQ and QZone
 * results come back through onActivityResult, which builds a QQShareListener on mContext, so
 * mContext must already be set by onCreate.
 */
package com.calnovex.zongxiong.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovex.zongxiong.R;
import com.calnovex.zongxiong.base.BaseActivity;
import com.calnovex.zongxiong.listener.QQShareListener;
import com.calnovex.zongxiong.util.QQShareUtil;
import com.calnovex.zongxiong.util.WechatShareUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.tauth.Tencent;

public class RecommendActivity extends BaseActivity {

    private static final String TAG = "RecommendActivity";
    @BindView(R.id.iv_title_bar_back)
    ImageView ivTitleBarBack;
    @BindView(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @BindView(R.id.ll_share_wechat_circle)
    LinearLayout llShareWechatCircle;
    @BindView(R.id.ll_share_wechat)
    LinearLayout llShareWechat;
    @BindView(R.id.ll_share_qq)
    LinearLayout llShareQq;
    @BindView(R.id.ll_share_qzone)
    LinearLayout llShareQzone;
    @BindView(R.id.pop_back)
    LinearLayout popBack;
    private Context mContext;
    private Bundle params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        // Binding has to follow setContentView so the ids resolve in the inflated layout. Every
        // bound field, including the title TextView, is null until this runs.
        ButterKnife.bind(this);
        tvTitleBarTitle.setText("推荐好友");
        mContext = this;
    }

    /**
     * One handler serves all six bound views, and the switch on the view id picks the action. The
     * back arrow and pop_back both just finish the activity.
     */
    @OnClick({R.id.iv_title_bar_back, R.id.ll_share_wechat_circle, R.id.ll_share_wechat, R.id.ll_share_qq, R.id.ll_share_qzone, R.id.pop_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.ll_share_wechat_circle:
                // WXSceneTimeline targets WeChat moments.
                WechatShareUtil.getInstance().shareUrlToWx("http://share.example/share_page.html",
                        "棕熊查科室", "健康生活妙招、教你预防病情发生", "http://share.example/share_icon.png",
                        SendMessageToWX.Req.WXSceneTimeline);
                break;
            // Same content as the moments case above; only the scene differs.
            case R.id.ll_share_wechat:
                WechatShareUtil.getInstance().shareUrlToWx("http://share.example/share_page.html",
                        "棕熊查科室", "健康生活妙招、教你预防病情发生", "http://share.example/share_icon.png",
                        SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.ll_share_qq:
                // The QQ helper takes its arguments in a different order from the WeChat one:
                // title and summary first, then the page and icon links, then the context and this
                // activity.
                QQShareUtil.getInstance().shareTOQQ("棕熊查科室", "健康生活妙招、教你预防病情发生",
                        "http://share.example/share_page.html",
                        "http://share.example/share_icon.png", mContext, this);
                break;
            case R.id.ll_share_qzone:
                QQShareUtil.getInstance().shareTOQZone("棕熊查科室", "健康生活妙招、教你预防病情发生",
                        "http://share.example/share_page.html",
                        "http://share.example/share_icon.png", mContext, this);
                break;
            case R.id.pop_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so BaseActivity still sees the result. A new QQShareListener is created
        // for each result delivered.
        super.onActivityResult(requestCode, resultCode, data);
        // The result of a QQ / QZone share goes to the Tencent SDK, which tells the listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, new QQShareListener(mContext));
    }
}
