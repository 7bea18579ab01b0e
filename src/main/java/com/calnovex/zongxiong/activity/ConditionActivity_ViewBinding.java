/*
 * Binds ConditionActivity's annotated fields to its views and sends clicks on three views to
 * onViewClicked: the back icon, the collect icon and the view with id iv_title_bar. When only the
 * activity is given, lookups start from its decor view. A required view that is missing or has the
 * wrong type fails at once. The three clicked views are kept here, so unbind can remove their
 * listeners after it nulls the activity's view fields and its own target.
 */
package com.calnovex.zongxiong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.zongxiong.R;

public class ConditionActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind call throws.
   */
  private ConditionActivity target;

  private View ivTitleBarBackView;

  private View ivTitleBarRightView;

  private View ivTitleBarView;

  @UiThread
  public ConditionActivity_ViewBinding(ConditionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConditionActivity_ViewBinding(final ConditionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "field 'ivTitleBarBack' and method 'onViewClicked'");
    target.ivTitleBarBack = Utils.castView(view, R.id.iv_title_bar_back, "field 'ivTitleBarBack'", ImageView.class);
    ivTitleBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_bar_right, "field 'ivTitleBarRight' and method 'onViewClicked'");
    target.ivTitleBarRight = Utils.castView(view, R.id.iv_title_bar_right, "field 'ivTitleBarRight'", ImageView.class);
    ivTitleBarRightView = view;
    // Debounced, so a quick double tap on the collect icon reaches onViewClicked once and sends a
    // single collection request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvConditionSujectName = Utils.findRequiredViewAsType(source, R.id.tv_condition_suject_name, "field 'tvConditionSujectName'", TextView.class);
    target.tvConditionSujectSonName = Utils.findRequiredViewAsType(source, R.id.tv_condition_suject_son_name, "field 'tvConditionSujectSonName'", TextView.class);
    target.tvConditionContent = Utils.findRequiredViewAsType(source, R.id.tv_condition_content, "field 'tvConditionContent'", TextView.class);
    // This view is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_title_bar, "method 'onViewClicked'");
    ivTitleBarView = view;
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
    ConditionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, which makes unbind succeed only once.
    this.target = null;

    target.ivTitleBarBack = null;
    target.tvTitleBarTitle = null;
    target.ivTitleBarRight = null;
    target.tvConditionSujectName = null;
    target.tvConditionSujectSonName = null;
    target.tvConditionContent = null;

    ivTitleBarBackView.setOnClickListener(null);
    ivTitleBarBackView = null;
    ivTitleBarRightView.setOnClickListener(null);
    ivTitleBarRightView = null;
    // Removing each listener releases the reference it holds to the activity.
    ivTitleBarView.setOnClickListener(null);
    ivTitleBarView = null;
  }
}
