/*
 * Member injector for BaseDialogFragment. It holds providers for the presenter and the DataManager
 * and copies one value from each into the fragment's fields whenever injectMembers is called.
 */
package com.nornemex.vipapp.base.fragment;

import com.nornemex.vipapp.base.presenter.AbstractPresenter;
import com.nornemex.vipapp.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDialogFragment_MembersInjector<T extends AbstractPresenter>
    implements MembersInjector<BaseDialogFragment<T>> {
  private final Provider<T> mPresenterProvider;
  private final Provider<DataManager> mDataManagerProvider;

  public BaseDialogFragment_MembersInjector(
      Provider<T> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static <T extends AbstractPresenter> MembersInjector<BaseDialogFragment<T>> create(
      Provider<T> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new BaseDialogFragment_MembersInjector<>(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(BaseDialogFragment<T> instance) {
    // Both providers are queried on every call; whether the same presenter comes back each time is
    // up to the provider, not this class.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * Static helpers like this one let a caller set one field directly.
   */
  public static <T extends AbstractPresenter> void injectMPresenter(
      BaseDialogFragment<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static <T extends AbstractPresenter> void injectMDataManager(
      BaseDialogFragment<T> instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
