package com.nornemex.vipapp.base.presenter;

import com.nornemex.vipapp.base.view.BaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter基类: holds the view and the requests started for it.
 */
public class BasePresenter<T extends BaseView> implements AbstractPresenter<T> {

    /**
     * Null between detachView and the next attachView; check it before answering a view.
     */
    protected T mView;
    private CompositeDisposable mCompositeDisposable;

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    /**
     * Disposes the running requests too, so that no late answer reaches a detached view.
     */
    @Override
    public void detachView() {
        this.mView = null;
        if (mCompositeDisposable != null) {
            // clear keeps the composite usable for a later attach.
            mCompositeDisposable.clear();
        }
    }

    protected void addSubscribe(Disposable disposable) {
        // Created on the first request.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }
}
