/*
 * Binds a RecyclerView and an optional SmartRefreshLayout, keeps a page counter, and turns refresh
 * and load-more gestures into request hooks that subclasses override. Load-more is driven either
 * by the adapter or by the refresh layout, chosen by enabledUsedAdapterLoadMore, and the other
 * source is switched off. While a request runs, the opposite gesture is disabled, and the
 * completion calls (loadComplete, loadMoreFail, loadMoreEnd) finish the right indicator and enable
 * gestures again. initView or bindView must run first, because they create the adapter and set the
 * views that every other method reads. The placeholder helpers at the end act only when the
 * adapter is a BaseMultiRecyclerAdapter.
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

/**
 * A is the adapter type that initRecyclerAdapter creates. T is the presenter type passed on to
 * BaseFragment.
 */
public abstract class BaseListFragment<A extends BaseRecyclerAdapter, T extends BasePresenter>
        extends BaseFragment<T> implements IBaseListView<A> {
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private A mAdapter;
    /**
     * isLoadMoreFail is set by loadMoreFail and cleared by the completion calls, so a retry asks
     * for the same page again. isFirstRequest stays true until the first request goes out, so an
     * early load-more asks for the start page instead of skipping it.
     */
    private boolean isLoadMoreFail, isFirstRequest = true, hasData = true;
    /**
     * Reset to startPage on bind and on refresh, and increased only in doLoadMoreData.
     */
    private int page;
    private boolean isAutoLoadMore = false;


    public final RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public final SmartRefreshLayout getSmartRefreshLayout() {
        return mRefreshLayout;
    }

    public final A getAdapter() {
        return mAdapter;
    }


    @Override
    public void initView(View view, @Nullable Bundle inState) {
        // Views that are already bound are reused. Otherwise they are looked up by id, and if no
        // RecyclerView is found nothing is bound and the adapter stays null.
        RecyclerView tempRecyclerView = getRecyclerView();
        if (tempRecyclerView == null) {
            tempRecyclerView = view.findViewById(R.id.recyclerView);
        }
        SmartRefreshLayout tempRefreshLayout = getSmartRefreshLayout();
        if (tempRefreshLayout == null) {
            tempRefreshLayout = view.findViewById(R.id.refreshLayout);
        }
        if (tempRecyclerView != null) {
            bindView(tempRecyclerView, tempRefreshLayout);
        }
    }


    public void bindView(RecyclerView recyclerView) {
        bindView(recyclerView, null);
    }

    /**
     * refreshLayout may be null; then refresh and load-more wiring is skipped entirely, and
     * autoRefresh would dereference null.
     */
    public void bindView(RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        mRecyclerView = recyclerView;
        mRefreshLayout = refreshLayout;
        // The order matters here: the adapter must exist before setRefreshAndLoadMore, because
        // setEnableLoadMore calls it. The layout manager is set before the adapter is attached.
        page = startPage();
        mAdapter = initRecyclerAdapter();
        mRecyclerView.setLayoutManager(getLayoutManager());
        mAdapter.bindToRecyclerView(mRecyclerView);
        setRefreshAndLoadMore();
    }

    private boolean isUsedRefreshAndLoadMore() {
        return mRefreshLayout != null;
    }

    /**
     * Returns the same id that initView looks up for the refresh layout.
     */
    public int getCoverStatusLayoutResId() {
        return R.id.refreshLayout;
    }

    public void autoRefresh() {
        getSmartRefreshLayout().autoRefresh();
    }

    @Deprecated
    protected void autoLoadMore() {
        isAutoLoadMore = true;
        // The adapter path only asks the adapter; the other path turns on SmartRefreshLayout auto
        // load-more. Both set isAutoLoadMore until the next refresh.
        if (enabledUsedAdapterLoadMore()) {
            getAdapter().autoLoadMore();
        } else {
            getSmartRefreshLayout().setEnableLoadMore(true);
            getSmartRefreshLayout().setEnableAutoLoadMore(true);
        }
    }

    private void setRefreshAndLoadMore() {
        if (!isUsedRefreshAndLoadMore()) {
            return;
        }
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        // The same flag feeds both paths: here, negated, it keeps the refresh layout from loading
        // more under a page that does not fill the screen, and in doDisableLoadMoreIfNotFullPage
        // it makes the adapter disable load-more in that case.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(!disableLoadMoreIfNotFullPage());
        // Enable flags are set before listeners. With adapter load-more, setEnableLoadMore(true)
        // turns the refresh layout's own load-more off, so only one footer is active.
        setEnableRefresh(true);
        setRefreshListener();
        setEnableLoadMore(true);
        setLoadLoadMoreListener();
    }


    protected int startPage() {
        return 1;
    }

    /**
     * With the default startPage of 1, page 1 is the first page and page 2, reached after one
     * load-more, is not.
     */
    protected boolean isFirstPage() {
        return getPage() == startPage();
    }


    private void setRefreshListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                doRefresh();
            }
        });
    }

    private void setEnableRefresh(boolean openRefresh) {
        // Refresh is on only when both the subclass switch and the caller allow it, so
        // enabledUsedRefresh returning false keeps it off for good.
        if (isUsedRefreshAndLoadMore())
            mRefreshLayout.setEnableRefresh(enabledUsedRefresh() && openRefresh);
    }


    /**
     * Load-more is enabled in exactly one place, the adapter or the refresh layout, and the other
     * one is always forced off.
     */
    private void setEnableLoadMore(boolean openLoadMore) {
        if (enabledUsedAdapterLoadMore()) {//由Adapter 自己提供加载更多的视图
            if (isUsedRefreshAndLoadMore()) mRefreshLayout.setEnableLoadMore(false);
            mAdapter.setEnableLoadMore(enabledUsedLoadMore() && openLoadMore);
        } else { //使用通用的SmartRefreshLayout 加载更多
            mRefreshLayout.setEnableLoadMore(enabledUsedLoadMore() && openLoadMore);
            mAdapter.setEnableLoadMore(false);
        }
    }

    private void setLoadLoadMoreListener() {
        if (enabledUsedAdapterLoadMore()) {//由Adapter 自己提供加载更多的视图
            // The adapter listener is registered only when load-more is allowed. The
            // refresh-layout listener is always registered and is gated by its enable flag
            // instead.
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
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    doLoadMoreData();
                }
            });
        }

    }


    /**
     * isAutoLoadMore is cleared and page is reset before the request, so isRefresh reports true
     * for it. Load-more stays off until a completion call enables it again.
     */
    protected void doRefresh() {
        isAutoLoadMore = false;
        page = startPage();
        getHttpRequest(page);
        setEnableLoadMore(false);
    }

    protected void doLoadMoreData() {
        // If page is 1 after a successful request, load-more asks for page 2. If that fails, the
        // retry asks for page 2 again, because the fail flag blocks the increment.
        if (!isLoadMoreFail && !isFirstRequest) {
            page++;
        }
        getHttpRequest(page);
        // Refresh is blocked while a load-more request runs.
        setEnableRefresh(false);
    }

    /**
     * Sets the page without touching any flags. The next load-more increases it from this value
     * unless the last load-more failed.
     */
    public void resetPage(int page) {
        this.page = page;
    }

    /***
     * 供使用者自己调用的请求方法,请求当前页并暂时关闭刷新和加载更多
     */
    @Override
    public void doHttpRequest() {
        try {
            // Requests the current page without changing it. Both gestures are disabled until a
            // completion call.
            getHttpRequest(page);
            setEnableLoadMore(false);
            setEnableRefresh(false);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    private void getHttpRequest(int page) {
        // Cleared before the hooks run, so load-more increases the page from now on.
        isFirstRequest = false;
        doHttpRequest(page);
        // Both hooks are called for every request; subclasses override whichever form they need.
        // The refresh flag is read after page was set, so doRefresh passes true.
        doHttpRequest(isRefresh());
    }

    /**
     * Empty hook; it receives isRefresh() for each request.
     */
    protected void doHttpRequest(boolean refresh) {

    }

    /**
     * Empty hook; it receives the page number for each request.
     */
    protected void doHttpRequest(int page) {

    }


    /**
     * Returning false moves load-more and its footer from the adapter to the SmartRefreshLayout.
     */
    protected boolean enabledUsedAdapterLoadMore() {
        return true;
    }


    private RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
    }

    public RecyclerView.ItemAnimator getItemAnimator() {
        return new DefaultItemAnimator();
    }

    /**
     * bindView calls this once; override it for grid or other layouts.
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
        // After autoLoadMore, this stays false until the next refresh clears isAutoLoadMore, so
        // completions go through loadMoreComplete.
        return isFirstPage() && !isAutoLoadMore;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.include_recyclerview_default_header_footer;
    }

    @Override
    public void setAdapterData(List mList) {
        // Replaces the data on the first page and appends on later pages. This uses isFirstPage
        // rather than isRefresh, so page 1 replaces the data even after autoLoadMore.
        if (isFirstPage()) {
            setNewData(mList);
            doDisableLoadMoreIfNotFullPage();
        } else {
            addMoreData(mList);
        }
    }

    protected void doDisableLoadMoreIfNotFullPage() {
        if (enabledUsedAdapterLoadMore() && disableLoadMoreIfNotFullPage()) {
            mAdapter.disableLoadMoreIfNotFullPage();
        }
    }

    /**
     * Called once per bindView, and each call installs a new adapter.
     */
    public abstract A initRecyclerAdapter();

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
     * Returning false lets load-more run under short content and skips the adapter's disable step.
     */
    public boolean disableLoadMoreIfNotFullPage() {
        return true;
    }

    public int getPage() {
        return page;
    }


    /***
     *网络请求更新列表数据的时候,回调
     ***/
    public void enabledRefreshOrLoadMore(boolean openRefreshOrLoadMore) {
        setEnableLoadMore(openRefreshOrLoadMore);
        setEnableRefresh(openRefreshOrLoadMore);
    }

    @Override
    public void loadComplete() {
        isLoadMoreFail = false;
        hasData = true;
        // The completion is routed to the refresh indicator or the load-more indicator by
        // isRefresh, and then both gestures are enabled again.
        if (isRefresh()) {
            refreshComplete();
        } else {
            loadMoreComplete();
        }
        enabledRefreshOrLoadMore(true);
    }

    /**
     * Same as loadComplete(), except that hasMoreData false ends load-more instead of enabling it
     * again.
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
            // loadMoreEnd re-enables refresh but not load-more, and shows the end state until the
            // next refresh re-enables it.
            loadMoreEnd();
        }

    }

    protected void refreshComplete() {
        // Does nothing when no refresh layout is bound.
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
        // The flag keeps page unchanged for the retry. Only refresh is enabled again here.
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
        // Clears the fail flag so a later load-more after a refresh increases the page normally.
        isLoadMoreFail = false;
        hasData = false;
        if (enabledUsedAdapterLoadMore()) {
            mAdapter.loadMoreEnd(gone);
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        setEnableRefresh(true);
    }


    /**
     * Each holder helper does nothing for adapters that are not BaseMultiRecyclerAdapter, and each
     * isExist check returns false for them.
     */
    public void showLoadingHolder() {
        if (getAdapter() instanceof BaseMultiRecyclerAdapter) {
            ((BaseMultiRecyclerAdapter) getAdapter()).showLoading();
        }
    }

    public boolean isExistLoadingHolder() {
        if (getAdapter() instanceof BaseMultiRecyclerAdapter) {
            return ((BaseMultiRecyclerAdapter) getAdapter()).hasLoading();
        }
        return false;
    }

    public void hideLoadingHolder() {
        if (getAdapter() instanceof BaseMultiRecyclerAdapter) {
            ((BaseMultiRecyclerAdapter) getAdapter()).hideLoading();
        }
    }

    /**
     * Network-error placeholder, shown through the multi-type adapter.
     */
    public void showNetErrorHolder() {
        if (getAdapter() instanceof BaseMultiRecyclerAdapter) {
            ((BaseMultiRecyclerAdapter) getAdapter()).showNetError();
        }
    }

    public boolean isExistNetErrorHolder() {
        if (getAdapter() instanceof BaseMultiRecyclerAdapter) {
            return ((BaseMultiRecyclerAdapter) getAdapter()).hasNetError();
        }
        return false;
    }

    public void hideNetErrorHolder() {
        if (getAdapter() instanceof BaseMultiRecyclerAdapter) {
            ((BaseMultiRecyclerAdapter) getAdapter()).hideNetError();
        }
    }

    /**
     * Empty-list placeholder, shown through the multi-type adapter.
     */
    public void showEmptyHolder() {
        if (getAdapter() instanceof BaseMultiRecyclerAdapter) {
            ((BaseMultiRecyclerAdapter) getAdapter()).showEmpty();
        }
    }

    public boolean isExistEmptyHolder() {
        if (getAdapter() instanceof BaseMultiRecyclerAdapter) {
            return ((BaseMultiRecyclerAdapter) getAdapter()).hasEmpty();
        }
        return false;
    }

    public void hideEmptyHolder() {
        if (getAdapter() instanceof BaseMultiRecyclerAdapter) {
            ((BaseMultiRecyclerAdapter) getAdapter()).hideEmpty();
        }
    }

    /**
     * Load-error placeholder, which is separate from the network-error one.
     */
    public void showLoadErrorHolder() {
        if (getAdapter() instanceof BaseMultiRecyclerAdapter) {
            ((BaseMultiRecyclerAdapter) getAdapter()).showLoadError();
        }
    }

    public boolean isExistLoadErrorHolder() {
        if (getAdapter() instanceof BaseMultiRecyclerAdapter) {
            return ((BaseMultiRecyclerAdapter) getAdapter()).hasLoadError();
        }
        return false;
    }

    public void hideLoadErrorHolder() {
        if (getAdapter() instanceof BaseMultiRecyclerAdapter) {
            ((BaseMultiRecyclerAdapter) getAdapter()).hideLoadError();
        }
    }

}
