/*
 * Lets a subclass handle only clicks on a child View inside a list item. Every other click and
 * long-click hook is overridden to do nothing. onItemHolderChildClick passes the holder, the data
 * item, the child View and the position unchanged to onSimpleItemChildClick, the one method a
 * subclass must write.
 */
package com.talrarel.ui.uibase.adapter.recycler.listener;

import android.view.View;

import com.talrarel.ui.uibase.adapter.BaseRecyclerAdapter;
import com.talrarel.ui.uibase.adapter.BaseViewHolder;

/**
 * <p>item中的View点击事件监听</p>
 *
 */
public abstract class OnItemChildClickListener<T,H extends BaseViewHolder> extends SimpleClickListener<T,H> {

    /**
     * The four adapter-level callbacks are empty, so only the typed holder hook that forwards can
     * run subclass code here.
     */
    @Override
    public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemLongClick(BaseRecyclerAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildLongClick(BaseRecyclerAdapter adapter, View view, int position) {
    }

    @Override
    protected void onItemHolderClick(H viewHolder, T data, View childView, int childPosition) {

    }

    @Override
    protected void onItemHolderLongClick(H viewHolder, T data, View childView, int childPosition) {

    }

    @Override
    protected void onItemHolderChildClick(H viewHolder, T data, View childView, int childPosition) {
        onSimpleItemChildClick(viewHolder, data, childView, childPosition);
    }

    @Override
    protected void onItemChildHolderLongClick(H viewHolder, T data, View childView, int childPosition) {

    }

    /**
     * The subclass gets exactly the arguments that onItemHolderChildClick received; the position
     * is passed on as given, without any shift.
     */
    protected abstract void onSimpleItemChildClick(final H viewHolder, T data, View childView, int childPosition);

}
