/*
 * Lets a fragment meet BaseView by passing each call to its host activity, so errors, loading and
 * tips show on the screen rather than in each fragment.
 */
package com.nornemex.vipapp.base.fragment;

import android.support.v4.app.FragmentActivity;

import com.nornemex.vipapp.base.view.BaseView;

/**
 * The view of a fragment: its callbacks go to the host screen, which shows them.
 */
interface HostedView extends BaseView {

    FragmentActivity getActivity();

    default BaseView host() {
        // The host activity must implement BaseView, or this cast throws ClassCastException.
        return (BaseView) getActivity();
    }

    @Override
    default void tokenError(String tip) {
        host().tokenError(tip);
    }

    @Override
    default void showErrorMsg(String errorMsg) {
        host().showErrorMsg(errorMsg);
    }

    @Override
    default void showError() {
        host().showError();
    }

    @Override
    default void showLoading() {
        host().showLoading();
    }

    @Override
    default void hiddenLoading() {
        host().hiddenLoading();
    }

    @Override
    default void showTip(String tipMsg) {
        host().showTip(tipMsg);
    }

    @Override
    default void showDialog(String tip) {
        host().showDialog(tip);
    }
}
