/*
 * A concrete, non-generic BaseViewHolder whose initView and updateView do nothing, so it can be
 * built directly from a view or layout id without subclassing.
 */
package com.talrarel.ui.uibase.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

public class MyBaseViewHolder extends BaseViewHolder {
    public MyBaseViewHolder(View view) {
        super(view);
    }

    public MyBaseViewHolder(ViewGroup parent, @LayoutRes int itemViewId) {
        super(parent, itemViewId);
    }

    @Override
    protected void initView(View itemView) {
    }

    @Override
    public void updateView(Object o, int loadtype) {
    }

}
