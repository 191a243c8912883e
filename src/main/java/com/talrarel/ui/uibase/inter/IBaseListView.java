/*
 * Paged list view contract. setNewData replaces rows, addMoreData appends them, and the loadMore
 * methods report the end or a failure. The enable flags switch refresh and load-more on or off.
 */
package com.talrarel.ui.uibase.inter;

import com.talrarel.ui.uibase.adapter.BaseRecyclerAdapter;

import java.util.List;

public interface IBaseListView<A extends BaseRecyclerAdapter> {

    void setNewData(List list);

    void addMoreData(List list);

    void loadComplete();

    boolean enabledUsedLoadMore();

    boolean enabledUsedRefresh();

    /**
     * Current page number used when a request is built by doHttpRequest.
     */
    int getPage();

    void setAdapterData(List list);

    A getAdapter();

    void doHttpRequest();

    void loadMoreEnd();

    void loadMoreEnd(boolean isShowEnd);

    void loadMoreFail();

    /***
     * 如果数据不是满页是否禁用加载更多
     * @return true 禁用；false 不禁用
     */
    boolean disableLoadMoreIfNotFullPage();
}
