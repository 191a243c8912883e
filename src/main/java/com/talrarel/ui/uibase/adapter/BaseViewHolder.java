/*
 * A RecyclerView view holder that routes clicks and long clicks on its item and on chosen child
 * views to listeners held by its BaseRecyclerAdapter. The constructor builds the view cache and id
 * sets, installs the item handlers, then calls the initView hook. Events reach listeners only
 * after setAdapter has attached an adapter, since each dispatch path first checks mAdapter and
 * otherwise does nothing. Positions passed to listeners are layout positions minus the adapter's
 * header count. Each Throwable caught on these paths goes to catchThrowable, which rethrows it
 * wrapped in debug builds.
 */
package com.talrarel.ui.uibase.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.talrarel.ui.uibase.constant.UIConfig;
import com.talrarel.ui.uibase.exception.SzyUiBaseCatchException;
import com.talrarel.ui.uibase.utils.LogUtil;
import com.talrarel.ui.uibase.utils.UIBaseUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * 带点击、长按事件分发等实用方法的ViewHolder
 *
 * @param <T>
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * Simple name of the runtime subclass, so log output names the concrete holder.
     */
    private final String TAG = this.getClass().getSimpleName();
    protected BaseRecyclerAdapter mAdapter;
    protected Context mContext;
    /**
     * Child views by id, filled lazily by getView.
     */
    private SparseArray<View> views;

    /**
     * Ids registered through addOnClickListener, kept in insertion order and exposed by
     * getChildClickViewIds.
     */
    private LinkedHashSet<Integer> childClickViewIds;
    private LinkedHashSet<Integer> itemChildLongClickViewIds;
    /**
     * Ids registered through setNestView, which also gives those views both click and long-click
     * handling.
     */
    private HashSet<Integer> nestViews;
    private LinkedHashMap<Integer, View.OnClickListener> childClickListener;
    /**
     * Instantiate a viewHolder with root view.
     *
     * @param itemView root view
     */
    public BaseViewHolder(View itemView) {
        super(itemView);
        init();
    }

    public BaseViewHolder(ViewGroup parent, @LayoutRes int itemViewId) {
        // Inflates against the parent so its layout params apply, but with attachToRoot false so
        // the RecyclerView attaches the view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(itemViewId, parent, false));
        init();
    }

    public Set<Integer> getNestViews() {
        return nestViews;
    }

    /**
     * The collections must exist before initView runs, because subclasses may call getView or
     * addOnClickListener there. mAdapter is still null at this point, so handlers installed now
     * look up the adapter only when clicked.
     */
    private void init() {
        views = new SparseArray<>();
        childClickViewIds = new LinkedHashSet<>();
        itemChildLongClickViewIds = new LinkedHashSet<>();
        nestViews = new HashSet<>();
        childClickListener = new LinkedHashMap<>();
        mContext = itemView.getContext();
        try {
            bindItemOnClickListener(itemView);
            initView(itemView);
        } catch (Throwable e) {
            // In debug mode this rethrows, so a failing initView aborts creation of the holder.
            catchThrowable(e);
        }
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * @param view 被点击的view
     * @param action 事件类型
     */
    public void onClickEvent(View view, int action) {
        try {
            // Passes an empty map rather than null, so listeners reached through this overload
            // always get a params object.
            onClickEvent(view, action, new HashMap<String, Object>(0));
        } catch (Throwable e) {
            catchThrowable(e);
        }
    }

    /**
     * @param view 被点击的view
     * @param action 事件类型
     * @param params 接口需要的参数
     */
    public void onClickEvent(View view, int action, @Nullable Map<String, Object> params) {
        // Without an adapter or a registered event listener the call is silently dropped.
        if (mAdapter == null || mAdapter.getOnItemChildClickEventListener() == null) {
            return;
        }
        try {
            mAdapter.getOnItemChildClickEventListener().onClickEvent(this, getClickPositionItem(), view, getClickPosition
                    (), action, params);
        } catch (Throwable e) {
            catchThrowable(e);
        }
    }

    /**
     * 绑定ItemView点击事件
     *
     * @param itemView
     */
    private void bindItemOnClickListener(View itemView) {
        if (itemView == null) {
            return;
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The position is read at click time, not at bind time, so an item that has
                    // moved reports where it is now.
                    int position = getLayoutPosition();
                    // Rows whose type the adapter reports as fixed are ignored, unless the type
                    // equals the value checked in isSectionHeader.
                    if (isDataItem(position) || isSectionHeader(position)) {
                        setOnItemClick(v, getClickPosition());
                    }
                } catch (Throwable e) {
                    catchThrowable(e);
                }

            }
        });

        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                try {
                    int position = getLayoutPosition();
                    if (isDataItem(position) || isSectionHeader(position)) {
                        // The listener's result is returned, so returning false leaves the long
                        // press unconsumed.
                        return setOnItemLongClick(v, getClickPosition());
                    }
                    return false;
                } catch (Throwable e) {
                    catchThrowable(e);
                    return false;
                }

            }
        });
    }

    /**
     * 判断当前的item是数据
     *
     * @param position
     * @return
     */
    private boolean isDataItem(int position) {
        if (mAdapter == null) {
            return false;
        }
        int type = mAdapter.getItemViewType(position);
        if (mAdapter.isFixedViewType(type)) {
            return false;
        }
        return true;
    }

    /**
     * 判断当前的item是否是section_header
     *
     * @param position
     * @return
     */
    private boolean isSectionHeader(int position) {
        if (mAdapter == null) {
            return false;
        }
        int type = mAdapter.getItemViewType(position);
        // Matches only this one view type value; every other type returns false.
        return type == 1092;
    }

    /**
     * 设置item的点击事件
     *
     * @param v
     */
    public void setOnItemClick(View v, int positon) {
        try {
            if (mAdapter == null) {
                return;
            }
            // When both listeners are set, both run in this order: the first receives the adapter,
            // the second the holder and the item at that position.
            if (mAdapter.getOnItemClickListener() != null) {
                mAdapter.getOnItemClickListener().onItemClick(mAdapter, v, positon);
            }
            if (mAdapter.getOnItemHolderClickListener() != null) {
                mAdapter.getOnItemHolderClickListener().onItemClick(this, getItem(positon), v, positon);
            }
        } catch (Throwable e) {
            catchThrowable(e);
        }

    }

    /**
     * 设置item的长按事件
     *
     * @param v
     */
    public boolean setOnItemLongClick(View v, int positon) {
        try {
            if (mAdapter == null) {
                return false;
            }
            // Only the first non-null listener runs and its result decides whether the press is
            // consumed; the holder-level listener is skipped whenever the adapter-level one is
            // set.
            if (mAdapter.getOnItemLongClickListener() != null) {
                return mAdapter.getOnItemLongClickListener().onItemLongClick(mAdapter, v, positon);
            }
            if (mAdapter.getOnItemHolderLongClickListener() != null) {
                return mAdapter.getOnItemHolderLongClickListener().onItemLongClick(this, getItem(positon), v, positon);
            }
        } catch (Throwable e) {
            catchThrowable(e);
        }

        return false;
    }

    /**
     * 初始化view，UI管理
     *
     * @param itemView
     */
    protected void initView(View itemView) {

    }

    /**
     * 数据初始化
     *
     * @param item
     */
    public void updateView(T item, int loadtype) {

    }

    /**
     * 销毁，清理view
     */
    public void destroyView() {

    }

    public void viewAttachedToWindow() {

    }

    public void viewDetachedFromWindow() {
    }

    public BaseRecyclerAdapter getAdapter() {
        return mAdapter;
    }


    /**
     * Converts a layout position into a data position. With 2 headers, layout position 5 gives 5 -
     * 2 = 3; layout position 1 lies among the headers and gives 0, as does a missing adapter.
     */
    protected int getClickPosition() {
        if (mAdapter == null) {
            return 0;
        }
        if (getLayoutPosition() >= mAdapter.getHeaderLayoutCount()) {
            return getLayoutPosition() - mAdapter.getHeaderLayoutCount();
        }
        return 0;
    }

    public HashSet<Integer> getItemChildLongClickViewIds() {
        return itemChildLongClickViewIds;
    }

    public HashSet<Integer> getChildClickViewIds() {
        return childClickViewIds;
    }

    /**
     * 获取当前点击位置的数据item
     *
     * @return
     */
    @Deprecated
    public T getCurrentPositionItem() {
        int pos = getClickPosition();
        return getItem(pos);
    }

    @Deprecated
    public T getClickPositionItem() {
        int pos = getClickPosition();
        return getItem(pos);
    }

    /**
     * Expects a data position as produced by getClickPosition, not a layout position; returns null
     * when no adapter is attached.
     */
    public T getItem(int position) {
        if (mAdapter == null) {
            return null;
        }
        return (T) mAdapter.getItem(position);
    }

    @Deprecated
    public int getViewType() {
        int pos = getClickPosition();
        return getViewType(pos);
    }

    /**
     * Returns 0 when there is no adapter, or when the lookup throws in a non-debug build.
     */
    public int getViewType(int position) {
        try {
            if (mAdapter == null) {
                return 0;
            }
            return mAdapter.getMultiItemViewType(position);
        } catch (Throwable e) {
            catchThrowable(e);
        }

        return 0;
    }

    /**
     * Add an action which will be called on child view click.
     *
     * @param viewId The view id.
     * @return The BaseViewHolder for chaining.
     */
    public BaseViewHolder addOnClickListener(@IdRes final int viewId) {

        try {
            // The id is recorded even when no view with that id exists in this item.
            childClickViewIds.add(viewId);
            final View view = getView(viewId);
            if (view != null) {
                if (!view.isClickable()) {
                    view.setClickable(true);
                }
                // Replaces any click listener already set on that view; the position is computed
                // at click time.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (mAdapter == null) {
                                return;
                            }
                            // When both child listeners are set, both run.
                            if (mAdapter.getOnItemChildClickListener() != null) {
                                mAdapter.getOnItemChildClickListener().onItemChildClick(mAdapter,
                                        BaseViewHolder.this,
                                        v, getClickPosition());
                            }
                            if (mAdapter.getOnItemChildHolderClickListener() != null) {
                                mAdapter.getOnItemChildHolderClickListener().onItemChildClick(BaseViewHolder.this,
                                        getClickPositionItem(), v, getClickPosition());
                            }


                        } catch (Throwable e) {
                            catchThrowable(e);
                        }

                    }
                });
            }

        } catch (Throwable e) {
            catchThrowable(e);
        }

        return this;
    }

    /**
     * Add an action which will be called on child view long click.
     *
     * @param viewId The view id.
     * @return The BaseViewHolder for chaining.
     */
    public BaseViewHolder addOnLongClickListener(@IdRes final int viewId) {

        try {
            itemChildLongClickViewIds.add(viewId);
            final View view = getView(viewId);
            if (view != null) {
                if (!view.isLongClickable()) {
                    view.setLongClickable(true);
                }
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        try {
                            if (mAdapter == null) {
                                return false;
                            }
                            // The first non-null listener runs and the press is reported as
                            // consumed; with no listener, false is returned so the press is not
                            // consumed.
                            if (mAdapter.getOnItemChildLongClickListener() != null) {
                                mAdapter.getOnItemChildLongClickListener().onItemChildLongClick
                                        (mAdapter, BaseViewHolder.this, v, getClickPosition());
                                return true;
                            }
                            if (mAdapter.getOnItemChildHolderLongClickListener() != null) {
                                mAdapter.getOnItemChildHolderLongClickListener().onItemChildLongClick
                                        (BaseViewHolder.this, getClickPositionItem(), v, getClickPosition());
                                return true;
                            }
                        } catch (Throwable e) {
                            catchThrowable(e);
                        }

                        return false;
                    }
                });
            }

        } catch (Throwable e) {
            catchThrowable(e);
        }

        return this;
    }

    /**
     * 按id查找子View，并缓存查找结果
     */
    public <T extends View> T getView(@IdRes int viewId) {
        // A failed lookup stores null, which the null check treats as a cache miss, so
        // findViewById runs again on the next call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }


    protected BaseViewHolder setAdapter(BaseRecyclerAdapter adapter) {
        // Must be called before any click can reach a listener; until then every dispatch path
        // returns early.
        mAdapter = adapter;
        return this;
    }


    /**
     * Despite the name, true makes the view VISIBLE and false makes it GONE, removing it from
     * layout rather than just hiding it.
     */
    public BaseViewHolder setGone(@IdRes int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 同时添加点击和长按事件
     *
     * @param ids
     * @return
     */
    public BaseViewHolder setNestView(@IdRes int ids) {
        // Registers both handlers first, then marks the id as nested.
        addOnClickListener(ids);
        addOnLongClickListener(ids);
        nestViews.add(ids);
        return this;
    }

    public void setViewBackgroundColor(View view, @ColorRes int id) {
        // Resolves the color resource through the view's own Resources before applying it.
        view.setBackgroundColor(view.getResources().getColor(id));
    }

    public void setViewBackgroundColorClear(View view) {
        view.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * 清理View及其子View上的图片等资源
     *
     * @param view
     */
    public void unbindDrawables(View view) {
        // Walks the view tree depth-first, clearing image drawables and background callbacks, then
        // empties plain ViewGroups.
        if (view == null) {
            return;
        }
        try {
            if (view.getBackground() != null) {
                // Clears the background's callback so the drawable no longer refers back to this
                // view.
                view.getBackground().setCallback(null);
            }
            if (view instanceof ImageView) {
                ImageView image = (ImageView) view;
                image.setImageDrawable(null);
            } else if (view instanceof ViewGroup) {
                // AdapterView rejects removeAllViews with UnsupportedOperationException and
                // manages its own children, so the whole subtree is left untouched.
                if (view instanceof AdapterView) {
                    return;
                }
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    unbindDrawables(((ViewGroup) view).getChildAt(i));
                }
                // Children of these containers are cleared but stay attached.
                if (view instanceof AbsSpinner || view instanceof AbsListView || view instanceof RecyclerView) {
                    return;
                }
                ((ViewGroup) view).removeAllViews();
            }
        } catch (Throwable e) {
            catchThrowable(e);
        }

    }


    protected void log(String log) {
        LogUtil.i(TAG, log);
    }

    /**
     * 如果不是debug模式，那么捕获异常；否则直接抛出异常
     */
    private void catchThrowable(Throwable e) {
        // In debug builds the error is rethrown wrapped, so it crashes visibly; otherwise it is
        // handed to UIBaseUtil.throwable and execution continues.
        if (UIConfig.DEBUG) {
            throw new SzyUiBaseCatchException(e);
        } else {
            UIBaseUtil.throwable(e);
        }
    }
}
