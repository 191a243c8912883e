/*
 * Gives dialog fragments a fixed set-up. onCreateView inflates getLayout and binds the views to
 * it. Once the view exists, onInitView runs and then initEventAndData. onDestroyView disposes the
 * view's subscriptions and unbinds.
 */
package com.nornemex.vipapp.base.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;

/**
 * DialogFragment基类: inflates and binds the layout, then lets the subclass set up.
 */
public abstract class AbstractSimpleDialogFragment extends DialogFragment {

    private Unbinder unBinder;
    /**
     * Subscriptions that end with the view.
     */
    protected final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(getLayout(), container, false);
        unBinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInitView();
        initEventAndData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCompositeDisposable.clear();
        // unBinder is set only in onCreateView, so it is checked before use.
        if (unBinder != null) {
            unBinder.unbind();
        }
    }

    /**
     * The view is bound; subclasses prepare what initEventAndData needs.
     */
    protected void onInitView() {
    }

    protected abstract int getLayout();

    protected abstract void initEventAndData();
}
