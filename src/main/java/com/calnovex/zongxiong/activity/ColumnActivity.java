/*
 * Shows a paged article list for one category, chosen by the cateId extra, which also picks the
 * title for cateId 1 to 3. Pull-to-refresh resets to page 1 and load-more advances the page; both
 * set isRefresh before calling getData, which posts page, pageSize 10 and cateId. A successful
 * response replaces the list on refresh or is appended on load-more. finishFailed closes the
 * matching indicator and rolls back a failed load-more page. Tapping a row opens
 * ColumnDetailsActivity with the article id.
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

import com.bumptech.glide.Glide;
import com.calnovex.zongxiong.R;
import com.calnovex.zongxiong.base.BaseActivity;
import com.calnovex.zongxiong.bean.FindListBean;
import com.calnovex.zongxiong.config.ApiConfigs;
import com.calnovex.zongxiong.config.Constant;
import com.calnovex.zongxiong.http.JsonCallback;
import com.calnovex.zongxiong.ui.recycler.BaseReHolder;
import com.calnovex.zongxiong.ui.recycler.SingleReAdpt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 栏目列表
 */
public class ColumnActivity extends BaseActivity {


    private static final String TAG = "ColumnActivity";

    @BindView(R.id.iv_title_bar_back)
    ImageView ivTitleBarBack;
    @BindView(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @BindView(R.id.recycler_column)
    RecyclerView recyclerColumn;
    @BindView(R.id.refresh_column)
    SmartRefreshLayout refreshColumn;
    private Context mContext;
    /**
     * The category sent with each request. It is 0 when the extra is missing, which leaves the
     * title unset.
     */
    private int cateId;
    /**
     * The 1-based number of the last requested page. Load-more increments it before the request,
     * and finishFailed decrements it when a load-more fails.
     */
    private int pageNo = 1;
    /**
     * Set by the refresh and load-more listeners and read when the response arrives, to choose
     * between clear-and-finishRefresh and append-and-finishLoadmore. It starts false, so the first
     * load from onCreate takes the load-more branch.
     */
    private boolean isRefresh;
    private List<FindListBean.DataBean.ListBean> findListBeans = new ArrayList<>();
    private SingleReAdpt adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column);
        ButterKnife.bind(this);
        mContext = this;
        cateId = getIntent().getIntExtra("cateId", 0);
        initTitle();
        initRecycler();
        getData();
    }

    private void initTitle() {
        // Any cateId other than 1, 2 or 3 keeps the layout's default title text.
        switch (cateId) {
            case 1:
                tvTitleBarTitle.setText("养生");
                break;
            case 2:
                tvTitleBarTitle.setText("常见病");
                break;
            case 3:
                tvTitleBarTitle.setText("预防知识");
                break;
            default:
                break;
        }
    }

    private void initRecycler() {
        // Load-more runs only when the user pulls up, not automatically on reaching the bottom.
        refreshColumn.setEnableAutoLoadmore(false);

        refreshColumn.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                isRefresh = true;
                getData();
            }
        });
        refreshColumn.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with pages 1 and 2 loaded, pageNo becomes 3 and page 3 is appended on
                // success; on failure, finishFailed sets it back to 2.
                pageNo = pageNo + 1;
                isRefresh = false;
                getData();
            }
        });

        recyclerColumn.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SingleReAdpt<FindListBean.DataBean.ListBean>(mContext, findListBeans, R.layout.item_home_recommend) {
            @Override
            public void BindAdapterData(BaseReHolder mHolder, int position, FindListBean.DataBean.ListBean bean) {
                final ImageView item_home_recommend_icon = mHolder.getView(R.id.iv_item_home_recommend);
                TextView item_home_recommend_name = mHolder.getView(R.id.tv_item_home_recommend_tilte);
                TextView item_home_recommend_source = mHolder.getView(R.id.tv_item_home_recommend_source);

                // Glide loads the thumbnail into the row's image asynchronously, while title and
                // description are set directly.
                Glide.with(mContext).load(bean.getThumbnail()).into(item_home_recommend_icon);
                item_home_recommend_name.setText(bean.getTitle());
                item_home_recommend_source.setText(bean.getDescription());
            }
        };

        recyclerColumn.setAdapter(adapter);
        adapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                Intent intent = new Intent(mContext, ColumnDetailsActivity.class);
                // Only the article id is passed, under the key artId.
                intent.putExtra("artId", findListBeans.get(position).getId());
                startActivity(intent);
            }
        });

    }


    /**
     * 获取栏目列表
     */
    private void getData() {
        showLoading(mContext);
        OkGo.<FindListBean>post(ApiConfigs.FIND_LIST)
                .tag(this)
                .headers("token", Constant.TOKEN)
                .params("page", pageNo)
                .params("pageSize", 10)
                .params("cateId", cateId)
                .execute(new JsonCallback<FindListBean>() {
                    @Override
                    public void onSuccess(Response<FindListBean> response) {
                        dissLoading();
                        // On code 2000, a refresh clears the old rows only once new data has
                        // arrived, while a load-more appends. Example: a refresh returning 10
                        // items leaves exactly those 10, and a following load-more of 10 makes 20.
                        if (response.body().getCode() == 2000) {
                            if (isRefresh) {
                                findListBeans.clear();
                                refreshColumn.finishRefresh();
                            } else {
                                refreshColumn.finishLoadmore();
                            }
                            findListBeans.addAll(response.body().getData().getList());
                            adapter.notifyDataSetChanged();
                        } else {
                            // Any other code is handled like a network error: the indicator is
                            // closed and a load-more page is rolled back.
                            finishFailed();
                            Toast.makeText(mContext, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<FindListBean> response) {
                        super.onError(response);
                        dissLoading();
                        finishFailed();
                        Toast.makeText(mContext, response.message(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Ends the refresh or load-more indicator of a failed request. A failed load-more takes its
     * page number back, so the next pull up asks for that page again.
     */
    private void finishFailed() {
        if (isRefresh) {
            refreshColumn.finishRefresh();
        } else {
            pageNo = pageNo - 1;
            refreshColumn.finishLoadmore();
        }
    }

    @OnClick(R.id.iv_title_bar_back)
    public void onViewClicked() {
        finish();
    }
}
