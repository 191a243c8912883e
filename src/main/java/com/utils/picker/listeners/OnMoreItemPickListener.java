/*
 * Callback that receives three picked values of the same type in one call.
 */
package com.utils.picker.listeners;

/**
 * Interface OnMoreItemPickListener
 */

public interface OnMoreItemPickListener<T> {
    void onItemPicked(T first, T second, T third);
}
