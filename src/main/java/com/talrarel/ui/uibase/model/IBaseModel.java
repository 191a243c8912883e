/*
 * Model contract that receives the view's destroyed state and runs work off the caller's thread.
 */
package com.talrarel.ui.uibase.model;

public interface IBaseModel extends IModel{
    void notifyDestroy(boolean isDestroy);

    void runThread(Runnable runnable);
}
