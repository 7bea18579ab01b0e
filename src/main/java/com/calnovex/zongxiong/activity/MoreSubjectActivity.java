/*
 * Shows the full list of departments and opens SubjectActivity for the one tapped. onCreate sets
 * up the list and its adapter over a list the activity owns, then posts the department request
 * with the login token. On a 2000 answer the returned departments are appended to that list and
 * the adapter is told to redraw. Each row shows a department name, and a tap passes that row's
 * name and id as the "title" and "id" extras. Other answers show the server message; failures show
 * the transport message.
 */
package com.calnovex.zongxiong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovex.zongxiong.R;
import com.calnovex.zongxiong.base.BaseActivity;
import com.calnovex.zongxiong.bean.MoreSubjectBean;
import com.calnovex.zongxiong.config.ApiConfigs;
import com.calnovex.zongxiong.config.Constant;
import com.calnovex.zongxiong.http.JsonCallback;
import com.calnovex.zongxiong.ui.recycler.BaseReHolder;
import com.calnovex.zongxiong.ui.recycler.SingleReAdpt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部科室: lists every department; a row opens SubjectActivity like the home grid does.
 */
public class MoreSubjectActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @BindView(R.id.recycler_more_subject)
    RecyclerView recyclerMoreSubject;
    /**
     * getData fills this list in place, and the click handler reads it by position.
     */
    private List<MoreSubjectBean.DataBean> subjectBeans = new ArrayList<>();
    private SingleReAdpt adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_subject);
        ButterKnife.bind(this);
        tvTitleBarTitle.setText("全部科室");
        // The adapter has to exist before getData runs, because getData's callback notifies it.
        initRecycler();
        getData();
    }

    @OnClick(R.id.iv_title_bar_back)
    public void onViewClicked() {
        finish();
    }

    private void initRecycler() {
        recyclerMoreSubject.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SingleReAdpt<MoreSubjectBean.DataBean>(this, subjectBeans, R.layout.item_subject_screen) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, MoreSubjectBean.DataBean bean) {
                TextView textView = holder.getView(R.id.tv_item_subject_screen);
                // Only the department name is shown; the id is read when the row is clicked.
                textView.setText(bean.getTypeName());
            }
        };
        recyclerMoreSubject.setAdapter(adapter);
        adapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                Intent intent = new Intent(MoreSubjectActivity.this, SubjectActivity.class);
                // position indexes subjectBeans directly: tapping the third row sends the name and
                // id of subjectBeans.get(2).
                intent.putExtra("title", subjectBeans.get(position).getTypeName());
                intent.putExtra("id", subjectBeans.get(position).getTypeId());
                startActivity(intent);
            }
        });
    }

    /**
     * 获取全部科室
     */
    private void getData() {
        showLoading(this);
        OkGo.<MoreSubjectBean>post(ApiConfigs.SUBJECT_LIST)
                .tag(this)
                .headers("token", Constant.TOKEN)
                .execute(new JsonCallback<MoreSubjectBean>() {
                    @Override
                    public void onSuccess(Response<MoreSubjectBean> response) {
                        dissLoading();
                        if (response.body().getCode() == 2000) {
                            // addAll appends, and getData runs only from onCreate, so the list is
                            // filled once per screen.
                            subjectBeans.addAll(response.body().getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(MoreSubjectActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<MoreSubjectBean> response) {
                        super.onError(response);
                        // The dialog is closed on failure too, or it would block the screen, since
                        // it cannot be cancelled.
                        dissLoading();
                        Toast.makeText(MoreSubjectActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
