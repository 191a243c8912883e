/*
 * Process-wide singleton facade over one ActivityLifecycleCallbacksImpl, the tracker of the app's
 * activities. register(Application) attaches that tracker to the Application's lifecycle
 * callbacks, and each IActivityLifecycle method forwards to it. The tracker is created lazily, so
 * calls made before register create and use an instance not yet attached to the Application.
 * unRegister(Application) clears the stack, detaches the tracker, and drops both the tracker and
 * the singleton, so the next getInstance builds a new manager.
 */
package com.talrarel.ui.uibase.manager;

import android.app.Activity;
import android.app.Application;

import com.talrarel.ui.uibase.base.ActivityLifecycleCallbacksImpl;
import com.talrarel.ui.uibase.inter.ActivityLifecycleCallback;
import com.talrarel.ui.uibase.inter.AppLifecycleObserver;
import com.talrarel.ui.uibase.inter.IActivityLifecycle;

import java.util.List;
import java.util.Stack;

public class ActivityLifecycleManager implements IActivityLifecycle {
    /**
     * Shared tracker; it is null until first needed and null again after unRegister(Application).
     */
    private ActivityLifecycleCallbacksImpl mActivityLifecycleImpl;

    public void register(Application application) {
        // Reuses any tracker already created by earlier calls, so state gathered before
        // registration is kept.
        mActivityLifecycleImpl = getActivityLifecycleImpl();
        application.registerActivityLifecycleCallbacks(this.mActivityLifecycleImpl);
    }

    /**
     * Lazy getter used by every forwarding method, so none of them ever reads a null tracker.
     */
    private ActivityLifecycleCallbacksImpl getActivityLifecycleImpl() {
        if (mActivityLifecycleImpl == null) {
            mActivityLifecycleImpl = new ActivityLifecycleCallbacksImpl();
        }
        return mActivityLifecycleImpl;
    }

    public void unRegister(Application application) {
        // The stack is cleared while the tracker still exists, and the same tracker is then
        // unregistered before the references are dropped.
        clearStack();
        application.unregisterActivityLifecycleCallbacks(getActivityLifecycleImpl());
        mActivityLifecycleImpl = null;
        // After this, getInstance returns a new manager. An old reference still works, but it
        // lazily builds a fresh tracker that is never attached to the Application.
        instance = null;
    }

    /**
     * Singleton slot, set by getInstance and cleared by unRegister(Application).
     */
    private static ActivityLifecycleManager instance;

    /**
     * Synchronized so that concurrent first calls share one manager.
     */
    public static synchronized ActivityLifecycleManager getInstance() {
        if (instance == null) {
            instance = new ActivityLifecycleManager();
        }
        return instance;
    }

    @Override
    public void clearStack() {
        getActivityLifecycleImpl().clearStack();
    }

    @Override
    public boolean isActivityActive(Class<?> cls) {
        return getActivityLifecycleImpl().isActivityActive(cls);
    }

    @Override
    public int getActivityStackCount() {
        return getActivityLifecycleImpl().getActivityStackCount();
    }

    /**
     * Extra accessor outside IActivityLifecycle that returns whatever stack object the tracker
     * hands back.
     */
    public Stack<Activity> getActivityStack() {
        return getActivityLifecycleImpl().getActivityStack();
    }

    @Override
    public boolean isAppInForeground() {
        return getActivityLifecycleImpl().isForeground();
    }

    @Override
    public Activity getActivity(Class<?> cls) {
        return getActivityLifecycleImpl().getActivity(cls);
    }

    @Override
    public void finishAllExceptCurrent() {
        // False keeps the current activity and finishes all the others.
        getActivityLifecycleImpl().finishAllActivity(false);
    }

    @Override
    public void finishAllExcept(List<Class> filterActivity) {
        getActivityLifecycleImpl().finishAllActivityExcept(filterActivity);
    }

    @Override
    public void finishAllExcept(Class<?>... activities) {
        getActivityLifecycleImpl().finishAllActivityExcept(activities);
    }

    /**
     * Uses the tracker's no-argument overload, unlike finishAllExceptCurrent, which passes false.
     */
    @Override
    public void finishAll() {
        getActivityLifecycleImpl().finishAllActivity();
    }

    @Override
    public void finishActivity(Class<?> cls) {
        getActivityLifecycleImpl().finishActivity(cls);
    }

    @Override
    public void finishActivity(Activity activity) {
        getActivityLifecycleImpl().finishActivity(activity);
    }

    @Override
    public Activity getCurrentActivity() {
        return getActivityLifecycleImpl().getCurrentActivity();
    }

    @Override
    public void appExit() {
        getActivityLifecycleImpl().appExit();
    }

    /**
     * These observer overloads only manage app-state observers on the tracker; they leave the
     * Application hookup untouched.
     */
    @Override
    public void register(AppLifecycleObserver observer) {
        getActivityLifecycleImpl().register(observer);
    }

    @Override
    public void unRegister(AppLifecycleObserver observer) {
        getActivityLifecycleImpl().unRegister(observer);
    }

    /**
     * Extra callbacks are held by the tracker, not registered with the Application directly.
     */
    @Override
    public void addActivityLifecycleCallback(ActivityLifecycleCallback callback) {
        getActivityLifecycleImpl().addLifecycleCallback(callback);
    }

    @Override
    public void removeActivityLifecycleCallback(ActivityLifecycleCallback callback) {
        getActivityLifecycleImpl().removeLifecycleCallback(callback);
    }
}
