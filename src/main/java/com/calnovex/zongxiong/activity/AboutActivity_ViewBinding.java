/*
 * Connects AboutActivity's views to the layout. The constructor fills its two TextView fields and
 * gives the back icon a debounced click listener that calls onViewClicked. unbind clears them
 * again, so the activity no longer references the views.
 */
package com.calnovex.zongxiong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.zongxiong.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    private View ivTitleBarBackView;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // With no explicit root, lookups search the window's decor view, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'", TextView.class);
        target.abVs = Utils.findRequiredViewAsType(source, R.id.ab_vs, "field 'abVs'", TextView.class);
        // The activity has no field for the back icon, so the view is kept here only so that
        // unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "method 'onViewClicked'");
        ivTitleBarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        // A second unbind throws here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleBarTitle = null;
        target.abVs = null;

        ivTitleBarBackView.setOnClickListener(null);
        ivTitleBarBackView = null;
    }
}
