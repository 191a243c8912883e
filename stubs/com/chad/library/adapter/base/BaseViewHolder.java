/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry here serves:
 * only the members this project calls.
 */
package com.chad.library.adapter.base;

import android.support.annotation.IdRes;
import android.view.View;
import android.widget.TextView;

/**
 * The UI library's view holder with the text and visibility setters the app's adapters use.
 */
public class BaseViewHolder extends com.talrarel.ui.uibase.adapter.BaseViewHolder<Object> {

    public BaseViewHolder(View view) {
        super(view);
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * Hidden views keep their space (INVISIBLE).
     */
    public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }
}
