/*
 * Supplies a SettingActivity with its presenter and DataManager through Dagger's MembersInjector
 * contract. The two providers are fixed at construction, and injectMembers pulls one value from
 * each and passes them to the shared BaseMVPActivity injection helpers.
 */
package com.nornemex.vipapp.mvp.ui.mine;

import com.nornemex.vipapp.base.activity.BaseMVPActivity_MembersInjector;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.mvp.presenter.SettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<SettingPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public SettingActivity_MembersInjector(
      Provider<SettingPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns the injector as the
   * MembersInjector interface type.
   */
  public static MembersInjector<SettingActivity> create(
      Provider<SettingPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new SettingActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    // The presenter is injected before the DataManager, and each value comes from a fresh get()
    // call, so which instance arrives depends on how each provider is scoped.
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
