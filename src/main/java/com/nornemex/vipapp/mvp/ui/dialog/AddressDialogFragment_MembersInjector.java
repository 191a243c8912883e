/*
 * Hands an AddressDialogFragment its presenter and DataManager through BaseDialogFragment's
 * setters, so both land in base-class fields. The providers are fixed at construction. Each
 * injectMembers call asks each provider once, presenter first.
 */
package com.nornemex.vipapp.mvp.ui.dialog;

import com.nornemex.vipapp.base.fragment.BaseDialogFragment_MembersInjector;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.mvp.presenter.AddressPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressDialogFragment_MembersInjector
    implements MembersInjector<AddressDialogFragment> {
  private final Provider<AddressPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public AddressDialogFragment_MembersInjector(
      Provider<AddressPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<AddressDialogFragment> create(
      Provider<AddressPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new AddressDialogFragment_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(AddressDialogFragment instance) {
    // mPresenter must be set before initEventAndData runs, because that method calls queryAddress
    // on it.
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseDialogFragment_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
