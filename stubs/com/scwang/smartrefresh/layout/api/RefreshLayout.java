/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here serves:
 * only the members this project calls.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * A layout that refreshes on a pull down and loads more at the end of its content.
 */
public interface RefreshLayout {
    void finishRefresh();

    /**
     * Ends the refresh after the delay in ms.
     */
    void finishRefresh(int delayed);

    void finishLoadMore();

    void finishLoadMore(int delayed);

    boolean isRefreshing();

    boolean isLoading();
}
