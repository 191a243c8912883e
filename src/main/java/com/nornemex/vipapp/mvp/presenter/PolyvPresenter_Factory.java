/*
 * Builds PolyvPresenter instances for Dagger: get asks the stored provider for a DataManager on
 * each call and constructs a new presenter with it, create wraps a provider in a factory, and
 * newPolyvPresenter builds one from a DataManager the caller already holds.
 */
package com.nornemex.vipapp.mvp.presenter;

import com.nornemex.vipapp.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PolyvPresenter_Factory implements Factory<PolyvPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public PolyvPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PolyvPresenter get() {
    return new PolyvPresenter(dataManagerProvider.get());
  }

  public static Factory<PolyvPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new PolyvPresenter_Factory(dataManagerProvider);
  }

  public static PolyvPresenter newPolyvPresenter(DataManager dataManager) {
    return new PolyvPresenter(dataManager);
  }
}
