/*
 * Stand-in for SmartRefreshLayout's OnLoadmoreListener (com.scwang.smartrefresh.layout.listener),
 * which no registry serves; see SmartRefreshLayout.java.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when a pull up at the end of the list (or, if enabled, reaching the end) starts a load-more.
 */
public interface OnLoadmoreListener {

    void onLoadmore(RefreshLayout refreshlayout);
}
