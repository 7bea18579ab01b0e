/*
 * Binds WechatLoginActivity's back row and login image, found under the decor view or a given
 * source view, to its fields. Clicks on both go through a debouncing listener to onViewClicked.
 * unbind nulls the fields, removes both listeners, and throws IllegalStateException if it is
 * called again.
 */
package com.calnovex.zongxiong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.zongxiong.R;

public class WechatLoginActivity_ViewBinding implements Unbinder {
  private WechatLoginActivity target;

  /**
   * These views are held only so unbind can clear their listeners.
   */
  private View wcBackView;
  private View wclImgView;

  @UiThread
  public WechatLoginActivity_ViewBinding(WechatLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WechatLoginActivity_ViewBinding(final WechatLoginActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout lacks wc_back.
    view = Utils.findRequiredView(source, R.id.wc_back, "field 'wcBack' and method 'onViewClicked'");
    target.wcBack = Utils.castView(view, R.id.wc_back, "field 'wcBack'", LinearLayout.class);
    wcBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wcl_img, "field 'wclImg' and method 'onViewClicked'");
    target.wclImg = Utils.castView(view, R.id.wcl_img, "field 'wclImg'", ImageView.class);
    wclImgView = view;
    // Both views share one handler, which tells them apart by view id.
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
    WechatLoginActivity target = this.target;
    // target is set to null right after this check, so the check catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wcBack = null;
    target.wclImg = null;

    // The listeners reach the activity; clearing them lets the activity be released.
    wcBackView.setOnClickListener(null);
    wcBackView = null;
    wclImgView.setOnClickListener(null);
    wclImgView = null;
  }
}
