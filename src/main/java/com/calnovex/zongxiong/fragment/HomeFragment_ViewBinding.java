/*
 * Connects HomeFragment's annotated fields and click method to the views of its inflated layout.
 * The constructor looks up each id in the source view, casts it to the field's type and stores it.
 * The search bar and the headline also get debouncing click listeners that forward to
 * onViewClicked. unbind reverses this once: it nulls every field it set, detaches both listeners
 * and clears its own target, so a second call throws.
 */
package com.calnovex.zongxiong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.zongxiong.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept so unbind can still remove the click listeners after the fragment's own fields have been
   * cleared.
   */
  private View llHomeSearchView;
  private View tvHomeHeadlinesContentView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field and method if the layout has no view with this id,
    // rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.ll_home_search, "field 'llHomeSearch' and method 'onViewClicked'");
    target.llHomeSearch = Utils.castView(view, R.id.ll_home_search, "field 'llHomeSearch'", LinearLayout.class);
    llHomeSearchView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the view to
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_headlines_content, "field 'tvHomeHeadlinesContent' and method 'onViewClicked'");
    target.tvHomeHeadlinesContent = Utils.castView(view, R.id.tv_home_headlines_content, "field 'tvHomeHeadlinesContent'", TextView.class);
    tvHomeHeadlinesContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The recycler views take no clicks, so each is found and cast in a single step.
    target.recyclerHomeTab = Utils.findRequiredViewAsType(source, R.id.recycler_home_tab, "field 'recyclerHomeTab'", RecyclerView.class);
    target.recyclerHomeColumn = Utils.findRequiredViewAsType(source, R.id.recycler_home_column, "field 'recyclerHomeColumn'", RecyclerView.class);
    target.recyclerHomeRecommend = Utils.findRequiredViewAsType(source, R.id.recycler_home_recommend, "field 'recyclerHomeRecommend'", RecyclerView.class);
    target.recyclerHomeBanner = Utils.findRequiredViewAsType(source, R.id.recycler_home_banner, "field 'recyclerHomeBanner'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later call fail at the check above.
    this.target = null;

    target.llHomeSearch = null;
    target.tvHomeHeadlinesContent = null;
    target.recyclerHomeTab = null;
    target.recyclerHomeColumn = null;
    target.recyclerHomeRecommend = null;
    target.recyclerHomeBanner = null;

    llHomeSearchView.setOnClickListener(null);
    llHomeSearchView = null;
    tvHomeHeadlinesContentView.setOnClickListener(null);
    tvHomeHeadlinesContentView = null;
  }
}
