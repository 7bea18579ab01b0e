/*
 * Binds ColumnDetailsActivity's annotated fields to its views and routes clicks on the back and
 * share icons to onViewClicked. The one-argument constructor searches the activity's decor view,
 * and the two-argument constructor searches any given root. Both fail at once if a required view
 * is missing or has the wrong type. The two clickable views are also kept here, so unbind can
 * remove their listeners after it nulls the activity's fields.
 */
package com.calnovex.zongxiong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.zongxiong.R;

public class ColumnDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call finds it null and throws.
   */
  private ColumnDetailsActivity target;

  private View ivTitleBarBackView;

  private View ivTitleBarRightView;

  @UiThread
  public ColumnDetailsActivity_ViewBinding(ColumnDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColumnDetailsActivity_ViewBinding(final ColumnDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "field 'ivTitleBarBack' and method 'onViewClicked'");
    target.ivTitleBarBack = Utils.castView(view, R.id.iv_title_bar_back, "field 'ivTitleBarBack'", ImageView.class);
    ivTitleBarBackView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title view has no click handler, so it is only looked up and checked for its type.
    target.tvTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_bar_right, "field 'ivTitleBarRight' and method 'onViewClicked'");
    target.ivTitleBarRight = Utils.castView(view, R.id.iv_title_bar_right, "field 'ivTitleBarRight'", ImageView.class);
    ivTitleBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvColumnDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_column_details_name, "field 'tvColumnDetailsName'", TextView.class);
    target.tvColumnDetailsResources = Utils.findRequiredViewAsType(source, R.id.tv_column_details_resources, "field 'tvColumnDetailsResources'", TextView.class);
    target.webColumnDetails = Utils.findRequiredViewAsType(source, R.id.web_column_details, "field 'webColumnDetails'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so unbind can succeed only once.
    this.target = null;

    target.ivTitleBarBack = null;
    target.tvTitleBarTitle = null;
    target.ivTitleBarRight = null;
    target.tvColumnDetailsName = null;
    target.tvColumnDetailsResources = null;
    target.webColumnDetails = null;

    // Removing the listeners drops the references their anonymous classes hold to the activity.
    ivTitleBarBackView.setOnClickListener(null);
    ivTitleBarBackView = null;
    ivTitleBarRightView.setOnClickListener(null);
    ivTitleBarRightView = null;
  }
}
