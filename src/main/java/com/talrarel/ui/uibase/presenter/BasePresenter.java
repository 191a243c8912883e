/*
 * Base presenter that holds a soft reference to an Activity or Fragment view, builds its model
 * lazily, and turns lifecycle callbacks into logging and page statistics. onAttach must run first:
 * it stores the view reference, creates the model and records whether the view is an Activity, and
 * onCreate then reads the application context from that view. Activities time a page from onResume
 * to onPause, while other views use onUserVisible and onUserVisibleHint. An end reports the page
 * end and the elapsed time. onDestroy notifies the model and clears the view reference, after
 * which checkViewSafe returns false.
 */
package com.talrarel.ui.uibase.presenter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.talrarel.ui.uibase.inter.IBaseView;
import com.talrarel.ui.uibase.inter.IStatistics;
import com.talrarel.ui.uibase.model.DefaultModel;
import com.talrarel.ui.uibase.model.IBaseModel;
import com.talrarel.ui.uibase.utils.ExceptionUtil;
import com.talrarel.ui.uibase.utils.LogUtil;

import java.lang.ref.SoftReference;

public abstract class BasePresenter<T extends IBaseView, M extends IBaseModel> implements IBasePresenter<T>, IStatistics {
    private final String TAG = getClass().getSimpleName();
    /**
     * A soft reference lets the collector reclaim the view under memory pressure, so getView can
     * return null even before onDestroy.
     */
    private SoftReference<T> mViewRef;
    private M mModel;
    /**
     * Set to true only by destroyView and never reset.
     */
    protected boolean isViewDestroy = false;
    private boolean isActivity;
    private Context mAppContext;
    /**
     * Set when a page starts and read when it ends to compute the duration.
     */
    private long mEnterTime;

    @Override
    public final T getView() {
        // Null before onAttach and after destroyView.
        if (mViewRef != null) {
            return mViewRef.get();
        }
        return null;
    }

    /**
     * Presenter 提供view安全回调检查
     */
    public boolean checkViewSafe() {
        // A destroyed view, or a cleared reference on a live presenter, is not safe.
        if (isViewDestroyed()) {
            return false;
        }
        if (getView() == null) {
            return false;
        }
        return true;
    }

    /**
     * 获取Activity
     * 如果 view 是 Activity 直接返回
     * 否则通过 view 的 getContext() 获取
     *
     * @return Activity
     */
    public Activity getActivity() {
        // A null view makes getContext throw, and a context that is not an Activity fails the
        // cast; both reach catchThrowable and return null.
        try {
            if (isActivity()) {
                return (Activity) getView();
            } else {
                return (Activity) getView().getContext();
            }
        } catch (Throwable throwable) {
            catchThrowable(throwable);
            return null;
        }
    }

    @Override
    public void runUiThreadOnActivity(Runnable action) {
        // Each getActivity call reads the soft reference again.
        if (getActivity() == null || getActivity().isFinishing()) return;
        getActivity().runOnUiThread(action);
    }

    @Override
    public void runThread(Runnable runnable) {
        // A new unpooled thread per call, so the runnable runs off the UI thread.
        new Thread(runnable).start();
    }

    @Override
    public void onAttach(T view) {
        // The view must be an Activity or a Fragment.
        ExceptionUtil.checkArgument(view instanceof Activity
                || view instanceof Fragment, view + " is must BaseActivity or BaseFragment");
        mViewRef = new SoftReference<T>(view);
        mModel = getModel();
        isActivity = view instanceof Activity;
        log("[onAttach] view:" + view + ";model:" + mModel);
    }

    protected abstract M initModel();

    public final boolean isActivity() {
        return isActivity;
    }

    @Override
    public void onCreate() {
        log("[onCreate]");
        // Needs onAttach first and a view that is still referenced, otherwise getView returns null
        // and this line throws.
        mAppContext = getView().getContext().getApplicationContext();
    }

    @Override
    public void initData() {
        log("[initData]");
    }

    @Override
    public void onStart() {
        log("[onStart]");
    }

    @Override
    public void onRestart() {
        log("[onRestart]");
    }

    @Override
    public void onResume() {
        log("[onResume]");
        // Fragment presenters are timed through onUserVisible and onUserVisibleHint instead.
        if (isActivity()) {
            mEnterTime = System.currentTimeMillis();
            onPageStart();
        }
    }

    @Override
    public void onPause() {
        log("[onPause]:");
        if (isActivity()) {
            onPageEnd();
        }
    }

    @Override
    public void onStop() {
        log("[onStop]:");
    }

    @Override
    public void onDestroy() {
        log("[onDestroy]" + getView());
        // getModel creates the model here if none exists yet.
        getModel().notifyDestroy(true);
        destroyView();
    }

    @Override
    public void onDetach() {
        log("[onDetach]");
    }

    public boolean isViewDestroyed() {
        return isViewDestroy;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Object data) {
        log("[onActivityResult]requestCode:" + requestCode + ";resultCode:" + resultCode + ";data:" + data);
    }

    @Override
    public void onSaveInstanceState(Object outState) {
        log("[onSaveInstanceState]Bundle:" + outState);
    }

    @Override
    public void onEvent(String eventId) {
        log("[onEvent]:" + eventId);
    }

    @Override
    public void onUserVisible() {
        log("[onUserVisible]");
        mEnterTime = System.currentTimeMillis();
        onPageStart();
    }

    @Override
    public void onUserVisibleHint() {
        log("[onUserVisibleHint]");
        onPageEnd();
    }

    /**
     * Empty hook that subclasses override to handle errors caught in getActivity.
     */
    protected void catchThrowable(Throwable t) {
    }

    private void destroyView() {
        isViewDestroy = true;
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    @NonNull
    public final M getModel() {
        if (mModel != null) return mModel;
        // initModel is called again on later calls only while it returns null; on null, a
        // DefaultModel is used through an unchecked cast.
        mModel = initModel();
        if (mModel == null) {
            Log.e(TAG, "===> used DefaultModel!!!");
            mModel = (M) new DefaultModel();
        }
        return mModel;
    }

    public Context getAppContext() {
        return mAppContext;
    }

    private void onPageStart() {
        doCountPage(true);
    }

    private void onPageEnd() {
        doCountPage(false);
    }

    /**
     * A true argument reports a start; false reports the end and then the duration.
     */
    private void doCountPage(boolean isStrar) {
        if (getView() == null) return;
        boolean needCountPage = getView().enabledPageAutoCount();
        String buildClassName = getView().buildClassName();
        log("[onPage]:page is [" + (isStrar ? "start" : "end") + "] need page:[" + needCountPage + "];name:" + buildClassName);
        if (isStrar) {
            onPageStart(needCountPage, buildClassName);
        } else {
            onPageEnd(needCountPage, buildClassName);
            startPageDuration(needCountPage, buildClassName);
        }
    }

    private void startPageDuration(boolean needCountPage, String buildClassName) {
        // For example, mEnterTime 1000 and now 4500 give 3500 ms; if no start was ever recorded,
        // mEnterTime is 0 and the value is the current epoch time.
        long delay = System.currentTimeMillis() - mEnterTime;
        startPageDuration(needCountPage, buildClassName, delay);
    }

    /**
     * These default implementations only log; subclasses override them to report to a statistics
     * service.
     */
    @Override
    public void onPageStart(boolean needCountPage, String buildClassName) {
        log("[onPageStart]:" + buildClassName);
    }

    @Override
    public void onPageEnd(boolean needCountPage, String buildClassName) {
        log("[onPageEnd]:" + buildClassName);
    }

    @Override
    public void startPageDuration(boolean needCountPage, String buildClassName, long duration) {
        log("[startPageDuration]:" + buildClassName + " is start time:" + duration);
    }

    protected void log(String msg) {
        LogUtil.i(TAG, msg);
    }
}
