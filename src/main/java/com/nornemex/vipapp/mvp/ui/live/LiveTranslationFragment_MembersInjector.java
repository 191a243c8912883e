/*
 * Sets LiveTranslationFragment's injected members: injectMembers takes one presenter and one
 * DataManager from the providers and stores them through the base fragment's static helpers. Each
 * call to injectMembers calls get() on both providers again, so whether instances are shared
 * depends on how the providers are scoped.
 */
package com.nornemex.vipapp.mvp.ui.live;

import com.nornemex.vipapp.base.fragment.BaseMVPFragment_MembersInjector;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.mvp.presenter.LivePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveTranslationFragment_MembersInjector implements
    MembersInjector<LiveTranslationFragment> {
  private final Provider<LivePresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public LiveTranslationFragment_MembersInjector(Provider<LivePresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {  
      this.mPresenterProvider = mPresenterProvider;
      this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<LiveTranslationFragment> create(Provider<LivePresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {  
      return new LiveTranslationFragment_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(LiveTranslationFragment instance) {  
    // Presenter is set before the DataManager; both are written through the base class helpers,
    // not directly.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPFragment_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }

}
