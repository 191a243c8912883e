package com.utils.picker.listeners;

/**
 * Interface OnSingleWheelListener
 */
public interface OnSingleWheelListener {

    /**
     * @param index the item index
     * @param item  the item showed in the wheel view shown
     */
    void onWheeled(int index, String item);

}
