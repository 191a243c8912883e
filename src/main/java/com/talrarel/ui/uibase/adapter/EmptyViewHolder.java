/*
 * A view holder that inflates the library's empty_base_holder layout and ignores any data it is
 * given.
 */
package com.talrarel.ui.uibase.adapter;

import android.view.ViewGroup;

import com.talrarel.ui.uibase.R;

public class EmptyViewHolder extends BaseViewHolder {
    public EmptyViewHolder(ViewGroup parent) {
        super(parent, R.layout.empty_base_holder);
    }

    @Override
    public void updateView(Object o, int loadtype) {

    }
}
