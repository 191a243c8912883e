/*
 * Keeps a stack of every created Activity and passes Android Activity lifecycle events on to
 * registered listeners. onActivityCreated pushes each Activity and onActivityDestroyed removes it;
 * the find, count and finish helpers all read that stack through getActivityStack. A
 * started-minus-stopped counter detects when the whole app moves to the foreground or background
 * and notifies AppLifecycleObserver instances. Every event is also forwarded to
 * ActivityLifecycleCallback instances. Each listener list is locked on itself and copied to an
 * array before dispatch, so callbacks run outside the lock. Events arrive only after the instance
 * is passed to Application.registerActivityLifecycleCallbacks.
 */
package com.talrarel.ui.uibase.base;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.talrarel.ui.uibase.inter.ActivityLifecycleCallback;
import com.talrarel.ui.uibase.inter.AppLifecycleObserver;
import com.talrarel.ui.uibase.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
* <p> 管理Activity的生命周期方法回调</p>
*/
public class ActivityLifecycleCallbacksImpl implements Application.ActivityLifecycleCallbacks {

    private final String TAG = getClass().getSimpleName();

    /**
     * Only the moves from 0 to 1 and from 1 to 0 send foreground or background notifications. The
     * field is public and unsynchronized, so any write from outside changes both isForeground and
     * when notifications fire.
     */
    public int count = 0;//统计处于启动状态的Activity个数

    /**
     * Observers of foreground and background changes; register skips any observer already in the
     * list.
     */
    private ArrayList<AppLifecycleObserver> mObserverList = new ArrayList<>();
    /**
     * Per-event listeners; unlike mObserverList, duplicates are kept, so a callback added twice
     * gets each event twice.
     */
    private ArrayList<ActivityLifecycleCallback> mListCallback = new ArrayList<>();

    /**
     * 管理所有打开的Activity
     */
    private Stack<Activity> mActivityStack = new Stack<>();

    /**
     * Every helper reads the stack through this getter, not the field, so a null field is replaced
     * with an empty stack instead of throwing.
     */
    public Stack<Activity> getActivityStack() {
        if (mActivityStack == null) {
            mActivityStack = new Stack<>();
        }
        return mActivityStack;
    }

    public void clearStack() {
        getActivityStack().clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        log("[onActivityCreated]:" + activity + ";savedInstanceState:" + savedInstanceState);
        // Push order defines the "current" Activity: getCurrentActivity returns the most recently
        // created one, which need not be the one on screen.
        getActivityStack().add(activity);
        dispatchCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        log("[onActivityStarted]:" + activity);
        // The check comes before the increment, so only the move up from zero notifies. Android
        // starts the next Activity before it stops the previous one, so count stays above zero
        // while moving between screens: A starts (0→1, notify true), B starts (1→2), A stops
        // (2→1), no notification.
        if (count == 0) {
            log(">>>>>>>>>>>>>>>>>>>App切到前台");
            notifyObserver(true);
        }
        count++;
        dispatchStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        log("[onActivityResumed]:" + activity);
        dispatchResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        log("[onActivityPaused]:" + activity);
        dispatchPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        log("[onActivityStopped]:" + activity);
        // This mirrors onActivityStarted: decrement first, then test. With one visible Activity,
        // count goes from 1 to 0 and observers receive false.
        count--;
        if (count == 0) {
            log(">>>>>>>>>>>>>>>>>>>App切到后台");
            notifyObserver(false);
        }

        dispatchStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        log("[onActivitySaveInstanceState]:" + activity + ";outState:" + outState);
        dispatchSaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        log("[onActivityDestroyed]:" + activity);
        // finishActivity may already have removed this entry; Stack.remove of an element that is
        // not there just returns false.
        getActivityStack().remove(activity);
        dispatchDestroyed(activity);
    }

    /**
     * The snapshot is taken under the lock, so notification runs without holding it, and an
     * observer can register or unregister while being notified. It returns null, not an empty
     * array, when there are no observers.
     */
    private Object[] collectObserver() {
        Object[] objects = null;
        synchronized (mObserverList) {
            if (mObserverList.size() > 0) {
                objects = mObserverList.toArray();
            }
            return objects;
        }

    }

    /**
     * 注册App前后台切换的观察者
     */
    public void register(AppLifecycleObserver observer) {
        // Membership is checked with equals, so registering the same observer again has no effect.
        synchronized (mObserverList) {
            if (!mObserverList.contains(observer)) {
                mObserverList.add(observer);
            }
        }
    }

    /**
     * 反注册观察者
     */
    public void unRegister(AppLifecycleObserver observer) {
        synchronized (mObserverList) {
            if (mObserverList.contains(observer)) {
                mObserverList.remove(observer);
            }
        }
    }

    /**
     * 通知所有观察者，App状态变化
     */
    private void notifyObserver(boolean toForeground) {
        // A null snapshot means there is nothing to notify. Observers are called in registration
        // order, all with the same flag.
        Object[] objects = collectObserver();
        if (objects != null) {
            for (int i = 0; i < objects.length; i++) {
                AppLifecycleObserver observer = (AppLifecycleObserver) objects[i];
                observer.notifyAppStateChanged(toForeground);
            }
        }
    }

    //----------------------------------Activity管理的功能---------------------------------------------//
    /**
     * 获取栈内Activity的数量
     */
    public int getActivityStackCount() {
        return getActivityStack().size();
    }


    public boolean isActivityActive(Class<?> cls) {
        try {
            // Only the first matching Activity in stack order (oldest first) decides the result;
            // later instances of the same class are never checked.
            for (Activity activity : getActivityStack()) {
                if (activity.getClass().equals(cls)) {
                    // isDestroyed exists from API 17. Older releases use isFinishing instead,
                    // which reports an Activity that is still alive but finishing as inactive.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        return !activity.isDestroyed();
                    } else {
                        return !activity.isFinishing();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否在前台
     */
    public boolean isForeground() {
        // True while at least one Activity is between onStart and onStop.
        return count > 0;
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity getCurrentActivity() {
        Activity activity = null;
        try {
            // An empty stack yields null, so callers must check the result.
            if (getActivityStack().size() > 0) {
                activity = getActivityStack().lastElement();
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return activity;
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity(boolean isClearCurrent) {
        try {
            Activity mActivity = getCurrentActivity();
            // The loop runs over a copy because finishActivity removes entries from the real
            // stack, and changing a collection while a for-each walks it throws
            // ConcurrentModificationException.
            Stack<Activity> tempStack = new Stack<>();
            tempStack.addAll(getActivityStack());

            for (Activity activity : tempStack) {
                if (isClearCurrent) {
                    finishActivity(activity);
                } else {
                    // This compares with the top-of-stack Activity captured before the loop. With
                    // an empty stack, mActivity is null and the loop has no iterations anyway.
                    if (activity.equals(mActivity))
                        continue;
                    finishActivity(activity);
                }
            }
            tempStack.clear();


        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * 结束除指定Activity外的所有的Activity
     *
     * @param exceptActivity 不被关闭的Activity list
     */
    public void finishAllActivityExcept(List<Class> exceptActivity) {
        // If the stack is not empty, a null exceptActivity makes the first contains call throw.
        // The catch only prints the stack trace, so nothing is finished.
        try {
            Stack<Activity> tempStack = new Stack<>();
            tempStack.addAll(getActivityStack());

            for (Activity activity : tempStack) {
                // Matching is by exact class, so a subclass of an excepted class is still
                // finished.
                if (!exceptActivity.contains(activity.getClass())) {
                    finishActivity(activity);
                }
            }
            tempStack.clear();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 结束除指定类名外的所有的Activity
     *
     * @param activities 不被关闭的Activity类
     */
    public void finishAllActivityExcept(Class<?>... activities) {
        try {
            if (getActivityStack() != null && !getActivityStack().isEmpty()) {
                // With no arguments the list is empty, so every Activity is finished.
                List<Class<?>> except = Arrays.asList(activities);
                LogUtil.d(TAG, "不删除的Activity:" + except);
                // 遍历
                Iterator<Activity> iterator = getActivityStack().iterator();
                while (iterator.hasNext()) {
                    Activity tempActivity = iterator.next();
                    if (!except.contains(tempActivity.getClass())) {
                        LogUtil.d(TAG, "移除栈内Activity:" + tempActivity);
                        iterator.remove();
                        tempActivity.finish();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        try {
            // 遍历
            Iterator<Activity> iterator = getActivityStack().iterator();
            while (iterator.hasNext()) {
                Activity tempActivity = iterator.next();
                iterator.remove();
                tempActivity.finish();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取指定的Activity
     */
    public Activity getActivity(Class<?> cls) {
        try {
            // When several instances of a class are open, the oldest is returned; the result is
            // null if none match or an error is caught.
            for (Activity activity : getActivityStack()) {
                if (activity.getClass().equals(cls)) {
                    return activity;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {

        if (activity != null) {
            try {
                // The entry is removed before finish, so the stack shrinks at once; the removal in
                // onActivityDestroyed later finds nothing.
                getActivityStack().remove(activity);
                // An Activity that is already finishing is not finished a second time.
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 结束指定类名的 Activity
     */
    public void finishActivity(Class<?> cls) {
        try {
            for (Activity activity : getActivityStack()) {
                if (activity.getClass().equals(cls)) {
                    finishActivity(activity);
                    // The method returns at once because finishActivity has just changed the stack
                    // this loop is walking; going on would throw ConcurrentModificationException.
                    // Only the oldest matching instance is finished.
                    return;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出应用程序
     */
    public void appExit() {
        try {
            // Finishes every Activity, including the current one, before ending the process.
            // System.exit is a second call that ends the process, and any exception thrown here is
            // silently dropped.
            finishAllActivity(true);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Throwable e) {
        }
    }

    public void addLifecycleCallback(ActivityLifecycleCallback callback) {
        synchronized (mListCallback) {
            // No duplicate check, unlike register.
            mListCallback.add(callback);
        }
    }

    public void removeLifecycleCallback(ActivityLifecycleCallback callback) {
        synchronized (mListCallback) {
            // If the same callback was added more than once, only its first occurrence is removed.
            mListCallback.remove(callback);
        }
    }

    /**
     * Uses the same snapshot pattern as collectObserver: the list is copied under the lock, and
     * null is returned when it is empty. This lets a callback add or remove callbacks during
     * dispatch.
     */
    private Object[] collectLifecycleCallbacks() {
        Object[] callbacks = null;
        synchronized (mListCallback) {
            if (mListCallback.size() > 0) {
                callbacks = mListCallback.toArray();
            }
        }
        return callbacks;
    }

    /**
     * Every dispatch method has this shape. Callbacks run in the order they were added, after the
     * caller has already updated the stack or the counter.
     */
    private void dispatchCreated(Activity activity, Bundle savedInstanceState) {
        Object[] callbacks = collectLifecycleCallbacks();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                ((ActivityLifecycleCallback) callbacks[i]).onActivityCreated(activity, savedInstanceState);
            }
        }
    }

    private void dispatchStarted(Activity activity) {
        Object[] callbacks = collectLifecycleCallbacks();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                ((ActivityLifecycleCallback) callbacks[i]).onActivityStarted(activity);
            }
        }
    }

    private void dispatchResumed(Activity activity) {
        Object[] callbacks = collectLifecycleCallbacks();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                ((ActivityLifecycleCallback) callbacks[i]).onActivityResumed(activity);
            }
        }
    }

    private void dispatchPaused(Activity activity) {
        Object[] callbacks = collectLifecycleCallbacks();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                ((ActivityLifecycleCallback) callbacks[i]).onActivityPaused(activity);
            }
        }
    }

    private void dispatchStopped(Activity activity) {
        Object[] callbacks = collectLifecycleCallbacks();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                ((ActivityLifecycleCallback) callbacks[i]).onActivityStopped(activity);
            }
        }
    }

    private void dispatchSaveInstanceState(Activity activity, Bundle outState) {
        Object[] callbacks = collectLifecycleCallbacks();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                ((ActivityLifecycleCallback) callbacks[i]).onActivitySaveInstanceState(activity, outState);
            }
        }
    }

    private void dispatchDestroyed(Activity activity) {
        Object[] callbacks = collectLifecycleCallbacks();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                ((ActivityLifecycleCallback) callbacks[i]).onActivityDestroyed(activity);
            }
        }
    }

    /**
     * All lifecycle logging goes through LogUtil at info level, tagged with the class's simple
     * name.
     */
    private void log(String contents) {
        LogUtil.i(TAG, contents);
    }

}
