/*
 * Callback that receives a flag each time the app's foreground state changes.
 */
package com.talrarel.ui.uibase.inter;

public interface AppLifecycleObserver {

    void notifyAppStateChanged(boolean toForeground);

}
