package com.utils.picker.listeners;

/**
 * Interface OnMoreWheelListener
 */
public interface OnMoreWheelListener {

    /**
     * @param index the item index
     * @param item  the item showed in the first wheel view
     */
    void onFirstWheeled(int index, String item);

    /**
     * @param index the item index
     * @param item  the item showed in the second wheel view
     */
    void onSecondWheeled(int index, String item);

    /**
     * @param index the item index
     * @param item  the item showed in the third wheel view
     */
    void onThirdWheeled(int index, String item);

}
