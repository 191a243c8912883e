/*
 * A recycler adapter whose created holders are always EmptyViewHolder instances, cast unchecked to
 * K.
 */
package com.talrarel.ui.uibase.adapter;

import android.view.ViewGroup;

public class DefaultRecyclerAdapter<T, K extends BaseViewHolder<T>> extends BaseRecyclerAdapter<T, K> {

    @Override
    protected K createBaseViewHolder(ViewGroup parent) {
        return (K) new EmptyViewHolder(parent);
    }
}
