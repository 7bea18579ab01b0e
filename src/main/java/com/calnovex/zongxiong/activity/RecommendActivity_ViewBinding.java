/*
 * Connects a RecommendActivity to its views. The constructor looks up seven views by id under the
 * source view and stores each one in the activity's matching field. It wires six of them to a
 * debouncing click listener that forwards to onViewClicked. Those six clickable views are also
 * kept in private fields so unbind can later clear their listeners. unbind nulls the activity's
 * fields and the stored views, and it works only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.calnovex.zongxiong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.zongxiong.R;

public class RecommendActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null means the bindings have been released.
   */
  private RecommendActivity target;

  private View backClickView;
  private View wechatCircleClickView;
  private View wechatClickView;
  private View qqClickView;
  private View qzoneClickView;
  private View popBackClickView;

  @UiThread
  public RecommendActivity_ViewBinding(RecommendActivity activity) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // are found.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent. A layout that lacks one
    // of these ids therefore fails here, not later as a null field.
    view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "field 'ivTitleBarBack' and method 'onViewClicked'");
    target.ivTitleBarBack = Utils.castView(view, R.id.iv_title_bar_back, "field 'ivTitleBarBack'", ImageView.class);
    backClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still pending,
    // so a rapid double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title TextView gets no listener, so no click view is stored for it.
    target.tvTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share_wechat_circle, "field 'llShareWechatCircle' and method 'onViewClicked'");
    target.llShareWechatCircle = Utils.castView(view, R.id.ll_share_wechat_circle, "field 'llShareWechatCircle'", LinearLayout.class);
    wechatCircleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_wechat, "field 'llShareWechat' and method 'onViewClicked'");
    target.llShareWechat = Utils.castView(view, R.id.ll_share_wechat, "field 'llShareWechat'", LinearLayout.class);
    wechatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_qq, "field 'llShareQq' and method 'onViewClicked'");
    target.llShareQq = Utils.castView(view, R.id.ll_share_qq, "field 'llShareQq'", LinearLayout.class);
    qqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_qzone, "field 'llShareQzone' and method 'onViewClicked'");
    target.llShareQzone = Utils.castView(view, R.id.ll_share_qzone, "field 'llShareQzone'", LinearLayout.class);
    qzoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_back, "field 'popBack' and method 'onViewClicked'");
    target.popBack = Utils.castView(view, R.id.pop_back, "field 'popBack'", LinearLayout.class);
    popBackClickView = view;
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
    RecommendActivity target = this.target;
    // Guards against a second unbind. Target is copied to a local before the field is cleared so
    // the activity's fields below can still be reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBarBack = null;
    target.tvTitleBarTitle = null;
    target.llShareWechatCircle = null;
    target.llShareWechat = null;
    target.llShareQq = null;
    target.llShareQzone = null;
    target.popBack = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // anonymous listeners that capture target.
    backClickView.setOnClickListener(null);
    backClickView = null;
    wechatCircleClickView.setOnClickListener(null);
    wechatCircleClickView = null;
    wechatClickView.setOnClickListener(null);
    wechatClickView = null;
    qqClickView.setOnClickListener(null);
    qqClickView = null;
    qzoneClickView.setOnClickListener(null);
    qzoneClickView = null;
    popBackClickView.setOnClickListener(null);
    popBackClickView = null;
  }
}
