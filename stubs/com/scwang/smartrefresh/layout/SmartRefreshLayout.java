/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here serves:
 * only the members this project calls.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pull-to-refresh layout around one scrolling child (a SwipeRefreshLayout), which also asks for
 * more when the child is dragged past its end: at once when it reaches the end while auto
 * load-more is on, otherwise on a further pull. Load-more is on once a listener is set, unless
 * setEnableLoadMore decided it; it pauses while a load or a refresh runs and after
 * finishLoadMoreWithNoMoreData until the next refresh.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private boolean mLoading;
    private boolean mNoMoreData;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                notifyRefresh();
            }
        });
    }

    private void notifyRefresh() {
        mNoMoreData = false;
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
    }

    /**
     * Shows the refresh spinner and calls the refresh listener.
     */
    public void autoRefresh() {
        setRefreshing(true);
        notifyRefresh();
    }

    public void setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    public void setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
    }

    public void setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
    }

    /**
     * This stand-in has no elastic over-scroll, so the setting is accepted and has no effect.
     */
    public void setEnableOverScrollDrag(boolean enabled) {
    }

    /**
     * This stand-in shows no footer that new content would have to be scrolled past, so the
     * setting is accepted and has no effect.
     */
    public void setEnableScrollContentWhenLoaded(boolean enabled) {
    }

    @Override
    public void finishRefresh() {
        setRefreshing(false);
    }

    @Override
    public void finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setRefreshing(false);
            }
        }, delayed);
    }

    public void finishRefresh(boolean success) {
        setRefreshing(false);
    }

    @Override
    public void finishLoadMore() {
        mLoading = false;
    }

    @Override
    public void finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoading = false;
            }
        }, delayed);
    }

    public void finishLoadMore(boolean success) {
        mLoading = false;
    }

    public void finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
    }

    @Override
    public boolean isLoading() {
        return mLoading;
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && mLoadMoreListener != null && !mLoading && !mNoMoreData && !isRefreshing();
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Also follows the child's scrolling while refresh is off, to see it reach its end.
        return super.onStartNestedScroll(child, target, nestedScrollAxes)
                || (canLoadMore() && (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (isEnabled()) {
            super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        }
        if (!canLoadMore()) return;
        boolean atEnd = !target.canScrollVertically(1);
        boolean notFull = atEnd && !target.canScrollVertically(-1);
        if (notFull && !mEnableLoadMoreWhenContentNotFull) return;
        if (dyUnconsumed > 0 || (mEnableAutoLoadMore && dyConsumed > 0 && atEnd)) {
            mLoading = true;
            mLoadMoreListener.onLoadMore(this);
        }
    }
}
