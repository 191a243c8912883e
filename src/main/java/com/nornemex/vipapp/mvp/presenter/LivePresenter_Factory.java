/*
 * Implements Dagger's Factory for LivePresenter. get() asks the held provider for a DataManager
 * and builds a new presenter on every call, create wraps a provider in this factory, and
 * newLivePresenter builds a presenter from a DataManager already at hand.
 */
package com.nornemex.vipapp.mvp.presenter;

import com.nornemex.vipapp.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LivePresenter_Factory implements Factory<LivePresenter> {
  private final Provider<DataManager> managerProvider;

  public LivePresenter_Factory(Provider<DataManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public LivePresenter get() {
    return new LivePresenter(managerProvider.get());
  }

  public static Factory<LivePresenter> create(Provider<DataManager> managerProvider) {
    return new LivePresenter_Factory(managerProvider);
  }

  public static LivePresenter newLivePresenter(DataManager manager) {
    return new LivePresenter(manager);
  }
}
