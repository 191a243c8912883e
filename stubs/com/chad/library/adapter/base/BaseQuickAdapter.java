/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry here serves:
 * only the members this project calls.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrarel.ui.uibase.adapter.BaseRecyclerAdapter;
import com.talrarel.ui.uibase.adapter.recycler.bean.IExpandable;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

/**
 * The UI library's BaseRecyclerAdapter under the app's name: rows of one layout bound in
 * convert, holders of the subclass's holder type, expandable items, and click listeners that get
 * this adapter. The list passed in stays the adapter's list.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends BaseRecyclerAdapter<T, K> {
    private final int mLayoutResId;
    protected Context mContext;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(data);
        mLayoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @Override
    protected K onCreateMultiViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        return createHolder(view);
    }

    @Override
    protected K createBaseViewHolder(ViewGroup parent) {
        return onCreateMultiViewHolder(parent, 0);
    }

    /**
     * A holder of the holder class the subclass names as its type argument, made through its
     * (View) constructor.
     */
    private K createHolder(View view) {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) continue;
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                if (arg instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) arg)) {
                    try {
                        Constructor<?> constructor = ((Class<?>) arg).getDeclaredConstructor(View.class);
                        constructor.setAccessible(true);
                        return (K) constructor.newInstance(view);
                    } catch (Exception e) {
                        throw new IllegalStateException("cannot create " + arg, e);
                    }
                }
            }
        }
        return (K) new BaseViewHolder(view);
    }

    @Override
    protected void updateView(K holder, int position) {
        convert(holder, getItem(position - getHeaderLayoutCount()));
    }

    /**
     * Shows the given items; passing the adapter's own list only refreshes it.
     */
    public void replaceData(Collection<? extends T> data) {
        if (data != mData) {
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Inserts the sub items of the expandable item at the position below it.
     *
     * @return the number of rows inserted
     */
    public int expand(int position, boolean animate) {
        T item = getItem(position - getHeaderLayoutCount());
        if (!(item instanceof IExpandable) || ((IExpandable) item).isExpanded()) return 0;
        IExpandable expandable = (IExpandable) item;
        List<T> subItems = expandable.getSubItems();
        int count = subItems == null ? 0 : subItems.size();
        if (count > 0) {
            mData.addAll(position - getHeaderLayoutCount() + 1, subItems);
        }
        expandable.setExpanded(true);
        notifyExpandChange(position, count, true, animate);
        return count;
    }

    /**
     * Removes the rows shown below the expanded item at the position, its expanded sub items'
     * rows included.
     *
     * @return the number of rows removed
     */
    public int collapse(int position, boolean animate) {
        T item = getItem(position - getHeaderLayoutCount());
        if (!(item instanceof IExpandable) || !((IExpandable) item).isExpanded()) return 0;
        int count = countShownSubItems((IExpandable) item);
        int first = position - getHeaderLayoutCount() + 1;
        mData.subList(first, first + count).clear();
        ((IExpandable) item).setExpanded(false);
        notifyExpandChange(position, count, false, animate);
        return count;
    }

    private int countShownSubItems(IExpandable expandable) {
        int count = 0;
        if (expandable.isExpanded() && expandable.getSubItems() != null) {
            for (Object sub : expandable.getSubItems()) {
                count++;
                if (sub instanceof IExpandable) count += countShownSubItems((IExpandable) sub);
            }
        }
        return count;
    }

    private void notifyExpandChange(int position, int count, boolean inserted, boolean animate) {
        if (!animate) {
            notifyDataSetChanged();
            return;
        }
        notifyItemChanged(position);
        if (inserted) {
            notifyItemRangeInserted(position + 1, count);
        } else {
            notifyItemRangeRemoved(position + 1, count);
        }
    }

    public interface OnItemClickListener extends BaseRecyclerAdapter.OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);

        @Override
        default void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
            onItemClick((BaseQuickAdapter) adapter, view, position);
        }
    }

    public interface OnItemChildClickListener extends BaseRecyclerAdapter.OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

        @Override
        default void onItemChildClick(BaseRecyclerAdapter adapter, com.talrarel.ui.uibase.adapter.BaseViewHolder holder,
                                      View view, int position) {
            onItemChildClick((BaseQuickAdapter) adapter, view, position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        super.setOnItemChildClickListener(listener);
    }
}
