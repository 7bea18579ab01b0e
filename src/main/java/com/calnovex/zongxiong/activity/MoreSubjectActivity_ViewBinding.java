/*
 * Attaches MoreSubjectActivity's title and list views to its fields and gives the back icon a
 * debouncing click listener. This screen's onViewClicked takes no argument, so the listener drops
 * the clicked view and calls it bare. unbind clears the two fields and the listener, and only
 * once.
 */
package com.calnovex.zongxiong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.zongxiong.R;

/**
 * Binds MoreSubjectActivity's title and list, and routes the back icon to onViewClicked.
 */
public class MoreSubjectActivity_ViewBinding implements Unbinder {
    private MoreSubjectActivity target;

    private View ivTitleBarBackView;

    @UiThread
    public MoreSubjectActivity_ViewBinding(MoreSubjectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreSubjectActivity_ViewBinding(final MoreSubjectActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'", TextView.class);
        target.recyclerMoreSubject = Utils.findRequiredViewAsType(source, R.id.recycler_more_subject, "field 'recyclerMoreSubject'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'onViewClicked'");
        ivTitleBarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed because the handler has no parameter; giving the
                // handler a parameter means changing this call as well.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreSubjectActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleBarTitle = null;
        target.recyclerMoreSubject = null;

        ivTitleBarBackView.setOnClickListener(null);
        ivTitleBarBackView = null;
    }
}
