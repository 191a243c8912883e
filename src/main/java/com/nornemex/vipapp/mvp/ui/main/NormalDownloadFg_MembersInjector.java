/*
 * Fills a NormalDownloadFg's presenter and data manager fields from two providers. Each
 * injectMembers call takes one value from each provider, presenter first, and assigns it through
 * the base fragment's injector helpers. create is a static factory that does the same as the
 * constructor.
 */
package com.nornemex.vipapp.mvp.ui.main;

import com.nornemex.vipapp.base.fragment.BaseMVPFragment_MembersInjector;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.mvp.presenter.DownloadPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NormalDownloadFg_MembersInjector implements MembersInjector<NormalDownloadFg> {
  private final Provider<DownloadPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public NormalDownloadFg_MembersInjector(
      Provider<DownloadPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<NormalDownloadFg> create(
      Provider<DownloadPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new NormalDownloadFg_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(NormalDownloadFg instance) {
    // Whether get returns a new or a shared instance depends on the provider passed in.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPFragment_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
