/*
 * Member injector for BaseMVPActivity. It keeps one provider for the presenter and one for the
 * DataManager, and injectMembers takes a value from each and writes it into the activity's
 * protected fields.
 */
package com.nornemex.vipapp.base.activity;

import com.nornemex.vipapp.base.presenter.AbstractPresenter;
import com.nornemex.vipapp.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMVPActivity_MembersInjector<T extends AbstractPresenter>
    implements MembersInjector<BaseMVPActivity<T>> {
  private final Provider<T> mPresenterProvider;
  private final Provider<DataManager> mDataManagerProvider;

  public BaseMVPActivity_MembersInjector(
      Provider<T> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static <T extends AbstractPresenter> MembersInjector<BaseMVPActivity<T>> create(
      Provider<T> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new BaseMVPActivity_MembersInjector<>(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(BaseMVPActivity<T> instance) {
    // Each call asks both providers again, so whether an instance is reused depends on the
    // provider. The presenter is written before the data manager.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * Static, so a component can set a single field without building an injector.
   */
  public static <T extends AbstractPresenter> void injectMPresenter(
      BaseMVPActivity<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static <T extends AbstractPresenter> void injectMDataManager(
      BaseMVPActivity<T> instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
