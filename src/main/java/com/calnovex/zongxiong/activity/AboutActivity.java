/*
 * Shows an about screen: once the layout is inflated and bound, it sets the title text and a
 * version label built from SystemUtils.getVerName, and it closes when the back icon is tapped.
 */
package com.calnovex.zongxiong.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovex.zongxiong.R;
import com.calnovex.zongxiong.base.BaseActivity;
import com.calnovex.zongxiong.util.SystemUtils;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @BindView(R.id.ab_vs)
    TextView abVs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        tvTitleBarTitle.setText("关于我们");
        abVs.setText("当前版本:"+SystemUtils.getVerName(this));

    }

    @OnClick(R.id.iv_title_bar_back)
    public void onViewClicked() {
        finish();
    }


}
