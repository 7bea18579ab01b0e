/*
 * Shows one article. On creation it reads the artId extra, sets up the WebView and posts artId
 * with the login token to the column-details endpoint. A reply with code 2000 is kept in
 * columnDetailsBean, fills the title and source labels and loads its content URL into the WebView;
 * any other reply, or a network error, shows a toast. The title bar's share icon opens a bottom
 * popup only once that bean is set, and each popup entry dismisses the popup and hands the
 * article's URL and title to the WeChat or QQ share helper. onActivityResult passes activity
 * results back to the Tencent SDK.
 */
package com.calnovex.zongxiong.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovex.zongxiong.R;
import com.calnovex.zongxiong.base.BaseActivity;
import com.calnovex.zongxiong.bean.ColumnDetailsBean;
import com.calnovex.zongxiong.config.ApiConfigs;
import com.calnovex.zongxiong.config.Constant;
import com.calnovex.zongxiong.http.JsonCallback;
import com.calnovex.zongxiong.listener.QQShareListener;
import com.calnovex.zongxiong.util.QQShareUtil;
import com.calnovex.zongxiong.util.WechatShareUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.tauth.Tencent;

public class ColumnDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_title_bar_back)
    ImageView ivTitleBarBack;
    @BindView(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @BindView(R.id.iv_title_bar_right)
    ImageView ivTitleBarRight;
    @BindView(R.id.tv_column_details_name)
    TextView tvColumnDetailsName;
    @BindView(R.id.tv_column_details_resources)
    TextView tvColumnDetailsResources;
    @BindView(R.id.web_column_details)
    WebView webColumnDetails;
    private Context mContext;
    /**
     * Article id from the launching intent; it is 0 when the extra is absent and is sent to the
     * server unchanged.
     */
    private int artId;
    /**
     * A new popup is created on every share click; the share listeners use this field to dismiss
     * the popup that is showing.
     */
    private PopupWindow popupWindow;
    /**
     * Null until getData succeeds; the share button and every share listener read the title and
     * content URL from it.
     */
    private ColumnDetailsBean.DataBean columnDetailsBean;
    /**
     * Screen size in pixels, taken in onCreate; the share popup spans the full width and a quarter
     * of the height.
     */
    private int height = 0;
    private int width = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column_details);
        ButterKnife.bind(this);
        DisplayMetrics mDisplayMetrics = getResources().getDisplayMetrics();
        height = mDisplayMetrics.heightPixels;
        width = mDisplayMetrics.widthPixels;
        // Set before getData, because its showLoading call and its toasts use mContext.
        mContext = this;
        tvTitleBarTitle.setText("详情");
        ivTitleBarRight.setVisibility(View.VISIBLE);
        ivTitleBarRight.setImageResource(R.mipmap.icon_share);
        artId = getIntent().getIntExtra("artId", 0);
        initWebView();
        getData();
    }

    private void initWebView() {
        WebSettings webSettings = webColumnDetails.getSettings();
        // A wide viewport with overview mode lays the page out at full width and zooms out to fit
        // the screen; the 240 percent text zoom then enlarges the text at that scale.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextZoom(240);
    }

    private void getData() {
        showLoading(mContext);
        // The login token goes in a header and artId as a form parameter; the callback runs once
        // per request.
        OkGo.<ColumnDetailsBean>post(ApiConfigs.CULUMN_DETAILS).tag(this)
                .headers("token", Constant.TOKEN)
                .params("artId", artId)
                .execute(new JsonCallback<ColumnDetailsBean>() {
                    @Override
                    public void onSuccess(Response<ColumnDetailsBean> response) {
                        // The loading dialog is dismissed first on both the success and error
                        // paths, so it is never left showing.
                        dissLoading();
                        // Only code 2000 counts as success; otherwise the server's msg is toasted
                        // and columnDetailsBean stays null, so sharing stays disabled.
                        if (response.body().getCode() == 2000) {
                            columnDetailsBean = response.body().getData();
                            tvColumnDetailsName.setText(columnDetailsBean.getTitle());
                            tvColumnDetailsResources.setText("来源：" + columnDetailsBean.getDescription());
                            webColumnDetails.loadUrl(columnDetailsBean.getContent_url());
                        } else {
                            Toast.makeText(mContext, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<ColumnDetailsBean> response) {
                        super.onError(response);
                        dissLoading();
                        Toast.makeText(mContext, response.message(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @OnClick({R.id.iv_title_bar_back, R.id.iv_title_bar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.iv_title_bar_right:
                // Until the details have loaded there is nothing to share.
                if (columnDetailsBean != null) {
                    showPopupWindow();
                }
                break;
        }
    }

    /**
     * 弹出Popupwindow时，背景变黑
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole window: 0.5 when the share popup opens and 1 when it is
        // dismissed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    //分享的popup
    public void showPopupWindow() {
        View view = LayoutInflater.from(ColumnDetailsActivity.this).inflate(R.layout.per_poply, null);
        // Sized from the stored screen metrics, so a 1080 x 1920 screen gives a 1080 x 480 popup;
        // the true argument makes it focusable so it receives the touches.
        popupWindow = new PopupWindow(view, width, height / 4, true);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(false);

        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        // Anchored to the bottom of the root layout, and the window is dimmed right after it is
        // shown.
        popupWindow.showAtLocation((View) findViewById(R.id.ll_column_root), Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);
        // Restores full opacity however the popup goes away, including the dismiss calls in the
        // share listeners below.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        //微信朋友圈
        view.findViewById(R.id.ll_share_wechat_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing here also fires the dismiss listener, which undims the window before
                // the share request is made.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Shares to the WeChat timeline scene with an empty description and a fixed icon
                // URL; the friend entry below differs only in using the session scene.
                WechatShareUtil.getInstance().shareUrlToWx(columnDetailsBean.getContent_url(), columnDetailsBean.getTitle(), "", "http://images.example/share_icon180.png", SendMessageToWX.Req.WXSceneTimeline);
            }
        });
        //微信好友
        view.findViewById(R.id.ll_share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                WechatShareUtil.getInstance().shareUrlToWx(columnDetailsBean.getContent_url(), columnDetailsBean.getTitle(), "", "http://images.example/share_icon180.png", SendMessageToWX.Req.WXSceneSession);
            }
        });
        //QQ好友
        view.findViewById(R.id.ll_share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // The QQ helper also receives this activity, and QQ results come back through
                // onActivityResult.
                QQShareUtil.getInstance().shareTOQQ(columnDetailsBean.getTitle(), "", columnDetailsBean.getContent_url(), "http://images.example/share_icon180.png", mContext, ColumnDetailsActivity.this);
            }
        });
        //QQ空间
        view.findViewById(R.id.ll_share_qzone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                QQShareUtil.getInstance().shareTOQZone(columnDetailsBean.getTitle(), "", columnDetailsBean.getContent_url(), "http://images.example/share_icon180.png", mContext, ColumnDetailsActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the Tencent SDK with a new QQShareListener built on mContext.
        Tencent.onActivityResultData(requestCode, resultCode, data, new QQShareListener(mContext));
        // result of a QQ / QZone share request
        if (requestCode == 10100 && (resultCode == Tencent.REQUEST_QQ_SHARE || resultCode == Tencent.REQUEST_QZONE_SHARE || resultCode == 11103)) {
            // Only for the request and result codes listed above, the returned data is also
            // handled by handleResultData with another new listener.
            Tencent.handleResultData(data, new QQShareListener(mContext));
        }
    }
}
