/*
 * Binds CollectionActivity's back icon, title and RecyclerView fields from the layout, and routes
 * debounced back-icon clicks to onViewClicked. unbind nulls those fields and detaches the
 * listener, and it may run only once.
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

public class CollectionActivity_ViewBinding implements Unbinder {
    private CollectionActivity target;

    private View ivTitleBarBackView;

    @UiThread
    public CollectionActivity_ViewBinding(CollectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
        this.target = target;

        View view;
        // The back icon is both a field and a click target, so one lookup serves both. It is found
        // once, cast to ImageView for the field, and kept as ivTitleBarBackView for unbind.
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
        target.recyclerCollection = Utils.findRequiredViewAsType(source, R.id.recycler_collection, "field 'recyclerCollection'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionActivity target = this.target;
        // Throws if unbind already ran, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTitleBarBack = null;
        target.tvTitleBarTitle = null;
        target.recyclerCollection = null;

        // Detaching the listener drops the anonymous listener, which holds a reference to the
        // activity.
        ivTitleBarBackView.setOnClickListener(null);
        ivTitleBarBackView = null;
    }
}
