package com.talrarel.ui.uibase.inter;

/**
 * Reports page lifecycle and custom events; isFragment tells fragment pages apart from activity
 * pages.
 */
public interface IStatistics {

    /**
     * 页面打开事件
     */
    void onPageStart(boolean isFragment, String pageName);

    /**
     * 页面关闭事件
     */
    void onPageEnd(boolean isFragment, String pageName);

    /**
     * 自定义事件上报方法
     *
     * @param eventKey 事件key
     */
    void onEvent(String eventKey);

    /**
     * 上报页面在前台停留时间
     *
     * @param duration 停留时间(毫秒)
     */
    void startPageDuration(boolean isFragment, String pageName, long duration);
}
