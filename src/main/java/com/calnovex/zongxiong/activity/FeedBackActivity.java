/*
 * Lets the user type feedback and posts it to the feedback endpoint. Submitting trims the text and
 * stops with a toast if nothing is left. Otherwise it shows the base activity's loading dialog and
 * sends the content with the login token as a header; JsonCallback parses the JSON answer into a
 * BaseBean. Both callbacks close the dialog first, and only a code of 2000 closes the screen, so
 * any other answer keeps the typed text for another try.
 */
package com.calnovex.zongxiong.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovex.zongxiong.R;
import com.calnovex.zongxiong.base.BaseActivity;
import com.calnovex.zongxiong.bean.BaseBean;
import com.calnovex.zongxiong.config.ApiConfigs;
import com.calnovex.zongxiong.config.Constant;
import com.calnovex.zongxiong.http.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 意见反馈: sends the typed text to the API with the login token.
 */
public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @BindView(R.id.et_feedback_content)
    EditText etFeedbackContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding has to follow setContentView, because the binder looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
        tvTitleBarTitle.setText("意见反馈");
    }

    @OnClick({R.id.iv_title_bar_back, R.id.btn_feedback_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.btn_feedback_submit:
                submit();
                break;
        }
    }

    /**
     * 提交反馈; an empty text sends no request.
     */
    private void submit() {
        // Trimming first makes input of only spaces count as empty: "   " becomes "" and sends
        // nothing.
        String content = etFeedbackContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading(this);
        // The request is tagged with the activity so OkGo can cancel it by tag. The token header
        // is read when the request is built, so it carries whatever Constant.TOKEN holds at that
        // moment.
        OkGo.<BaseBean>post(ApiConfigs.FEED_BACK)
                .tag(this)
                .headers("token", Constant.TOKEN)
                .params("content", content)
                .execute(new JsonCallback<BaseBean>() {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        dissLoading();
                        // 2000 is the API's success code; any other code shows the server's
                        // message and leaves the screen open.
                        if (response.body().getCode() == 2000) {
                            Toast.makeText(FeedBackActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(FeedBackActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<BaseBean> response) {
                        super.onError(response);
                        // Transport and parse failures end here; the dialog is closed so the
                        // screen is not left blocked.
                        dissLoading();
                        Toast.makeText(FeedBackActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
