/*
 * Fills a WebActivity's presenter and DataManager fields from two providers. The presenter and the
 * base-class DataManager go through BaseMVPActivity_MembersInjector. WebActivity's own DataManager
 * field is set by the local static setter.
 */
package com.nornemex.vipapp.mvp.ui.web;

import com.nornemex.vipapp.base.activity.BaseMVPActivity_MembersInjector;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.mvp.presenter.WebPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebActivity_MembersInjector implements MembersInjector<WebActivity> {
  private final Provider<WebPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public WebActivity_MembersInjector(
      Provider<WebPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<WebActivity> create(
      Provider<WebPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new WebActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(WebActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    // The DataManager provider is asked a second time here, for the subclass field. The base and
    // subclass fields hold the same object only if the provider returns a shared instance.
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  public static void injectMDataManager(WebActivity instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
