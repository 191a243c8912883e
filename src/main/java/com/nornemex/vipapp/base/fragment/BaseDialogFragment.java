/*
 * Adds MVP wiring to the dialog base. onInitView runs after binding and before initEventAndData:
 * it first calls the subclass's initInject to fill mPresenter and mDataManager, then attaches this
 * view to the presenter. onDestroyView detaches the presenter before the base clears subscriptions
 * and unbinds.
 */
package com.nornemex.vipapp.base.fragment;

import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.base.presenter.AbstractPresenter;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.dagger.component.DaggerFragmentComponent;
import com.nornemex.vipapp.dagger.component.FragmentComponent;
import com.nornemex.vipapp.dagger.module.FragmentModule;

import javax.inject.Inject;

/**
 * MVP架构中DialogFragment的基类: the presenter is injected and attached before initEventAndData.
 */
public abstract class BaseDialogFragment<T extends AbstractPresenter> extends AbstractSimpleDialogFragment implements HostedView {

    @Inject
    protected T mPresenter;
    @Inject
    protected DataManager mDataManager;

    /**
     * Builds a new component on each call, on top of the app-wide component that ShopApp.onCreate
     * must already have created.
     */
    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(ShopApp.getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    @Override
    protected void onInitView() {
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    protected abstract void initInject();
}
