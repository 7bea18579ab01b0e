/*
 * Shows one subject's details and lets a logged-in user toggle whether it is collected. onCreate
 * reads the name, department labels, autoId, list position and a type flag from the intent,
 * requests the details for autoId and fills the title bar and labels. The details reply renders
 * the HTML summary and, when a token exists, sets isCollection and the matching icon. The collect
 * icon posts autoId to the collection endpoint, which the client treats as a toggle and flips
 * isCollection on success; without a stored token it opens the WeChat login screen instead. When
 * the activity was opened with type 1 and the item ends up uncollected, leaving by the back icon
 * or the back key posts a CancelCollectionEvent with the position.
 */
package com.calnovex.zongxiong.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovex.zongxiong.R;
import com.calnovex.zongxiong.base.BaseActivity;
import com.calnovex.zongxiong.bean.CollectionBean;
import com.calnovex.zongxiong.bean.SubjectDetailsBean;
import com.calnovex.zongxiong.config.ApiConfigs;
import com.calnovex.zongxiong.config.Constant;
import com.calnovex.zongxiong.event.CancelCollectionEvent;
import com.calnovex.zongxiong.http.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class ConditionActivity extends BaseActivity {
    @BindView(R.id.iv_title_bar_back)
    ImageView ivTitleBarBack;
    @BindView(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @BindView(R.id.iv_title_bar_right)
    ImageView ivTitleBarRight;
    @BindView(R.id.tv_condition_suject_name)
    TextView tvConditionSujectName;
    @BindView(R.id.tv_condition_suject_son_name)
    TextView tvConditionSujectSonName;
    @BindView(R.id.tv_condition_content)
    TextView tvConditionContent;
    private Context mContext;
    private String title;
    private String subTypeName;
    private String typeName;
    /**
     * Subject id sent to both the details endpoint and the collection endpoint; it is 0 if the
     * extra is missing.
     */
    private int autoId;
    private SubjectDetailsBean.DataBean subjectDetailsBean;
    /**
     * Local collected state: false until the details reply says otherwise, and flipped after each
     * successful collection call. It picks the toast text and decides whether leaving posts the
     * cancel event.
     */
    private boolean isCollection;
    /**
     * List position from the caller; it is used only as the payload of CancelCollectionEvent.
     */
    private int position;
    private PopupWindow popupWindow;
    private int height = 0;
    private int width = 0;
    private static final String TAG = "ConditionActivity";
    /**
     * Only the value 1 enables the cancel event on exit; it is 0 when the extra is absent.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_condition);
        ButterKnife.bind(this);
        DisplayMetrics mDisplayMetrics = getResources().getDisplayMetrics();
        height = mDisplayMetrics.heightPixels;
        width = mDisplayMetrics.widthPixels;
        // Set before getSubDetails, because its callbacks toast with mContext.
        mContext = this;
        title = getIntent().getStringExtra("name");
        typeName = getIntent().getStringExtra("typeName");
        subTypeName = getIntent().getStringExtra("subTypeName");
        autoId = getIntent().getIntExtra("autoId", 0);
        position = getIntent().getIntExtra("position", 0);
        type = getIntent().getIntExtra("type", 0);
        // The request is asynchronous, so initView runs first and shows the empty collect icon
        // until the reply arrives.
        getSubDetails();
        initView();
    }

    private void initView() {
        tvTitleBarTitle.setText(title);
        ivTitleBarRight.setVisibility(View.VISIBLE);
        ivTitleBarRight.setImageResource(R.mipmap.icon_collction);
        tvConditionSujectName.setText("科室：" + typeName);
        tvConditionSujectSonName.setText("子科室：" + subTypeName);
    }

    private void getSubDetails() {
        showLoading(ConditionActivity.this);
        OkGo.<SubjectDetailsBean>post(ApiConfigs.SUB_INFO).tag(this)
                .headers("token", Constant.TOKEN)
                .params("autoId", autoId)
                .execute(new JsonCallback<SubjectDetailsBean>() {
                    @Override
                    public void onSuccess(Response<SubjectDetailsBean> response) {
                        dissLoading();
                        // Code 2000 means success; any other code toasts the server's msg and
                        // leaves subjectDetailsBean null and the icon unchanged.
                        if (response.body().getCode() == 2000) {
                            subjectDetailsBean = response.body().getData();
                            tvConditionContent.setText(Html.fromHtml(subjectDetailsBean.getSummary()));
                            // Without a token the collected state is not read, so isCollection
                            // stays false.
                            if (!TextUtils.isEmpty(Constant.TOKEN)) {
                                // An is_col of 0 sets isCollection to true and shows the filled
                                // icon; any other value sets it to false and shows the empty icon.
                                if (subjectDetailsBean.getIs_col() == 0) {
                                    isCollection = true;
                                    ivTitleBarRight.setImageResource(R.mipmap.icon_collction_succuss);
                                } else {
                                    isCollection = false;
                                    ivTitleBarRight.setImageResource(R.mipmap.icon_collction);
                                }
                            }
                        } else {
                            Toast.makeText(mContext, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<SubjectDetailsBean> response) {
                        super.onError(response);
                        dissLoading();
                        Toast.makeText(mContext, response.message(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void collection() {
        showLoading(ConditionActivity.this);
        // The same request is sent for collecting and for uncollecting; the reply only says
        // whether it succeeded.
        OkGo.<CollectionBean>post(ApiConfigs.COLLECTION).tag(this)
                .headers("token", Constant.TOKEN)
                .params("autoId", autoId)
                .execute(new JsonCallback<CollectionBean>() {
                    @Override
                    public void onSuccess(Response<CollectionBean> response) {
                        dissLoading();
                        if (response.body().getCode() == 2000) {
                            // A success flips the previous local state: false becomes true with
                            // the filled icon, and true becomes false with the empty icon. A
                            // failure leaves the state unchanged.
                            if (!isCollection) {
                                Toast.makeText(ConditionActivity.this, "收藏成功!", Toast.LENGTH_SHORT).show();
                                ivTitleBarRight.setImageResource(R.mipmap.icon_collction_succuss);
                                isCollection = !isCollection;
                            } else {
                                Toast.makeText(ConditionActivity.this, "取消收藏成功!", Toast.LENGTH_SHORT).show();
                                ivTitleBarRight.setImageResource(R.mipmap.icon_collction);
                                isCollection = !isCollection;
                            }
                        } else {
                            Toast.makeText(ConditionActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<CollectionBean> response) {
                        super.onError(response);
                        dissLoading();
                        Toast.makeText(ConditionActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @OnClick({R.id.iv_title_bar_back, R.id.iv_title_bar_right,R.id.iv_title_bar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                // finish only schedules the close, so the event below is still posted before the
                // activity goes away.
                finish();
                // Posted only when the activity was opened with type 1 and the subject is no
                // longer collected; it carries the position received at launch.
                if (type == 1) {
                    if (!isCollection) {
                        EventBus.getDefault().post(new CancelCollectionEvent(position));
                    }
                }
                break;
            //收藏
            case R.id.iv_title_bar_right:
                // An empty token means no login, so collecting is blocked and the WeChat login
                // screen opens instead.
                if (!TextUtils.isEmpty(Constant.TOKEN)) {
                    collection();
                } else {
                    Toast.makeText(mContext, "当前未登录,请先登录！", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(mContext, WechatLoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same check as the back icon, so both ways of leaving post the same event.
        if (type == 1) {
            if (!isCollection) {
                EventBus.getDefault().post(new CancelCollectionEvent(position));
            }
        }
    }
}
