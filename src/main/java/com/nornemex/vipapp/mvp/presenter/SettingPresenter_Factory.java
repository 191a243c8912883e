/*
 * Dagger factory for SettingPresenter: create wraps a DataManager provider, get builds a presenter
 * from whatever the provider yields, and newSettingPresenter builds one directly from a given
 * DataManager.
 */
package com.nornemex.vipapp.mvp.presenter;

import com.nornemex.vipapp.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SettingPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SettingPresenter get() {
    // Each call constructs a new presenter; nothing is cached here.
    return new SettingPresenter(dataManagerProvider.get());
  }

  public static Factory<SettingPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new SettingPresenter_Factory(dataManagerProvider);
  }

  public static SettingPresenter newSettingPresenter(DataManager dataManager) {
    return new SettingPresenter(dataManager);
  }
}
