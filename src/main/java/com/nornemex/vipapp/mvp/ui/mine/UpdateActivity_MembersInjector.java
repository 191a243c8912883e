/*
 * Supplies an UpdateActivity with a MinePresenter and a DataManager through Dagger's
 * MembersInjector contract, using the same BaseMVPActivity helpers as the other mine screens. The
 * providers are stored once, and each injectMembers call draws new values from them.
 */
package com.nornemex.vipapp.mvp.ui.mine;

import com.nornemex.vipapp.base.activity.BaseMVPActivity_MembersInjector;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.mvp.presenter.MinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateActivity_MembersInjector implements MembersInjector<UpdateActivity> {
  private final Provider<MinePresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public UpdateActivity_MembersInjector(
      Provider<MinePresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  /**
   * Static factory that matches the constructor and exposes the injector only through its
   * interface type.
   */
  public static MembersInjector<UpdateActivity> create(
      Provider<MinePresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new UpdateActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(UpdateActivity instance) {
    // The presenter goes in first, then the DataManager. Each get() defers to the provider's
    // scoping, so repeated injections may or may not share instances.
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
