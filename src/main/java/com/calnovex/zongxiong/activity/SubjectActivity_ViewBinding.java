/*
 * Connects SubjectActivity's annotated view fields and click handler to views found under a source
 * view. The one-argument constructor uses the window's decor view as the source. The two-argument
 * one looks up each id, casts it to the field's type, and routes clicks on the back and right
 * icons through a debouncing listener to onViewClicked. unbind clears the target's view fields and
 * both listeners, and throws if it is called a second time.
 */
package com.calnovex.zongxiong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.zongxiong.R;

public class SubjectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a repeated unbind is detected.
   */
  private SubjectActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View ivTitleBarBackView;
  private View ivTitleBarRightView;

  @UiThread
  public SubjectActivity_ViewBinding(SubjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectActivity_ViewBinding(final SubjectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.iv_title_bar_back, "field 'ivTitleBarBack' and method 'onViewClicked'");
    target.ivTitleBarBack = Utils.castView(view, R.id.iv_title_bar_back, "field 'ivTitleBarBack'", ImageView.class);
    ivTitleBarBackView = view;
    // A debouncing listener drops taps that arrive while an earlier tap is still being handled.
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerSubject = Utils.findRequiredViewAsType(source, R.id.recycler_subject, "field 'recyclerSubject'", RecyclerView.class);
    target.recyclerSubjectScreen = Utils.findRequiredViewAsType(source, R.id.recycler_subject_screen, "field 'recyclerSubjectScreen'", RecyclerView.class);
    target.drawerSubject = Utils.findRequiredViewAsType(source, R.id.drawer_subject, "field 'drawerSubject'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectActivity target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBarBack = null;
    target.tvTitleBarTitle = null;
    target.ivTitleBarRight = null;
    target.recyclerSubject = null;
    target.recyclerSubjectScreen = null;
    target.drawerSubject = null;

    // Removing the listeners drops their reference to the activity, so the views no longer keep it
    // reachable.
    ivTitleBarBackView.setOnClickListener(null);
    ivTitleBarBackView = null;
    ivTitleBarRightView.setOnClickListener(null);
    ivTitleBarRightView = null;
  }
}
