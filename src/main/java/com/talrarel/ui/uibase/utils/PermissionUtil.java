package com.talrarel.ui.uibase.utils;

/**
 * Runtime permissions of the base pages; CommonViewDelegate asks and answers through the callback.
 */
public class PermissionUtil {

    /**
     * onGranted only if every permission asked for was granted.
     */
    public interface SimpleCallback {
        void onGranted();

        /**
         * Called when at least one of the permissions asked for was refused.
         */
        void onDenied();
    }
}
