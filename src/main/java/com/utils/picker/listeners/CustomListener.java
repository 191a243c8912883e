package com.utils.picker.listeners;

import android.view.View;

/**
 * Interface CustomListener
 */
public interface CustomListener {

    /**
     * When the custom view is inflated, the selector will call back the method to inflate or modify/ the layout
     *
     * @param v the View of layout
     */
    void customLayout(View v);

}
