/*
 * Runs a paged list screen by wiring a RecyclerView, its adapter and an optional
 * SmartRefreshLayout into refresh and load-more handling. initView finds the views and bindView
 * sets the starting page, creates the adapter and registers listeners. Pull-to-refresh resets the
 * page to startPage, and load-more advances it; both call getHttpRequest, which invokes the two
 * overridable doHttpRequest hooks. The subclass then reports back through setAdapterData and
 * loadComplete, loadMoreFail or loadMoreEnd, which finish the matching indicator and re-enable
 * input. Load-more is driven either by the adapter or by the refresh layout, chosen by
 * enabledUsedAdapterLoadMore.
 */
package com.talrarel.ui.uibase.base;

import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talrarel.ui.uibase.R;
import com.talrarel.ui.uibase.adapter.BaseMultiRecyclerAdapter;
import com.talrarel.ui.uibase.adapter.BaseRecyclerAdapter;
import com.talrarel.ui.uibase.inter.IBaseListView;
import com.talrarel.ui.uibase.manager.LinearLayoutManagerWrap;
import com.talrarel.ui.uibase.presenter.BasePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public abstract class BaseListActivity<A extends BaseRecyclerAdapter, T extends BasePresenter> extends BaseActivity<T> implements IBaseListView<A> {
    /**
     * Stays true until the first getHttpRequest; while it is true, doLoadMoreData does not advance
     * the page, so a load-more before any request asks for startPage itself.
     */
    private boolean isFirstRequest = true;
    private boolean hasData = true;
    /**
     * Current page number: set to startPage() in bindView and doRefresh, advanced by
     * doLoadMoreData, and read by isFirstPage to decide between replacing and appending data.
     */
    private int page;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private A mAdapter;
    /**
     * Set by loadMoreFail and cleared by loadComplete and loadMoreEnd; while set, the next
     * load-more requests the same page again instead of the following one.
     */
    private boolean isLoadMoreFail;
    /**
     * Set only by autoLoadMore and cleared by doRefresh; while set, isRefresh returns false.
     */
    private boolean isAutoLoadMore = false;

    public final RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public final SmartRefreshLayout getSmartRefreshLayout() {
        return mRefreshLayout;
    }

    @Override
    public final A getAdapter() {
        return mAdapter;
    }

    /**
     * Called once per bindView, after page is set; the returned adapter becomes mAdapter and must
     * not be null, because bindView immediately binds it to the RecyclerView.
     */
    public abstract A initRecyclerAdapter();

    /**
     * 初始化布局view
     *
     * @param rootView           根视图
     * @param savedInstanceState bundle数据
     */
    @Override
    public void initView(View rootView, @Nullable Bundle savedInstanceState) {
        // Views that are already bound win over lookup by id. If no RecyclerView is found, nothing
        // is bound and the adapter stays null. A missing refresh layout is allowed and turns off
        // all refresh and load-more wiring.
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView == null)
            recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        SmartRefreshLayout refreshLayout = getSmartRefreshLayout();
        if (refreshLayout == null) {
            refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        }
        if (recyclerView != null)
            bindView(recyclerView, refreshLayout);
    }

    /**
     * 不需要刷新加载的
     *
     * @param recyclerView
     */
    public void bindView(RecyclerView recyclerView) {
        bindView(recyclerView, null);
    }

    /**
     * setRefreshAndLoadMore runs last because it uses both mAdapter and mRecyclerView. The layout
     * manager is set before the adapter is bound to the RecyclerView.
     */
    public void bindView(RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        mRecyclerView = recyclerView;
        mRefreshLayout = refreshLayout;
        page = startPage();//由于后面可能用到此参数  故需要提前赋值
        mAdapter = initRecyclerAdapter();
        recyclerView.setLayoutManager(getLayoutManager());
        mAdapter.bindToRecyclerView(recyclerView);
        setRefreshAndLoadMore();
    }

    private boolean isUsedRefreshAndLoadMore() {
        return mRefreshLayout != null;
    }

    @Override
    public int getCoverStatusLayoutResId() {
        return R.id.refreshLayout;
    }

    /**
     * Needs a bound refresh layout; with none, getSmartRefreshLayout returns null and this call
     * fails.
     */
    public void autoRefresh() {
        getSmartRefreshLayout().autoRefresh();
    }

    @Deprecated
    protected void autoLoadMore() {
        // Setting the flag first makes the following completion finish the load-more footer even
        // on the first page.
        isAutoLoadMore = true;
        if (enabledUsedAdapterLoadMore()) {
            getAdapter().autoLoadMore();
        } else {
            getSmartRefreshLayout().setEnableLoadMore(true);
            getSmartRefreshLayout().setEnableAutoLoadMore(true);
        }
    }

    /**
     * With no refresh layout, as after bindView(recyclerView), neither the adapter nor the layout
     * gets a load-more listener or enable state here.
     */
    private void setRefreshAndLoadMore() {
        if (!isUsedRefreshAndLoadMore())
            return;
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        //底部查看更多条目被提前看到后加载更多数据
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(!disableLoadMoreIfNotFullPage());
        setEnableRefresh(true);
        setRefreshListener();
        setEnableLoadMore(true);
        setLoadLoadMoreListener();
    }

    /**
     * 是否使用adapter自带的加载更多组件，返回false则使用刷新布局的加载更多组件及其监听
     */
    protected boolean enabledUsedAdapterLoadMore() {
        return true;
    }

    protected int startPage() {
        return 1;
    }

    /**
     * 是第一页
     */
    protected boolean isFirstPage() {
        // Example: with startPage 1, after a refresh page is 1 and this returns true; after one
        // successful load-more page is 2 and it returns false.
        return getPage() == startPage();
    }

    /**
     * 设置刷新
     */
    private void setRefreshListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                doRefresh();
            }
        });
    }

    private void setEnableRefresh(boolean enableRefresh) {
        if (isUsedRefreshAndLoadMore())
            mRefreshLayout.setEnableRefresh(enabledUsedRefresh() && enableRefresh);
    }

    private void setEnableLoadMore(boolean enableLoadMore) {
        // Only one load-more component is ever active: the chosen one gets enabledUsedLoadMore()
        // && enableLoadMore, and the other is forced off.
        if (enabledUsedAdapterLoadMore()) {
            if (isUsedRefreshAndLoadMore()) mRefreshLayout.setEnableLoadMore(false);
            mAdapter.setEnableLoadMore(enabledUsedLoadMore() && enableLoadMore);
        } else {
            mRefreshLayout.setEnableLoadMore(enabledUsedLoadMore() && enableLoadMore);
            mAdapter.setEnableLoadMore(false);
        }
    }

    /**
     * 设置加载更多数据监听
     */

    private void setLoadLoadMoreListener() {
        if (enabledUsedAdapterLoadMore()) {
            // The adapter listener is registered only when enabledUsedLoadMore() is true, while
            // the refresh-layout listener is registered unconditionally.
            if (enabledUsedLoadMore()) {
                mAdapter.setOnLoadMoreListener(new BaseRecyclerAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        doLoadMoreData();
                    }
                }, mRecyclerView);
            }
        } else {
            mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                    doLoadMoreData();
                }
            });
        }
    }

    /**
     * 刷新获取数据
     */
    protected void doRefresh() {
        // Clearing the flag lets isRefresh become true again for the first page. Load-more is
        // switched off while the refresh request runs and is switched back on by loadComplete.
        isAutoLoadMore = false;
        page = startPage();
        getHttpRequest(page);
        setEnableLoadMore(false);
    }

    /**
     * 加载更多数据
     */
    protected void doLoadMoreData() {
        // Example: page 1 loaded, load-more requests page 2; if that fails, loadMoreFail sets the
        // flag and the next load-more requests page 2 again instead of 3.
        if (!isLoadMoreFail && !isFirstRequest) {
            page = page + 1;
        }
        getHttpRequest(page);
        //加载时禁止刷新
        setEnableRefresh(false);
    }

    /**
     * 重置page
     */
    public void resetPage(int page) {
        this.page = page;
    }

    @Override
    public void doHttpRequest() {
        // Initial or manual load of the current page; both refresh and load-more stay disabled
        // until a completion callback re-enables them.
        getHttpRequest(page);
        setEnableLoadMore(false);
        setEnableRefresh(false);
    }

    private void getHttpRequest(int page) {
        // Both hooks run in order for every request, so a subclass overrides whichever one it
        // needs. isRefresh is evaluated after page has been updated by the caller.
        isFirstRequest = false;
        doHttpRequest(page);
        doHttpRequest(isRefresh());
    }

    /**
     * 刷新数据和加载更多数据 请求调用
     */
    protected void doHttpRequest(boolean isRefresh) {
    }

    protected void doHttpRequest(int page) {
    }

    private RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
    }

    public RecyclerView.ItemAnimator getItemAnimator() {
        return new DefaultItemAnimator();
    }

    /**
     * Called once from bindView; subclasses may override it to supply a different layout manager.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManagerWrap(getContext());
    }


    @Override
    public boolean enabledUsedRefresh() {
        return true;
    }

    @Override
    public boolean enabledUsedLoadMore() {
        return true;
    }

    protected boolean isRefresh() {
        // Once autoLoadMore has set isAutoLoadMore, isRefresh stays false even on the first page
        // until the next refresh clears the flag. Completion then finishes the load-more footer
        // instead of the refresh header.
        return isFirstPage() && !isAutoLoadMore;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.include_recyclerview_default_header_footer;
    }

    /**
     * 设置适配器数据
     *
     * @param data List<T>
     */
    @Override
    public void setAdapterData(List data) {
        // Relies on page still holding the number of the page just requested. The first page
        // replaces the adapter data, while later pages are appended.
        if (isFirstPage()) {
            setNewData(data);
            doDisableLoadMoreIfNotFullPage();
        } else {
            addMoreData(data);
        }
    }

    protected void doDisableLoadMoreIfNotFullPage() {
        // Applies only to the adapter's load-more; the refresh-layout path handles short pages
        // through setEnableLoadMoreWhenContentNotFull in setRefreshAndLoadMore.
        if (enabledUsedAdapterLoadMore() && disableLoadMoreIfNotFullPage()) {
            mAdapter.disableLoadMoreIfNotFullPage();
        }
    }

    @Override
    public void setNewData(@NonNull List data) {
        mAdapter.setData(data);

    }

    @Override
    public void addMoreData(@NonNull List data) {
        mAdapter.addData(data);
    }


    public void addData(@NonNull List data) {
        mAdapter.addData(data);
    }

    public void addData(@IntRange(from = 0) int position, @NonNull List data) {
        mAdapter.addData(position, data);
    }

    public void addData(@IntRange(from = 0) int position, @NonNull Object data) {
        mAdapter.addData(position, data);
    }

    public void addData(@NonNull Object data) {
        mAdapter.addData(data);
    }

    /**
     * 第一页数据非满屏幕时去除加载更多
     */
    @Override
    public boolean disableLoadMoreIfNotFullPage() {
        return true;
    }

    @Override
    public int getPage() {
        return page;
    }

    /**
     * Each component ends up enabled only when its enabledUsed switch is true and the argument is
     * true.
     */
    public void enabledRefreshOrLoadMore(boolean enabledRefreshOrLoadMore) {
        setEnableLoadMore(enabledRefreshOrLoadMore);
        setEnableRefresh(enabledRefreshOrLoadMore);
    }

    @Override
    public void loadComplete() {
        // isRefresh decides which indicator to finish, the refresh header or the load-more footer;
        // both are re-enabled afterwards whatever the outcome.
        isLoadMoreFail = false;
        hasData = true;
        if (isRefresh())
            refreshComplete();
        else
            loadMoreComplete();
        enabledRefreshOrLoadMore(true);
    }

    /**
     * Same as loadComplete(), but when hasMoreData is false the list is closed through loadMoreEnd
     * instead of re-enabling load-more.
     */
    public void loadComplete(boolean hasMoreData) {
        isLoadMoreFail = false;
        hasData = true;
        if (isRefresh()) {
            refreshComplete();
        } else {
            loadMoreComplete();
        }
        if (hasMoreData) {
            enabledRefreshOrLoadMore(true);
        } else {
            // With no more data, loadMoreEnd re-enables refresh and closes load-more rather than
            // re-enabling it.
            loadMoreEnd();
        }
    }

    protected void refreshComplete() {
        if (isUsedRefreshAndLoadMore()) mRefreshLayout.finishRefresh(true);
    }

    protected void loadMoreComplete() {
        if (enabledUsedAdapterLoadMore()) {
            mAdapter.loadMoreComplete();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }


    @Override
    public void loadMoreFail() {
        // Refresh is re-enabled so the user can pull to reload, but the load-more enable state is
        // not reset here.
        isLoadMoreFail = true;
        if (enabledUsedAdapterLoadMore()) {
            mAdapter.loadMoreFail();
        } else {
            mRefreshLayout.finishLoadMore(false);
        }
        setEnableRefresh(true);
    }

    @Override
    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    @Override
    public void loadMoreEnd(boolean gone) {
        // gone is passed only to the adapter; the refresh-layout path shows its no-more-data state
        // instead. Refresh is re-enabled, and load-more stays closed until a later
        // setEnableLoadMore(true), such as the one in loadComplete after a refresh.
        isLoadMoreFail = false;
        hasData = false;
        if (enabledUsedAdapterLoadMore()) {
            mAdapter.loadMoreEnd(gone);
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        setEnableRefresh(true);
    }

    //**************************状态页写法******************************

    /**
     * 显示加载loading holder
     */
    public void showLoadingHolder() {
        // This and every other status-holder method below act only when the adapter is a
        // BaseMultiRecyclerAdapter; otherwise show and hide do nothing and the isExist checks
        // return false.
        if (getAdapter() instanceof BaseMultiRecyclerAdapter) {
            ((BaseMultiRecyclerAdapter) getAdapter()).showLoading();
        }
    }


    /**
     * 是否存在LoadingHolder
     *
     * @return boolean
     */
    public boolean isExistLoadingHolder() {
        if (getAdapter() instanceof BaseMultiRecyclerAdapter) {
            return ((BaseMultiRecyclerAdapter) getAdapter()).hasLoading();
        } else {
            return false;
        }
    }

    /**
     * 隐藏LoadingHolder
     */

    public void hideLoadingHolder() {
        if (getAdapter() instanceof BaseMultiRecyclerAdapter) {
            ((BaseMultiRecyclerAdapter) getAdapter()).hideLoading();
        }
    }

    /**
     * 显示网络错误页
     */
    public void showNetErrorHolder() {
        if (getAdapter() instanceof BaseMultiRecyclerAdapter) {
            ((BaseMultiRecyclerAdapter) getAdapter()).showNetError();
        }
    }

    /**
     * 是否存在NetErrorHolder
     *
     * @return boolean
     */

    public boolean isExistNetErrorHolder() {
        if (getAdapter() instanceof BaseMultiRecyclerAdapter) {
            return ((BaseMultiRecyclerAdapter) getAdapter()).hasNetError();
        } else {
            return false;
        }
    }

    /**
     * 隐藏NetErrorHolder
     */

    public void hideNetErrorHolder() {
        if (getAdapter() instanceof BaseMultiRecyclerAdapter) {
            ((BaseMultiRecyclerAdapter) getAdapter()).hideNetError();
        }
    }

    /**
     * 显示空页
     */

    public void showEmptyHolder() {
        if (getAdapter() instanceof BaseMultiRecyclerAdapter) {
            ((BaseMultiRecyclerAdapter) getAdapter()).showEmpty();
        }
    }

    /**
     * 是否存在EmptyHolder
     *
     * @return boolean
     */
    public boolean isExistEmptyHolder() {
        if (getAdapter() instanceof BaseMultiRecyclerAdapter) {
            return ((BaseMultiRecyclerAdapter) getAdapter()).hasEmpty();
        } else {
            return false;
        }

    }

    /**
     * 隐藏EmptyHolder
     */

    public void hideEmptyHolder() {
        if (getAdapter() instanceof BaseMultiRecyclerAdapter) {
            ((BaseMultiRecyclerAdapter) getAdapter()).hideEmpty();
        }
    }

    /**
     * 显示加载失败页
     */

    public void showLoadErrorHolder() {
        if (getAdapter() instanceof BaseMultiRecyclerAdapter) {
            ((BaseMultiRecyclerAdapter) getAdapter()).showLoadError();
        }
    }


    /**
     * 是否存在LoadErrorHolder
     *
     * @return boolean
     */
    public boolean isExistLoadErrorHolder() {
        if (getAdapter() instanceof BaseMultiRecyclerAdapter) {
            return ((BaseMultiRecyclerAdapter) getAdapter()).hasLoadError();
        } else {
            return false;
        }
    }

    /**
     * 隐藏LoadErrorHolder
     */

    public void hideLoadErrorHolder() {
        if (getAdapter() instanceof BaseMultiRecyclerAdapter) {
            ((BaseMultiRecyclerAdapter) getAdapter()).hideLoadError();
        }
    }
}
