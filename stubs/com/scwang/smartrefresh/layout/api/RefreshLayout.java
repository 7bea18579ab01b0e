/*
 * Stand-in for SmartRefreshLayout's RefreshLayout (com.scwang.smartrefresh.layout.api), which no
 * registry serves; see SmartRefreshLayout.java.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * The layout as its listeners see it: they end a refresh or a load-more through it.
 */
public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}
