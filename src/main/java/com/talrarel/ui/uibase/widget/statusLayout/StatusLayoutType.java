package com.talrarel.ui.uibase.widget.statusLayout;

/**
 * The status panel whose retry was tapped.
 */
public enum StatusLayoutType {
    EMPTY,
    LOAD_ERROR,
    NET_ERROR,
    NET_DISCONNECT
}
