/*
 * Callback that reports a keyboard change as a popup flag and a height.
 */
package com.talrarel.ui.uibase.view.immersion;

public interface OnKeyboardListener {
    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
