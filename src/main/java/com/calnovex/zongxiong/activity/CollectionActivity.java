/*
 * Lists the user's saved items. onCreate registers on EventBus, attaches an adapter over
 * subjectBeans, and sends one token-authenticated request whose results are appended to that list.
 * Tapping a row opens ConditionActivity with the item's fields, its list position and a type of 1.
 * A CancelCollectionEvent removes the row at the event's position, so that position must index the
 * same list. The subscription lasts until onDestroy unregisters it.
 */
package com.calnovex.zongxiong.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovex.zongxiong.R;
import com.calnovex.zongxiong.base.BaseActivity;
import com.calnovex.zongxiong.bean.CollectionListBean;
import com.calnovex.zongxiong.config.ApiConfigs;
import com.calnovex.zongxiong.config.Constant;
import com.calnovex.zongxiong.event.CancelCollectionEvent;
import com.calnovex.zongxiong.http.JsonCallback;
import com.calnovex.zongxiong.ui.recycler.BaseReHolder;
import com.calnovex.zongxiong.ui.recycler.SingleReAdpt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description: 我的收藏
 */
public class CollectionActivity extends BaseActivity {

    @BindView(R.id.iv_title_bar_back)
    ImageView ivTitleBarBack;
    @BindView(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @BindView(R.id.recycler_collection)
    RecyclerView recyclerCollection;
    private Context mContext;
    /**
     * Shared by the adapter, the click handler and the event handler. It is mutated in place and
     * never replaced, so the adapter always sees the current contents.
     */
    private List<CollectionListBean.DataBean> subjectBeans = new ArrayList<>();
    private SingleReAdpt adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        // This is matched by the unregister in onDestroy; EventBus throws if the same subscriber
        // is registered twice.
        EventBus.getDefault().register(this);
        mContext = this;
        tvTitleBarTitle.setText("我的收藏");
        initRecycler();
        getData();

    }

    @OnClick(R.id.iv_title_bar_back)
    public void onViewClicked() {
        finish();
    }

    private void initRecycler() {
        recyclerCollection.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the bean's name, type name and sub-type name, with fixed label prefixes
        // on the last two.
        adapter = new SingleReAdpt<CollectionListBean.DataBean>(CollectionActivity.this, subjectBeans, R.layout.item_subject) {
            @Override
            public void BindAdapterData(BaseReHolder mHolder, final int position, CollectionListBean.DataBean bean) {

                TextView item_subjet_title = mHolder.getView(R.id.tv_item_subject_title);
                TextView item_subjet_name = mHolder.getView(R.id.tv_item_subject_name);
                TextView tv_item_subject_son_name = mHolder.getView(R.id.tv_item_subject_son_name);

                item_subjet_title.setText(bean.getName());
                item_subjet_name.setText("科室：" + bean.getTypeName());
                tv_item_subject_son_name.setText("子科室名称：" + bean.getSubTypeName());
            }
        };

        recyclerCollection.setAdapter(adapter);
        adapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                // Fields are read from subjectBeans at tap time, and the adapter position is
                // passed on unchanged as "position".
                Intent intent = new Intent(CollectionActivity.this, ConditionActivity.class);
                intent.putExtra("name", subjectBeans.get(position).getName());
                intent.putExtra("typeName", subjectBeans.get(position).getTypeName());
                intent.putExtra("subTypeName", subjectBeans.get(position).getSubTypeName());
                intent.putExtra("autoId", subjectBeans.get(position).getAutoId());
                intent.putExtra("position", position);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
    }

    /**
     * 获取收藏列表
     */
    private void getData() {
        // Both onSuccess and onError dismiss the loading indicator, so it is hidden once the
        // request completes either way.
        showLoading(CollectionActivity.this);
        // Tagging with this activity lets OkGo cancel the request by tag. The token header is read
        // from Constant.TOKEN at call time.
        OkGo.<CollectionListBean>post(ApiConfigs.COLLECTION_LIST)
                .tag(this)
                .headers("token", Constant.TOKEN)
                .execute(new JsonCallback<CollectionListBean>() {
                    @Override
                    public void onSuccess(Response<CollectionListBean> response) {
                        dissLoading();
                        // Only a body code of 2000 counts as success, and its items are appended
                        // to whatever the list already holds. Any other code shows the body's msg
                        // as a toast.
                        if (response.body().getCode() == 2000) {
                            subjectBeans.addAll(response.body().getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(mContext, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<CollectionListBean> response) {
                        super.onError(response);
                        dissLoading();
                        // On a transport or parse failure, the toast shows the response's message
                        // instead of a body msg.
                        Toast.makeText(mContext, response.message(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void eventBusRespone(CancelCollectionEvent event) {
        // remove(int) removes by index, not by object, and a position outside 0..size-1 throws
        // IndexOutOfBoundsException. The whole list is then redrawn.
        subjectBeans.remove(event.getPosition());
        adapter.notifyDataSetChanged();
    }
}
