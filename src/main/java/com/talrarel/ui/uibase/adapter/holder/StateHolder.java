/*
 * Tells StateHolderListener which status row was tapped; the shown holders never send LOADING.
 */
package com.talrarel.ui.uibase.adapter.holder;

public enum StateHolder {
    LOADING,
    EMPTY,
    LOAD_ERROR,
    NET_ERROR
}
