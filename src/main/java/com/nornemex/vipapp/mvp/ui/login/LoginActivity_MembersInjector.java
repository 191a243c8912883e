/*
 * Fills LoginActivity's inherited presenter and DataManager fields from two providers. create and
 * the constructor only keep the providers, and nothing is fetched until injectMembers runs.
 * injectMembers calls each provider's get once and passes the result to the BaseMVPActivity
 * setters.
 */
package com.nornemex.vipapp.mvp.ui.login;

import com.nornemex.vipapp.base.activity.BaseMVPActivity_MembersInjector;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.mvp.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public LoginActivity_MembersInjector(
      Provider<LoginPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new LoginActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // The presenter is set before the DataManager. Every injectMembers call asks the providers
    // again, so whether an instance is shared depends on how each provider is scoped.
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
