/*
 * Fills an AddActivity's presenter and data manager from two providers. injectMembers takes a
 * value from each provider and passes it to the base activity's static injectors, presenter first
 * and data manager second. The static create factory and the constructor accept the same pair of
 * providers.
 */
package com.nornemex.vipapp.mvp.ui.mine;

import com.nornemex.vipapp.base.activity.BaseMVPActivity_MembersInjector;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.mvp.presenter.AddressPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddActivity_MembersInjector implements MembersInjector<AddActivity> {
  private final Provider<AddressPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public AddActivity_MembersInjector(
      Provider<AddressPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<AddActivity> create(
      Provider<AddressPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new AddActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(AddActivity instance) {
    // A new get is made on every injection, so sharing of the presenter or data manager between
    // activities depends on the providers' scoping.
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
