/*
 * Dagger factory for VideoPresenter: get builds a new presenter from the provider's DataManager on
 * each call, create wraps a provider, and newVideoPresenter builds one from a given DataManager.
 */
package com.nornemex.vipapp.mvp.presenter;

import com.nornemex.vipapp.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoPresenter_Factory implements Factory<VideoPresenter> {
  private final Provider<DataManager> managerProvider;

  public VideoPresenter_Factory(Provider<DataManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public VideoPresenter get() {
    return new VideoPresenter(managerProvider.get());
  }

  public static Factory<VideoPresenter> create(Provider<DataManager> managerProvider) {
    return new VideoPresenter_Factory(managerProvider);
  }

  public static VideoPresenter newVideoPresenter(DataManager manager) {
    return new VideoPresenter(manager);
  }
}
