/*
 * Connects ColumnActivity's fields to its layout. The back icon, title, RecyclerView and
 * SmartRefreshLayout are looked up in the given root, and the back icon gets a debounced listener
 * that calls onViewClicked. unbind undoes all of this and may run only once.
 */
package com.calnovex.zongxiong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.zongxiong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ColumnActivity_ViewBinding implements Unbinder {
    private ColumnActivity target;

    private View ivTitleBarBackView;

    @UiThread
    public ColumnActivity_ViewBinding(ColumnActivity target) {
        // The window's decor view is used as root, so setContentView must have run first or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ColumnActivity_ViewBinding(final ColumnActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the ImageView field and the click binding. The raw view is kept
        // so that unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "field 'ivTitleBarBack' and method 'onViewClicked'");
        target.ivTitleBarBack = Utils.castView(view, R.id.iv_title_bar_back, "field 'ivTitleBarBack'", ImageView.class);
        ivTitleBarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'", TextView.class);
        target.recyclerColumn = Utils.findRequiredViewAsType(source, R.id.recycler_column, "field 'recyclerColumn'", RecyclerView.class);
        // A view of a different type than the requested class makes findRequiredViewAsType throw
        // instead of assigning the field.
        target.refreshColumn = Utils.findRequiredViewAsType(source, R.id.refresh_column, "field 'refreshColumn'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ColumnActivity target = this.target;
        // Guards against a second unbind, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTitleBarBack = null;
        target.tvTitleBarTitle = null;
        target.recyclerColumn = null;
        target.refreshColumn = null;

        ivTitleBarBackView.setOnClickListener(null);
        ivTitleBarBackView = null;
    }
}
