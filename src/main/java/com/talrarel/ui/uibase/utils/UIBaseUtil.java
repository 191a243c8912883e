/*
 * Process-wide holder for the Application and global UI-base settings. The first init stores the
 * application context, registers the activity lifecycle manager, initializes LocalDisplay and
 * applies the debug flag; later init calls are ignored, though setDebug can still change the flag.
 * A listener, once set, receives each throwable passed to throwable, and release clears it and
 * unregisters the lifecycle manager.
 */
package com.talrarel.ui.uibase.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.talrarel.ui.uibase.constant.UIConfig;
import com.talrarel.ui.uibase.inter.IUIBaseThrowableListener;
import com.talrarel.ui.uibase.manager.ActivityLifecycleManager;

public class UIBaseUtil {
    @SuppressLint("StaticFieldLeak")
    private static Application sApplication;

    /**
     * Synchronized so that concurrent first calls register only once; a second call with a
     * different isDebug has no effect.
     */
    public static synchronized void init(@NonNull final Context context, boolean isDebug) {
        if (sApplication == null) {
            // The cast assumes the application context is an Application.
            sApplication = (Application) context.getApplicationContext();
            ActivityLifecycleManager.getInstance().register(sApplication);
            initComponent(context);
            debug(isDebug);
        }
    }

    public static synchronized void init(@NonNull final Context context) {
        init(context, false);
    }

    public static void setDebug(boolean isDebug) {
        debug(isDebug);
    }

    private static void debug(boolean isDebug) {
        // The flag is written to both UIConfig and the log switch, keeping them in step.
        UIConfig.DEBUG = isDebug;
        UILogUtil.getConfig().setLogSwitch(isDebug);
    }

    public static Application getApp() {
        return sApplication;
    }

    public static ActivityLifecycleManager getLifeManager() {
        return ActivityLifecycleManager.getInstance();
    }

    private static void initComponent(final Context context) {
        LocalDisplay.init(context);
    }

    /*捕获异常监听*/
    public static void setCatchThrowableLisenter(IUIBaseThrowableListener listener) {
        UIBaseUtil.throwableListener = listener;
    }

    public static void throwable(Throwable throwable) {
        // With no listener set, the throwable is dropped.
        if (throwableListener != null) {
            throwableListener.catchThrowable(throwable);
        }
    }

    public static void release() {
        // sApplication stays set, so a later init call does nothing and the lifecycle manager
        // stays unregistered.
        throwableListener = null;
        ActivityLifecycleManager.getInstance().unRegister(getApp());
    }
    /**************************Function Setting*****************************************************************************/
    private static IUIBaseThrowableListener throwableListener;

}
