/*
 * Supplies a VipMineFragment with its MinePresenter and DataManager. Both Dagger providers are
 * stored at construction, either directly or through the static create method. injectMembers draws
 * one value from each and passes them, presenter first, to the shared
 * BaseMVPFragment_MembersInjector setters.
 */
package com.nornemex.vipapp.mvp.ui.main;

import com.nornemex.vipapp.base.fragment.BaseMVPFragment_MembersInjector;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.mvp.presenter.MinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipMineFragment_MembersInjector implements MembersInjector<VipMineFragment> {
  private final Provider<MinePresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public VipMineFragment_MembersInjector(Provider<MinePresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<VipMineFragment> create(
      Provider<MinePresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new VipMineFragment_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(VipMineFragment instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPFragment_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
