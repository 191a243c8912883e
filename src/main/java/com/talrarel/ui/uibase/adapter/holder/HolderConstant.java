/*
 * Negative view-type ids for the status rows; the four Holder*Bean classes each return one of the
 * first four from getViewType.
 */
package com.talrarel.ui.uibase.adapter.holder;

public class HolderConstant {
    /**
     * 网络错误提示
     */
    public static final int TYPE_NET_ERROR_HOLDER = -10005;
    /**
     * 加载错误提示
     */
    public static final int TYPE_ERROR_HOLDER     = -10006;
    /**
     * 加载中提示
     */
    public static final int TYPE_LOADING_HOLDER   = -10007;
    /**
     * 空提示
     */
    public static final int TYPE_EMPTY_HOLDER     = -10008;

    /**
     * 没有更多数据提示
     */
    public static final int TYPE_NO_MORE_DATA_TIPS = -10009;
}
