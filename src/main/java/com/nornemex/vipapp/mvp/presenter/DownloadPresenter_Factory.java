/*
 * Implements Dagger's Factory for DownloadPresenter. get() asks the held provider for a
 * DataManager and builds a new presenter on every call, create wraps a provider in this factory,
 * and newDownloadPresenter builds a presenter from a DataManager already at hand.
 */
package com.nornemex.vipapp.mvp.presenter;

import com.nornemex.vipapp.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadPresenter_Factory implements Factory<DownloadPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public DownloadPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public DownloadPresenter get() {
    return new DownloadPresenter(dataManagerProvider.get());
  }

  public static Factory<DownloadPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new DownloadPresenter_Factory(dataManagerProvider);
  }

  public static DownloadPresenter newDownloadPresenter(DataManager dataManager) {
    return new DownloadPresenter(dataManager);
  }
}
