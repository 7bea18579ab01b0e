/*
 * Hosts the two main pages in one container and switches between them with the two bottom tabs.
 * onCreate reuses the fragments the fragment manager restored, or else adds both new ones under
 * the tags "home" and "mine", and then shows the home page. A tab click calls showTab, which shows
 * one fragment, hides the other and swaps the two tab colours.
 */
package com.calnovex.zongxiong.activity;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovex.zongxiong.R;
import com.calnovex.zongxiong.base.BaseActivity;
import com.calnovex.zongxiong.fragment.HomeFragment;
import com.calnovex.zongxiong.fragment.MineFragment;

/**
 * 主页: 首页和我的两个页面放在同一个容器里，底部两个标签切换，一次只显示一个。
 */
public class HomeActivity extends BaseActivity {

    @BindView(R.id.tv_home_tab_home)
    TextView tvHomeTabHome;
    @BindView(R.id.tv_home_tab_mine)
    TextView tvHomeTabMine;
    private HomeFragment homeFragment;
    private MineFragment mineFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        // After a re-creation the fragment manager has restored both fragments already.
        homeFragment = (HomeFragment) getFragmentManager().findFragmentByTag("home");
        mineFragment = (MineFragment) getFragmentManager().findFragmentByTag("mine");
        // Only the home fragment is checked because both are added together in one transaction, so
        // a missing home fragment means neither exists.
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            mineFragment = new MineFragment();
            // Both are added once and then only shown or hidden, so each keeps its state.
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_home_content, homeFragment, "home")
                    .add(R.id.fl_home_content, mineFragment, "mine")
                    .commit();
        }
        // This runs on every create, so a re-created activity also comes back on the home tab.
        showTab(true);
    }

    @OnClick({R.id.tv_home_tab_home, R.id.tv_home_tab_mine})
    public void onViewClicked(View view) {
        // Any click not on the home tab, which here can only be the mine tab, selects 我的.
        showTab(view.getId() == R.id.tv_home_tab_home);
    }

    /**
     * Shows 首页 when home is true, else 我的, and colours the selected tab.
     */
    private void showTab(boolean home) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (home) {
            transaction.show(homeFragment).hide(mineFragment);
        } else {
            transaction.show(mineFragment).hide(homeFragment);
        }
        // commit only schedules the transaction; the tab colours below change at once.
        transaction.commit();
        // screen_color marks the selected tab and gary_screen_color the other one. For example,
        // home=false gives the home tab gary_screen_color and the mine tab screen_color.
        tvHomeTabHome.setTextColor(getResources().getColor(home ? R.color.screen_color : R.color.gary_screen_color));
        tvHomeTabMine.setTextColor(getResources().getColor(home ? R.color.gary_screen_color : R.color.screen_color));
    }
}
