/*
 * Member injector for BaseMVPFragment. It works like the dialog fragment injector: two providers
 * are stored at construction, and injectMembers assigns the presenter and then the DataManager to
 * the fragment.
 */
package com.nornemex.vipapp.base.fragment;

import com.nornemex.vipapp.base.presenter.AbstractPresenter;
import com.nornemex.vipapp.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMVPFragment_MembersInjector<T extends AbstractPresenter>
    implements MembersInjector<BaseMVPFragment<T>> {
  private final Provider<T> mPresenterProvider;
  private final Provider<DataManager> mDataManagerProvider;

  public BaseMVPFragment_MembersInjector(
      Provider<T> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static <T extends AbstractPresenter> MembersInjector<BaseMVPFragment<T>> create(
      Provider<T> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new BaseMVPFragment_MembersInjector<>(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(BaseMVPFragment<T> instance) {
    // The providers are asked afresh on each call, so injecting the same fragment twice can
    // replace its fields.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * Static, so a single field can be set without an injector instance.
   */
  public static <T extends AbstractPresenter> void injectMPresenter(
      BaseMVPFragment<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static <T extends AbstractPresenter> void injectMDataManager(
      BaseMVPFragment<T> instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
