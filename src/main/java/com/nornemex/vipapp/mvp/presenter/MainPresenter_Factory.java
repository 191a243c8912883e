/*
 * Builds MainPresenter instances for Dagger: get asks the stored provider for a DataManager on
 * each call and constructs a new presenter with it, create wraps a provider in a factory, and
 * newMainPresenter builds one from a DataManager already in hand.
 */
package com.nornemex.vipapp.mvp.presenter;

import com.nornemex.vipapp.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<DataManager> managerProvider;

  public MainPresenter_Factory(Provider<DataManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public MainPresenter get() {
    return new MainPresenter(managerProvider.get());
  }

  public static Factory<MainPresenter> create(Provider<DataManager> managerProvider) {
    return new MainPresenter_Factory(managerProvider);
  }

  public static MainPresenter newMainPresenter(DataManager manager) {
    return new MainPresenter(manager);
  }
}
