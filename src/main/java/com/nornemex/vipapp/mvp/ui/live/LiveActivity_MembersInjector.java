/*
 * Implements Dagger's member injection for the live activity. On injectMembers, it takes a
 * LivePresenter and a DataManager from the providers given at construction. It then sets them on
 * the activity through BaseMVPActivity's static injection helpers.
 */
package com.nornemex.vipapp.mvp.ui.live;

import com.nornemex.vipapp.base.activity.BaseMVPActivity_MembersInjector;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.mvp.presenter.LivePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveActivity_MembersInjector implements MembersInjector<LiveActivity> {
    private final Provider<LivePresenter> mPresenterProvider;

    private final Provider<DataManager> mDataManagerProvider;

    public LiveActivity_MembersInjector(
            Provider<LivePresenter> mPresenterProvider,
            Provider<DataManager> mDataManagerProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mDataManagerProvider = mDataManagerProvider;
    }

    /**
     * Static factory equivalent to the constructor.
     */
    public static MembersInjector<LiveActivity> create(
            Provider<LivePresenter> mPresenterProvider,
            Provider<DataManager> mDataManagerProvider) {
        return new LiveActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
    }

    /**
     * Each call invokes get() on both providers; whether the same instances come back depends on
     * how they are scoped.
     */
    @Override
    public void injectMembers(LiveActivity instance) {
        BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseMVPActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    }
}
