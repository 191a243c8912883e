package com.utils.picker.adapter;

/**
 * Interface WheelAdapter
 */

public interface WheelAdapter<T> {

    /**
     * Gets items count
     *
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Gets a wheel item by index.
     *
     * @param index the item index
     * @return the wheel item text or null
     */
    T getItem(int index);

    /**
     * Gets the index of the given item.
     *
     * @param option option
     * @return the index of the item
     */
    int indexOf(T option);
}
