/*
 * Contract for presenters bound to a view of type T: access to the view, helpers for UI-thread and
 * background work, and the lifecycle and visibility callbacks an Activity or Fragment forwards to
 * it.
 */
package com.talrarel.ui.uibase.presenter;

public interface IBasePresenter<T> extends IPresenter {

    T getView();

    void runUiThreadOnActivity(Runnable action);

    void runThread(Runnable runnable);

    void onAttach(T view);

    void onCreate();

    void initData();

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onDetach();

    void onActivityResult(int requestCode, int resultCode, Object data);

    void onSaveInstanceState(Object outState);

    void onEvent(String eventId);

    void onUserVisible();

    void onUserVisibleHint();

}
