package com.utils.picker.listeners;

/**
 * Interface OnDismissListener
 */
public interface OnDismissListener {

    /**
     * Invoked when picker has been dismissed.
     */
    void onDismiss(Object o);

}
