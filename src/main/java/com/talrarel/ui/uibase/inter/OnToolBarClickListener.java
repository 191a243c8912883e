/*
 * Callback for toolbar clicks that passes the clicked view and its toolbar slot type.
 */
package com.talrarel.ui.uibase.inter;

import android.view.View;

import com.talrarel.ui.uibase.widget.ToolBarView;

public interface OnToolBarClickListener {
    void onClickToolBarView(View view, ToolBarView.ViewType type);
}
