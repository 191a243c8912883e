package com.talrarel.ui.uibase.widget.statusLayout;

import android.view.View;

/**
 * A tap on a status panel asks for a retry; both forms are called, with and without the panel
 * type.
 */
public interface OnStatusRetryClickListener {
    /**
     * On every tap the typed form runs first, then this one.
     */
    void onClickRetry(View view, StatusLayoutType type);

    void onClickRetry(View view);
}
