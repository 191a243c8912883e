/*
 * Contract for tracking the app's activities. It covers querying the stack and the current
 * activity, and finishing activities by class, by instance or by exclusion list. It also covers
 * exiting the app and registering app-state observers and extra lifecycle callbacks.
 */
package com.talrarel.ui.uibase.inter;

import android.app.Activity;

import java.util.List;

public interface IActivityLifecycle {
    void clearStack();

    boolean isActivityActive(Class<?> cls);

    int getActivityStackCount();

    boolean isAppInForeground();

    Activity getActivity(Class<?> cls);

    void finishAllExceptCurrent();

    /**
     * The raw Class list and the varargs overload below both finish every tracked activity outside
     * the given classes.
     */
    void finishAllExcept(List<Class> filterActivity);

    void finishAllExcept(Class<?>... activities);

    void finishAll();

    void finishActivity(Class<?> cls);

    void finishActivity(Activity activity);

    Activity getCurrentActivity();

    void appExit();

    void register(AppLifecycleObserver observer);

    void unRegister(AppLifecycleObserver observer);

    void addActivityLifecycleCallback(ActivityLifecycleCallback callback);

    void removeActivityLifecycleCallback(ActivityLifecycleCallback callback);

}
