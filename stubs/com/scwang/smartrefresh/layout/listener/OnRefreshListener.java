/*
 * Stand-in for SmartRefreshLayout's OnRefreshListener (com.scwang.smartrefresh.layout.listener),
 * which no registry serves; see SmartRefreshLayout.java.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when a pull down at the top of the list starts a refresh.
 */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshlayout);
}
