/*
 * Shows the subjects of one department named by the launching Intent's "title" and "id" extras,
 * with a right-hand drawer of sub-department filters. onCreate binds the views and builds both
 * lists, then fires two POST requests: one fills the filter list, the other fills the subject
 * list. Picking a filter stores its sub id in subTypeId, moves the highlight, closes the drawer
 * and reruns the subject request. Tapping a subject opens ConditionActivity with that row's
 * fields, and the title bar's right icon opens or closes the drawer. Both requests send
 * Constant.TOKEN as the token header.
 */
package com.calnovex.zongxiong.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovex.zongxiong.R;
import com.calnovex.zongxiong.base.BaseActivity;
import com.calnovex.zongxiong.bean.SubjectBean;
import com.calnovex.zongxiong.bean.SubjectScreenBean;
import com.calnovex.zongxiong.config.ApiConfigs;
import com.calnovex.zongxiong.config.Constant;
import com.calnovex.zongxiong.http.JsonCallback;
import com.calnovex.zongxiong.ui.recycler.BaseReHolder;
import com.calnovex.zongxiong.ui.recycler.SingleReAdpt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class SubjectActivity extends BaseActivity {

    @BindView(R.id.iv_title_bar_back)
    ImageView ivTitleBarBack;
    @BindView(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @BindView(R.id.iv_title_bar_right)
    ImageView ivTitleBarRight;
    @BindView(R.id.recycler_subject)
    RecyclerView recyclerSubject;
    @BindView(R.id.recycler_subject_screen)
    RecyclerView recyclerSubjectScreen;
    @BindView(R.id.drawer_subject)
    DrawerLayout drawerSubject;
    private Context mContext;
    private String title;
    /**
     * Read once from the "id" extra and sent as typeId by both requests.
     */
    private String typeId;//科室id
    /**
     * Backing list shared with subjectAdapter. getData clears and refills this same list, so the
     * adapter never needs a new reference.
     */
    private List<SubjectBean.DataBean.ListBean> subjectBeans = new ArrayList<>();
    private SingleReAdpt subjectAdapter;

    /**
     * Backing list of screenAdapter. Each entry carries its own select flag, and BindAdapterData
     * reads that flag to pick the text colour.
     */
    private List<SubjectScreenBean.DataBean> screeenDatas = new ArrayList<>();
    private SingleReAdpt screenAdapter;

    private int pageNo = 1;
    private boolean isLoadMore = false;

    /**
     * Empty string until a filter is chosen, so the first getData sends an empty subTypeId.
     */
    private String subTypeId = "";//二级科室id

    /**
     * -1 means no filter has been picked. Otherwise it holds the index of the one entry whose
     * select flag is true, so the next pick clears only that entry.
     */
    private int screenPosition = -1;//记录筛选的位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject);
        ButterKnife.bind(this);
        mContext = SubjectActivity.this;
        drawerSubject.setScrimColor(Color.TRANSPARENT);//取消抽屉的遮罩

        // Both extras are read before initView and the requests, because the title text and typeId
        // are used there.
        title = getIntent().getStringExtra("title");
        typeId = getIntent().getStringExtra("id");

        initView();

        // The two requests are independent and may complete in either order.
        getData();

        getScreenData();
    }

    private void initView() {
        tvTitleBarTitle.setText(title);
        ivTitleBarRight.setVisibility(View.VISIBLE);
        ivTitleBarRight.setImageResource(R.mipmap.icon_screen);

        initRecycler();
    }

    private void initRecycler() {
        //设置课题的适配器
        recyclerSubject.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the name, department and sub-department of one ListBean. The adapter
        // reads subjectBeans directly, so list changes appear only after a notify call.
        subjectAdapter = new SingleReAdpt<SubjectBean.DataBean.ListBean>(this, subjectBeans, R.layout.item_subject) {

            @Override
            public void BindAdapterData(BaseReHolder holder, int position, SubjectBean.DataBean.ListBean bean) {
                TextView titleText = holder.getView(R.id.tv_item_subject_title);
                TextView typeNameText = holder.getView(R.id.tv_item_subject_name);
                TextView subTypeNameText = holder.getView(R.id.tv_item_subject_son_name);

                titleText.setText(bean.getName());
                typeNameText.setText("科室：" + bean.getTypeName());
                subTypeNameText.setText("子科室名称：" + bean.getSubTypeName());
            }
        };

        recyclerSubject.setAdapter(subjectAdapter);

        subjectAdapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position) {
                //课题的点击事件
                Intent intent = new Intent(SubjectActivity.this, ConditionActivity.class);
                // position indexes subjectBeans, which matches the adapter's rows because the
                // adapter was built on that same list.
                intent.putExtra("name", subjectBeans.get(position).getName());
                intent.putExtra("typeName", subjectBeans.get(position).getTypeName());
                intent.putExtra("subTypeName", subjectBeans.get(position).getSubTypeName());
                intent.putExtra("autoId", subjectBeans.get(position).getAutoId());
                startActivity(intent);
            }
        });

        //设置筛选的适配器
        recyclerSubjectScreen.setLayoutManager(new LinearLayoutManager(mContext));

        screenAdapter = new SingleReAdpt<SubjectScreenBean.DataBean>(this, screeenDatas, R.layout.item_subject_screen) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, SubjectScreenBean.DataBean bean) {
                TextView textView = holder.getView(R.id.tv_item_subject_screen);
                // The picked filter is drawn in screen_color and all other filters in
                // gary_screen_color.
                if (bean.isSelect()) {
                    textView.setTextColor(getResources().getColor(R.color.screen_color));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.gary_screen_color));
                }
                textView.setText(bean.getSubName());
            }
        };

        recyclerSubjectScreen.setAdapter(screenAdapter);

        screenAdapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position) {
                // Closes the drawer first so the refreshed subject list is in view.
                if (drawerSubject.isDrawerOpen(Gravity.RIGHT)) {
                    drawerSubject.closeDrawer(Gravity.RIGHT);
                }
                // Clears the previous highlight. For example, picking row 2 after row 0 unsets row
                // 0, sets row 2, and stores row 2's sub id for getData.
                if (screenPosition != -1) {
                    screeenDatas.get(screenPosition).setSelect(false);
                }
                screenPosition = position;
                subTypeId = screeenDatas.get(position).getSubId();
                screeenDatas.get(position).setSelect(true);
                // A full refresh redraws the old row and the new row with their new colours.
                screenAdapter.notifyDataSetChanged();

                //课题的刷新
                getData();
            }
        });
    }

    /**
     * 请求筛选的数据
     */
    private void getScreenData() {
        // Results are appended to screeenDatas, not replaced; onCreate is the only caller.
        OkGo.<SubjectScreenBean>post(ApiConfigs.SUB_SCREEN)
                .tag(this)
                .headers("token", Constant.TOKEN)
                .params("typeId", typeId)
                .execute(new JsonCallback<SubjectScreenBean>() {
                    @Override
                    public void onSuccess(Response<SubjectScreenBean> response) {
                        // Hides the loading indicator that getData shows.
                        dissLoading();
                        // Only code 2000 takes the data. Any other code shows the server's msg as
                        // a toast.
                        if (response.body().getCode() == 2000) {
                            screeenDatas.addAll(response.body().getData());
                            screenAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(mContext, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<SubjectScreenBean> response) {
                        super.onError(response);
                        Toast.makeText(mContext, response.message(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Loads subjects for typeId and the current subTypeId, up to 100 per page. It runs at start
     * and again after each filter pick.
     */
    private void getData() {
        showLoading(this);
        OkGo.<SubjectBean>post(ApiConfigs.SUB_INFO_LIST)
                .tag(this)
                .headers("token", Constant.TOKEN)
                .params("page", pageNo)
                .params("pageSize", 100)
                .params("typeId", typeId)
                .params("subTypeId", subTypeId)
                .execute(new JsonCallback<SubjectBean>() {
                    @Override
                    public void onSuccess(Response<SubjectBean> response) {
                        if (response.body().getCode() == 2000) {
                            // Clearing before adding makes a filter change replace the rows rather
                            // than append to them.
                            subjectBeans.clear();
                            subjectBeans.addAll(response.body().getData().getList());
                            subjectAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(mContext, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        // The indicator is dismissed after both success branches and in onError,
                        // so this request never leaves it showing.
                        dissLoading();
                    }

                    @Override
                    public void onError(Response<SubjectBean> response) {
                        super.onError(response);
                        dissLoading();
                        Toast.makeText(mContext, response.message(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @OnClick({R.id.iv_title_bar_back, R.id.iv_title_bar_right})
    public void onViewClicked(View view) {
        // Back closes the screen. The right icon opens the drawer if it is closed and closes it if
        // it is open.
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.iv_title_bar_right:
                //筛选的点击事件
                if (drawerSubject.isDrawerOpen(Gravity.RIGHT)) {
                    drawerSubject.closeDrawer(Gravity.RIGHT);
                } else {
                    drawerSubject.openDrawer(Gravity.RIGHT);
                }
                break;
        }
    }
}
