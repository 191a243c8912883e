/*
 * Builds LoginPresenter instances for Dagger: get asks the stored provider for a DataManager on
 * each call and constructs a new presenter with it, create wraps a provider in a factory, and
 * newLoginPresenter builds one from a DataManager already in hand.
 */
package com.nornemex.vipapp.mvp.presenter;

import com.nornemex.vipapp.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<DataManager> managerProvider;

  public LoginPresenter_Factory(Provider<DataManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public LoginPresenter get() {
    return new LoginPresenter(managerProvider.get());
  }

  public static Factory<LoginPresenter> create(Provider<DataManager> managerProvider) {
    return new LoginPresenter_Factory(managerProvider);
  }

  public static LoginPresenter newLoginPresenter(DataManager manager) {
    return new LoginPresenter(manager);
  }
}
