/*
 * Connects HomeActivity's two bottom tabs, each of which is both a bound field and a click target.
 * For each tab the binder finds the required view once and casts it to TextView for the field. It
 * keeps the plain view so unbind can remove its listener, and it attaches a debouncing listener
 * that passes the clicked view to onViewClicked. unbind clears both fields and both listeners, and
 * a second call throws.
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

/**
 * Binds HomeActivity's two bottom tabs and routes both clicks to onViewClicked.
 */
public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    private View tvHomeTabHomeView;
    private View tvHomeTabMineView;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_home_tab_home, "field 'tvHomeTabHome' and method 'onViewClicked'");
        // One lookup serves both the field and the click, so the view is cast instead of found
        // again; a view of another type at this id fails here with the field name in the message.
        target.tvHomeTabHome = Utils.castView(view, R.id.tv_home_tab_home, "field 'tvHomeTabHome'", TextView.class);
        tvHomeTabHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The view is passed on so onViewClicked can tell the two tabs apart by id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home_tab_mine, "field 'tvHomeTabMine' and method 'onViewClicked'");
        target.tvHomeTabMine = Utils.castView(view, R.id.tv_home_tab_mine, "field 'tvHomeTabMine'", TextView.class);
        tvHomeTabMineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later unbind hits the check above and throws.
        this.target = null;

        target.tvHomeTabHome = null;
        target.tvHomeTabMine = null;

        tvHomeTabHomeView.setOnClickListener(null);
        tvHomeTabHomeView = null;
        tvHomeTabMineView.setOnClickListener(null);
        tvHomeTabMineView = null;
    }
}
