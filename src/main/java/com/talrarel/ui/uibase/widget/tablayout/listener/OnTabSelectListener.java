/*
 * Receives a tab's position when that tab is selected, or selected again.
 */
package com.talrarel.ui.uibase.widget.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
