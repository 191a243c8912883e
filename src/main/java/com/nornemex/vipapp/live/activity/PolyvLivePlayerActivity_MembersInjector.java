/*
 * Fills the presenter and DataManager fields of a PolyvLivePlayerActivity. It pulls one
 * PolyvPresenter and one DataManager from its providers and delegates the field writes to
 * BaseMVPActivity_MembersInjector.
 */
package com.nornemex.vipapp.live.activity;

import com.nornemex.vipapp.base.activity.BaseMVPActivity_MembersInjector;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.mvp.presenter.PolyvPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PolyvLivePlayerActivity_MembersInjector
    implements MembersInjector<PolyvLivePlayerActivity> {
  private final Provider<PolyvPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public PolyvLivePlayerActivity_MembersInjector(
      Provider<PolyvPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<PolyvLivePlayerActivity> create(
      Provider<PolyvPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new PolyvLivePlayerActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(PolyvLivePlayerActivity instance) {
    // The presenter is set before the DataManager, and each call fetches a value from its
    // provider, so whether instances are shared depends on the providers passed in.
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
