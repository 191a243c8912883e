/*
 * Implements Dagger's Factory for AddressPresenter. get() asks the held provider for a DataManager
 * and builds a new presenter on every call, create wraps a provider in this factory, and
 * newAddressPresenter builds a presenter from a DataManager already at hand.
 */
package com.nornemex.vipapp.mvp.presenter;

import com.nornemex.vipapp.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressPresenter_Factory implements Factory<AddressPresenter> {
  private final Provider<DataManager> managerProvider;

  public AddressPresenter_Factory(Provider<DataManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public AddressPresenter get() {
    return new AddressPresenter(managerProvider.get());
  }

  public static Factory<AddressPresenter> create(Provider<DataManager> managerProvider) {
    return new AddressPresenter_Factory(managerProvider);
  }

  public static AddressPresenter newAddressPresenter(DataManager manager) {
    return new AddressPresenter(manager);
  }
}
