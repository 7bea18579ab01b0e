/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), which no registry serves: a
 * small pull-to-refresh / pull-to-load-more FrameLayout around one scrolling child (a
 * RecyclerView), with only the members this app calls. No header or footer views: while pulled,
 * the child follows the finger at half the distance and springs back on release.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A vertical drag down while the child can't scroll up calls onRefresh; a drag up while it can't
 * scroll down calls onLoadmore. A drag counts once it passes 60dp. While a refresh or a load-more
 * runs (until finishRefresh / finishLoadmore) new pulls are ignored. With auto load-more enabled
 * (the default) scrolling the child to its end also calls onLoadmore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop;
    private final float threshold;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableAutoLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private boolean dragging;
    private boolean dragDown;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View child = getChildAt(0);
            if (enableAutoLoadmore && !refreshing && !loading && loadmoreListener != null && child != null
                    && child.canScrollVertically(-1) && !child.canScrollVertically(1)) {
                loadmore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 60 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    /** false: more is loaded only on a pull up, never on merely reaching the end. */
    public void setEnableAutoLoadmore(boolean enable) {
        enableAutoLoadmore = enable;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        loading = false;
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDrag(ev.getY() - downY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = getChildAt(0);
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing below took the touch: keep it, a drag may start here.
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                startDrag(dy);
                if (dragging && child != null) {
                    child.setTranslationY((dragDown ? Math.max(0, dy) : Math.min(0, dy)) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (child != null) {
                    child.setTranslationY(0);
                }
                if (dragging && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (dragDown && dy >= threshold) {
                        refresh();
                    } else if (!dragDown && -dy >= threshold) {
                        loadmore();
                    }
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Starts a drag once the finger has moved dy past the touch slop in a direction that may pull. */
    private void startDrag(float dy) {
        if (!dragging && Math.abs(dy) > touchSlop && canPull(dy > 0)) {
            dragging = true;
            dragDown = dy > 0;
        }
    }

    /** Whether a pull in this direction may start now. */
    private boolean canPull(boolean down) {
        View child = getChildAt(0);
        if (refreshing || loading || child == null) {
            return false;
        }
        return down ? refreshListener != null && !child.canScrollVertically(-1)
                : loadmoreListener != null && !child.canScrollVertically(1);
    }

    private void refresh() {
        refreshing = true;
        refreshListener.onRefresh(this);
    }

    private void loadmore() {
        loading = true;
        loadmoreListener.onLoadmore(this);
    }
}
