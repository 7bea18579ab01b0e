/*
 * Connects MineFragment's annotated view fields and its click method to the inflated layout. The
 * constructor finds each of the five required views by id and assigns it to the fragment's field.
 * It also attaches debouncing click listeners to the login area and the logout button, and both
 * listeners call onViewClicked. unbind reverses this: it nulls the fragment's fields and removes
 * the two listeners, and it can run only once.
 */
package com.calnovex.zongxiong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.zongxiong.R;
import com.calnovex.zongxiong.ui.RoundImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Kept so unbind can remove the listener set on this view.
   */
  private View llMineLoginView;

  private View btnExitLoginView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is missing or has a
    // different type.
    target.ivMineHead = Utils.findRequiredViewAsType(source, R.id.iv_mine_head, "field 'ivMineHead'", RoundImageView.class);
    target.tvMineLoginRegist = Utils.findRequiredViewAsType(source, R.id.tv_mine_login_regist, "field 'tvMineLoginRegist'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_login, "field 'llMineLogin' and method 'onViewClicked'");
    target.llMineLogin = Utils.castView(view, R.id.ll_mine_login, "field 'llMineLogin'", LinearLayout.class);
    llMineLoginView = view;
    // DebouncingOnClickListener ignores clicks that come too close together, so a fast double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerMine = Utils.findRequiredViewAsType(source, R.id.recycler_mine, "field 'recyclerMine'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_exit_login, "field 'btnExitLogin' and method 'onViewClicked'");
    target.btnExitLogin = Utils.castView(view, R.id.btn_exit_login, "field 'btnExitLogin'", Button.class);
    btnExitLoginView = view;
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
    MineFragment target = this.target;
    // target is cleared on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMineHead = null;
    target.tvMineLoginRegist = null;
    target.llMineLogin = null;
    target.recyclerMine = null;
    target.btnExitLogin = null;

    // Removing the listeners drops the hold that the anonymous listener classes keep on the
    // fragment through target.
    llMineLoginView.setOnClickListener(null);
    llMineLoginView = null;
    btnExitLoginView.setOnClickListener(null);
    btnExitLoginView = null;
  }
}
