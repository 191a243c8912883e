package com.talrarel.ui.uibase.inter;

import android.app.Application;

/**
 * Activity生命周期接口
 */
public interface ActivityLifecycleCallback extends Application.ActivityLifecycleCallbacks {

}
