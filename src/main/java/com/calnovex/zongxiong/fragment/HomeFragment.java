/*
 * Builds the home screen: a search entry, a headline line, a five-column grid of department tabs,
 * horizontal strips of column and banner images, and a vertical list of recommended articles. Tab,
 * column and banner contents are fixed local resources filled in initData. The headline and the
 * recommended list come from one token-authenticated POST, whose success callback stores the
 * response data and refills the recommend list. onCreateView binds the views, builds each
 * RecyclerView with its click routing, then starts the request. Taps open other activities with
 * extras taken from the tapped item or its position.
 */
package com.calnovex.zongxiong.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.calnovex.zongxiong.R;
import com.calnovex.zongxiong.activity.ColumnActivity;
import com.calnovex.zongxiong.activity.ColumnDetailsActivity;
import com.calnovex.zongxiong.activity.MoreSubjectActivity;
import com.calnovex.zongxiong.activity.SearchActivity;
import com.calnovex.zongxiong.activity.SubjectActivity;
import com.calnovex.zongxiong.bean.HomeDataBean;
import com.calnovex.zongxiong.bean.HomeTabBean;
import com.calnovex.zongxiong.config.ApiConfigs;
import com.calnovex.zongxiong.config.Constant;
import com.calnovex.zongxiong.event.EventCenter;
import com.calnovex.zongxiong.http.JsonCallback;
import com.calnovex.zongxiong.ui.BaseLazyFragment;
import com.calnovex.zongxiong.ui.recycler.BaseReHolder;
import com.calnovex.zongxiong.ui.recycler.SingleReAdpt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseLazyFragment {
    @BindView(R.id.ll_home_search)
    LinearLayout llHomeSearch;   //搜索
    @BindView(R.id.tv_home_headlines_content)
    TextView tvHomeHeadlinesContent;   //热点头条
    @BindView(R.id.recycler_home_tab)
    RecyclerView recyclerHomeTab;   //tab
    @BindView(R.id.recycler_home_column)
    RecyclerView recyclerHomeColumn;   //栏目
    @BindView(R.id.recycler_home_recommend)
    RecyclerView recyclerHomeRecommend;

    @BindView(R.id.recycler_home_banner)
    RecyclerView recyclerHomeBanner;

    /**
     * Payload of the last successful response; it stays null until a request succeeds, which the
     * headline click checks before reading it.
     */
    private HomeDataBean.DataBean dataBean;

    Unbinder unbinder;

    /**
     * Fixed tab entries in display order; the click handler treats index 9, the tenth and last
     * entry 更多, differently from the rest.
     */
    private List<HomeTabBean> tabBeans = new ArrayList<>();
    /**
     * Drawable resource ids for the column strip; a column's position plus one becomes the cateId
     * it opens.
     */
    private List<Integer> columnLists = new ArrayList<>();
    /**
     * Recommended articles from the latest successful response, refilled in place so the adapter
     * built over this list can be notified.
     */
    private List<HomeDataBean.DataBean.TodayPushBean> recommendBeans = new ArrayList<>();
    /**
     * Drawable ids for the banner slides; their order decides which artId a tap opens.
     */
    private List<Integer> bannerImgs = new ArrayList<>();
    private List<Integer> tabImgs = new ArrayList<>();

    private SingleReAdpt tabAdapter;
    private SingleReAdpt columnAdapter;
    private SingleReAdpt recommendAdapter;
    private SingleReAdpt bannerAdapter;

    private Context mContext;

    /**
     * Fills only the local resource lists; the server-driven headline and recommend list are
     * filled later by getData. The tab click later reads each HomeTabBean back through getTabStr
     * and getTypeId.
     */
    @Override
    protected void initData() {
        tabBeans.add(new HomeTabBean("内科", R.mipmap.icon_nk, 17, "3"));
        tabBeans.add(new HomeTabBean("外科", R.mipmap.icon_wk, 16, "4"));
        tabBeans.add(new HomeTabBean("妇产科", R.mipmap.icon_fck, 15, "5"));
        tabBeans.add(new HomeTabBean("儿科", R.mipmap.icon_pediatrics, 14, "80"));
        tabBeans.add(new HomeTabBean("五官科", R.mipmap.icon_wg, 13, "79"));
        tabBeans.add(new HomeTabBean("肿瘤科", R.mipmap.icon_zl, 12, "19"));
        tabBeans.add(new HomeTabBean("皮肤病科", R.mipmap.icon_pf, 11, "13"));
        tabBeans.add(new HomeTabBean("中医科", R.mipmap.icon_zy, 10, "50"));
        tabBeans.add(new HomeTabBean("感染病科", R.mipmap.icon_grb, 9, "16"));
        tabBeans.add(new HomeTabBean("更多", R.mipmap.icon_more, 0, "0"));

        columnLists.add(R.mipmap.icon_column_ys);
        columnLists.add(R.mipmap.icon_column_cjb);
        columnLists.add(R.mipmap.icon_column_yf);

        bannerImgs.add(R.mipmap.banner);
        bannerImgs.add(R.mipmap.banner2);
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Order matters here: ButterKnife must bind before any RecyclerView field is touched, and
     * mContext must be set before the layout managers and adapters are built with it. getData runs
     * last because its success callback notifies recommendAdapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        initTabRecycler();
        initColumnRecycler();
        initRecommendRecycler();
        initBannerRecycler();
        getData();
        return view;
    }

    /**
     * Horizontal image strip with nested scrolling turned off, so it does not join a parent's
     * nested scroll. It reuses the column item layout, since both items show a single image.
     */
    private void initBannerRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerHomeBanner.setLayoutManager(manager);
        recyclerHomeBanner.setNestedScrollingEnabled(false);
        bannerAdapter = new SingleReAdpt<Integer>(mContext, bannerImgs, R.layout.item_home_column) {
            @Override
            public void BindAdapterData(BaseReHolder helper, int position, Integer item) {
                ImageView img = helper.getView(R.id.iv_item_home_column);
                img.setImageResource(item);
            }
        };
        recyclerHomeBanner.setAdapter(bannerAdapter);
        bannerAdapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                Intent intent = new Intent(mContext, ColumnDetailsActivity.class);
                if (position == 0) {
                    intent.putExtra("artId", 35);
                } else {
                    intent.putExtra("artId", 36);
                }
                startActivity(intent);
            }
        });
    }

    private void initTabRecycler() {
        // Five spans, so the ten tabs fill two rows of five.
        recyclerHomeTab.setLayoutManager(new GridLayoutManager(mContext, 5));
        tabAdapter = new SingleReAdpt<HomeTabBean>(mContext, tabBeans, R.layout.item_home_tab) {
            @Override
            public void BindAdapterData(BaseReHolder helper, int position, HomeTabBean item) {
                ImageView img = helper.getView(R.id.iv_item_home_tab);
                TextView title = helper.getView(R.id.tv_item_home_tab);
                img.setImageResource(item.getTabImg());
                title.setText(item.getTabStr());
            }
        };
        recyclerHomeTab.setAdapter(tabAdapter);
        tabAdapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Index 9 opens the full subject list instead of one subject. Any other index
                // sends its label as "title" and its type id as "id"; for example, index 0 sends
                // 内科 with that bean's typeId.
                if (position == 9) {
                    startActivity(new Intent(mContext, MoreSubjectActivity.class));
                } else {
                    Intent i = new Intent(mContext, SubjectActivity.class);
                    i.putExtra("title", tabBeans.get(position).getTabStr());
                    i.putExtra("id", tabBeans.get(position).getTypeId());
                    startActivity(i);
                }
            }
        });
    }


    private void initColumnRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerHomeColumn.setLayoutManager(manager);
        columnAdapter = new SingleReAdpt<Integer>(mContext, columnLists, R.layout.item_home_column) {
            @Override
            public void BindAdapterData(BaseReHolder helper, int position, Integer item) {
                ImageView img = helper.getView(R.id.iv_item_home_column);
                img.setImageResource(item);
            }
        };
        recyclerHomeColumn.setAdapter(columnAdapter);
        columnAdapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                Intent intent = new Intent(mContext, ColumnActivity.class);
                // cateId is one-based: the first column image opens category 1, the third opens
                // category 3.
                intent.putExtra("cateId", position + 1);
                startActivity(intent);
            }
        });

    }

    private void initRecommendRecycler() {
        recyclerHomeRecommend.setLayoutManager(new LinearLayoutManager(mContext));
        recommendAdapter = new SingleReAdpt<HomeDataBean.DataBean.TodayPushBean>(mContext, recommendBeans, R.layout.item_home_recommend) {
            @Override
            public void BindAdapterData(BaseReHolder helper, int position, HomeDataBean.DataBean.TodayPushBean item) {
                ImageView imageView = helper.getView(R.id.iv_item_home_recommend);
                TextView title = helper.getView(R.id.tv_item_home_recommend_tilte);
                TextView source = helper.getView(R.id.tv_item_home_recommend_source);
                // Only the first thumbnail URL is shown, loaded by Glide into the recycled
                // ImageView; the description text fills the source field.
                Glide.with(mContext).load(item.getThumbnail().get(0)).into(imageView);
                title.setText(item.getTitle());
                source.setText(item.getDescription());
            }
        };
        recyclerHomeRecommend.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                Intent intent = new Intent(mContext, ColumnDetailsActivity.class);
                // The tapped article's server id becomes artId; the position indexes
                // recommendBeans, which matches what the adapter shows after each notify.
                intent.putExtra("artId", recommendBeans.get(position).getId());
                startActivity(intent);
            }
        });
    }

    private void getData() {
        // Posts to the article-list endpoint with the token header. The request is tagged with
        // this fragment, so OkGo can cancel it by that tag.
        OkGo.<HomeDataBean>post(ApiConfigs.ART_LIST)
                .tag(this)
                .headers("token", Constant.TOKEN)
                .execute(new JsonCallback<HomeDataBean>() {


                    @Override
                    public void onSuccess(Response<HomeDataBean> response) {
                        // Only a body code of 2000 counts as success. Any other code shows the
                        // server's msg as a toast and leaves the previous headline and list
                        // untouched.
                        if (response.body().getCode() == 2000) {
                            dataBean = response.body().getData();
                            tvHomeHeadlinesContent.setText(dataBean.getZxArt().getTitle());
                            // Clearing and then calling addAll keeps the same list instance the
                            // adapter was built with, so a repeated success replaces the entries
                            // rather than appending to them.
                            recommendBeans.clear();
                            recommendBeans.addAll(dataBean.getTodayPush());
                            recommendAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(mContext, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<HomeDataBean> response) {
                        // On failure the base callback runs first, then the response message is
                        // shown as a toast.
                        super.onError(response);
                        Toast.makeText(mContext, response.message(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding, nulling the view fields and detaching the click
        // listeners; the next onCreateView creates a fresh binding.
        unbinder.unbind();
    }

    @OnClick({R.id.ll_home_search, R.id.tv_home_headlines_content})
    public void onViewClicked(View view) {
        // Both bound views share this handler; the clicked view's id picks the branch.
        switch (view.getId()) {
            case R.id.ll_home_search:
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
            case R.id.tv_home_headlines_content:
                // headline data is not there until the request has succeeded
                if (dataBean == null) {
                    break;
                }
                Intent intent = new Intent(mContext, ColumnDetailsActivity.class);
                // The headline article's id comes from the same zxArt object whose title fills the
                // headline text.
                intent.putExtra("artId", dataBean.getZxArt().getId());
                startActivity(intent);
                break;
        }
    }
}
