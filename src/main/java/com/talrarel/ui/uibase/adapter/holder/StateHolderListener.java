/*
 * Callback that the tappable status rows invoke with their own StateHolder value.
 */
package com.talrarel.ui.uibase.adapter.holder;

public interface StateHolderListener {
    /**
     * 点击重试
     * @param stateHolder
     */
    void statusHolderRetry(StateHolder stateHolder);
}
