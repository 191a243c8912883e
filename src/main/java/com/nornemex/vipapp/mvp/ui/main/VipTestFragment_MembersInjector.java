/*
 * Fills a VipTestFragment's presenter and data manager from two providers. injectMembers calls get
 * on each provider and passes the values to the base fragment's static injectors, presenter first
 * and data manager second. The static create factory and the constructor take the same two
 * providers in the same order.
 */
package com.nornemex.vipapp.mvp.ui.main;

import com.nornemex.vipapp.base.fragment.BaseMVPFragment_MembersInjector;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.mvp.presenter.WebPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipTestFragment_MembersInjector implements MembersInjector<VipTestFragment> {
  private final Provider<WebPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public VipTestFragment_MembersInjector(
      Provider<WebPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<VipTestFragment> create(
      Provider<WebPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new VipTestFragment_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(VipTestFragment instance) {
    // get is called again on every injection, so whether fragments share one presenter or data
    // manager depends on how the providers are scoped.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPFragment_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
