/*
 * Callback that receives a picked item together with its index.
 */
package com.utils.picker.listeners;

/**
 * Interface OnItemPickListener
 */

public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
