/*
 * Shows the account screen: a header with an avatar and a login prompt, a fixed four-row menu
 * list, and a logout button. The shared Constant.TOKEN string decides the logged-in state.
 * onResume and the two network callbacks update the header from it, and two menu rows and both
 * buttons check it before acting. Preference values in the "userInfo" store supply the WeChat
 * openId, name and avatar URL, used both to show the avatar and to send a login request. A
 * successful login stores the returned token in preferences and in Constant.TOKEN, and a
 * successful logout clears both and sets the isExit flag.
 */
package com.calnovex.zongxiong.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.calnovex.zongxiong.activity.AboutActivity;
import com.calnovex.zongxiong.activity.CollectionActivity;
import com.calnovex.zongxiong.activity.FeedBackActivity;
import com.calnovex.zongxiong.activity.RecommendActivity;
import com.calnovex.zongxiong.activity.WechatLoginActivity;
import com.calnovex.zongxiong.bean.MineListBean;
import com.calnovex.zongxiong.bean.UserBean;
import com.calnovex.zongxiong.config.ApiConfigs;
import com.calnovex.zongxiong.config.Constant;
import com.calnovex.zongxiong.event.EventCenter;
import com.calnovex.zongxiong.http.JsonCallback;
import com.calnovex.zongxiong.ui.BaseLazyFragment;
import com.calnovex.zongxiong.ui.RoundImageView;
import com.calnovex.zongxiong.ui.recycler.BaseReHolder;
import com.calnovex.zongxiong.ui.recycler.SingleReAdpt;
import com.calnovex.zongxiong.util.SharedUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:我的
 */
public class MineFragment extends BaseLazyFragment {
    @BindView(R.id.iv_mine_head)
    RoundImageView ivMineHead;
    @BindView(R.id.tv_mine_login_regist)
    TextView tvMineLoginRegist;
    @BindView(R.id.ll_mine_login)
    LinearLayout llMineLogin;
    @BindView(R.id.recycler_mine)
    RecyclerView recyclerMine;
    @BindView(R.id.btn_exit_login)
    Button btnExitLogin;
    /**
     * Set in onCreateView from the binding call and released in onDestroyView; the bound view
     * fields are only usable between those two points.
     */
    Unbinder unbinder;
    private Context mContext;
    /**
     * Menu rows in display order; the click handler in initRecycler switches on position, so
     * indices 0 to 3 here must match the cases there.
     */
    private List<MineListBean> mineListBeans = new ArrayList<>();
    private SingleReAdpt adapter;

    @Override
    protected void initData() {
        // This order fixes the positions used in the click switch: 0 opens collection, 1 about, 2
        // feedback, 3 recommend.
        mineListBeans.add(new MineListBean("我的收藏", R.mipmap.icon_mine_collction));
        mineListBeans.add(new MineListBean("关于我们", R.mipmap.icon_about));
        mineListBeans.add(new MineListBean("意见反馈", R.mipmap.icon_feedback));
        mineListBeans.add(new MineListBean("推荐好友", R.mipmap.icon_recommend));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view, and binding must come next so recyclerMine is set
        // before initRecycler uses it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        mContext = getContext();
        // Initialises SharedUtils with the "userInfo" name before any getString call in onResume
        // or the click handler reads the stored WeChat values.
        SharedUtils.init(mContext, "userInfo");
        initRecycler();
        return view;
    }

    private void initRecycler() {
        recyclerMine.setLayoutManager(new LinearLayoutManager(mContext));
        // Each row's icon resource and text come from its MineListBean; the adapter reads the same
        // list object that initData fills.
        adapter = new SingleReAdpt<MineListBean>(mContext, mineListBeans, R.layout.item_mine) {
            @Override
            public void BindAdapterData(BaseReHolder mHolder, int mPosition, MineListBean mT) {
                ImageView iv_item = mHolder.getView(R.id.iv_item_mine);
                TextView tv_item = mHolder.getView(R.id.tv_item_mine);
                iv_item.setImageResource(mT.getImgResorce());
                tv_item.setText(mT.getContent());
            }
        };
        recyclerMine.setAdapter(adapter);
        adapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parentView, View childView, int position) {
                // Rows 0 and 2 need a non-empty token and otherwise show a not-logged-in toast;
                // rows 1 and 3 open without one; any other position does nothing.
                switch (position) {
                    case 0:                     //收藏
                        if(!TextUtils.isEmpty(Constant.TOKEN)){
                            startActivity(new Intent(mContext, CollectionActivity.class));
                        }else {
                            Toast.makeText(mContext, "当前未登陆,请先登录!",Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:                    //关于我们
                        startActivity(new Intent(mContext, AboutActivity.class));
                        break;
                    case 2:                    //意见反馈
                        if(!TextUtils.isEmpty(Constant.TOKEN)){
                            startActivity(new Intent(mContext, FeedBackActivity.class));
                        }else {
                            Toast.makeText(mContext, "当前未登陆,请先登录!",Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 3:                   //推荐好友
                        startActivity(new Intent(mContext, RecommendActivity.class));
                        break;
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so a token set while it was hidden is reflected
        // here. With a token, the stored avatar URL is loaded, with icon_head used if the load
        // fails, and the login prompt is hidden.
        if(!TextUtils.isEmpty(Constant.TOKEN)){
            Glide.with(this).load(SharedUtils.getString("wx_headimg")).error(R.mipmap.icon_head).into(ivMineHead);
            tvMineLoginRegist.setVisibility(View.GONE);
        }else {
            tvMineLoginRegist.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.ll_mine_login, R.id.btn_exit_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_mine_login:                    //登陆注册
                // Three cases: with no stored openId, the WeChat login screen opens; with a stored
                // openId but no token, login is sent with the stored openId, name and avatar URL;
                // with both present, nothing happens.
                if (TextUtils.isEmpty(SharedUtils.getString("wx_openId"))) {
                    startActivity(new Intent(mContext, WechatLoginActivity.class));
                } else {
                    //执行登录操作
                    if(TextUtils.isEmpty(Constant.TOKEN)){
                        login(SharedUtils.getString("wx_openId"),SharedUtils.getString("wx_name"),SharedUtils.getString("wx_headimg"));
                    }
                }
                break;
            case R.id.btn_exit_login:                //退出登录
                // Logout is requested only when a token exists; otherwise a not-logged-in toast is
                // shown and no request is sent.
                if (!TextUtils.isEmpty(Constant.TOKEN)){
                    exitLogin();
                }else {
                    Toast.makeText(mContext, "当前未登陆!",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Posts the WeChat identity to the login endpoint, tagged with this fragment, and JsonCallback
     * parses the reply into a UserBean.
     */
    private void login(String openId, String nickName, String headImgUrl) {
        OkGo.<UserBean>post(ApiConfigs.WECHAT_LOGIN)
                .tag(this)
                .params("openId", openId)
                .params("nickName", nickName)
                .params("headImgUrl", headImgUrl)
                .execute(new JsonCallback<UserBean>(){
                    @Override
                    public void onSuccess(Response<UserBean> response) {
                        // Success is judged by the body's code field equalling 2000, not by the
                        // HTTP status; any other code shows the body's msg as a toast.
                        if(response.body().getCode() == 2000){
                            // The token is written to preferences and to Constant.TOKEN so that
                            // onResume and the click checks see the logged-in state; isExit is set
                            // false to match.
                            SharedUtils.put("token",response.body().getData().getToken());
                            Constant.TOKEN = response.body().getData().getToken();
                            Glide.with(mContext).load(SharedUtils.getString("wx_headimg")).error(R.mipmap.icon_head).into(ivMineHead);
                            tvMineLoginRegist.setVisibility(View.GONE);
                            SharedUtils.put("isExit",false);
                        }else {
                            Toast.makeText(mContext,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<UserBean> response) {
                        super.onError(response);
                        // On a network or parse failure, the response message is shown as a toast.
                        Toast.makeText(mContext,response.message(),Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void exitLogin(){
        // The loading indicator shown here is dismissed in both the success and the error
        // callback.
        showLoading(mContext);
        OkGo.<String>post(ApiConfigs.EXIT_LOGIN)
                .tag(this)
                .headers("token", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dissLoading();
                        // Unlike login, success here is the HTTP status 200, and the string body
                        // is never read.
                        if (response.code() == 200) {
                            // Resets the header to the default avatar and shows the login prompt,
                            // then clears the token in memory and in preferences and sets isExit
                            // true.
                            ivMineHead.setImageResource(R.mipmap.icon_head);
                            tvMineLoginRegist.setVisibility(View.VISIBLE);
                            Constant.TOKEN = "";
                            Toast.makeText(mContext, "退出成功", Toast.LENGTH_SHORT).show();
                            SharedUtils.put("isExit",true);
                            SharedUtils.put("token","");
                        }else {
                            Toast.makeText(mContext,response.message(),Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(mContext, response.message(), Toast.LENGTH_SHORT).show();
                        dissLoading();
                    }
                });
    }
}
