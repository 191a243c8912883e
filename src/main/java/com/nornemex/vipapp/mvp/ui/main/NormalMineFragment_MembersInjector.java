/*
 * Sets the MinePresenter and DataManager on a NormalMineFragment through the
 * BaseMVPFragment_MembersInjector setters. A value is requested from each stored Dagger provider
 * every time injectMembers runs. The static create method is the same as calling the constructor,
 * and the presenter is always assigned before the data manager.
 */
package com.nornemex.vipapp.mvp.ui.main;

import com.nornemex.vipapp.base.fragment.BaseMVPFragment_MembersInjector;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.mvp.presenter.MinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NormalMineFragment_MembersInjector implements MembersInjector<NormalMineFragment> {
  private final Provider<MinePresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public NormalMineFragment_MembersInjector(Provider<MinePresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<NormalMineFragment> create(
      Provider<MinePresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new NormalMineFragment_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(NormalMineFragment instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPFragment_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
