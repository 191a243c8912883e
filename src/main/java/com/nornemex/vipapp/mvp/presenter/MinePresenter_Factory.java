/*
 * Builds MinePresenter instances for Dagger: get asks the stored provider for a DataManager on
 * each call and constructs a new presenter with it, create wraps a provider in a factory, and
 * newMinePresenter builds one from a DataManager already in hand.
 */
package com.nornemex.vipapp.mvp.presenter;

import com.nornemex.vipapp.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinePresenter_Factory implements Factory<MinePresenter> {
  private final Provider<DataManager> managerProvider;

  public MinePresenter_Factory(Provider<DataManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public MinePresenter get() {
    return new MinePresenter(managerProvider.get());
  }

  public static Factory<MinePresenter> create(Provider<DataManager> managerProvider) {
    return new MinePresenter_Factory(managerProvider);
  }

  public static MinePresenter newMinePresenter(DataManager manager) {
    return new MinePresenter(manager);
  }
}
