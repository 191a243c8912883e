/*
 * Fills an AddressActivity's presenter and data manager from two providers. injectMembers calls
 * get on each provider and gives the values to the base activity's static injectors, presenter
 * first and data manager second. The static create factory and the constructor take the same two
 * providers in the same order.
 */
package com.nornemex.vipapp.mvp.ui.mine;

import com.nornemex.vipapp.base.activity.BaseMVPActivity_MembersInjector;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.mvp.presenter.AddressPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressActivity_MembersInjector implements MembersInjector<AddressActivity> {
  private final Provider<AddressPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public AddressActivity_MembersInjector(
      Provider<AddressPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<AddressActivity> create(
      Provider<AddressPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new AddressActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(AddressActivity instance) {
    // Each injection asks the providers again, so whether instances are shared with other screens
    // depends on how the providers are scoped.
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
