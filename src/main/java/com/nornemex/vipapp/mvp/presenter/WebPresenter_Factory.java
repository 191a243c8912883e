/*
 * Dagger factory for WebPresenter: create wraps a DataManager provider, get builds a new presenter
 * from it on every call, and newWebPresenter builds one directly from a given DataManager.
 */
package com.nornemex.vipapp.mvp.presenter;

import com.nornemex.vipapp.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebPresenter_Factory implements Factory<WebPresenter> {
  private final Provider<DataManager> managerProvider;

  public WebPresenter_Factory(Provider<DataManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public WebPresenter get() {
    return new WebPresenter(managerProvider.get());
  }

  public static Factory<WebPresenter> create(Provider<DataManager> managerProvider) {
    return new WebPresenter_Factory(managerProvider);
  }

  public static WebPresenter newWebPresenter(DataManager manager) {
    return new WebPresenter(manager);
  }
}
