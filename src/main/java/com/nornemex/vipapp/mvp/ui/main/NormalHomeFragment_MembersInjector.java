/*
 * Sets the MainPresenter and DataManager on a NormalHomeFragment from two Dagger providers. The
 * static create method just calls the constructor. injectMembers takes one value from each
 * provider every time it runs and hands them to the BaseMVPFragment_MembersInjector setters,
 * presenter first, then data manager.
 */
package com.nornemex.vipapp.mvp.ui.main;

import com.nornemex.vipapp.base.fragment.BaseMVPFragment_MembersInjector;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.mvp.presenter.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NormalHomeFragment_MembersInjector implements MembersInjector<NormalHomeFragment> {
  private final Provider<MainPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public NormalHomeFragment_MembersInjector(Provider<MainPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<NormalHomeFragment> create(
      Provider<MainPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new NormalHomeFragment_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(NormalHomeFragment instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPFragment_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
