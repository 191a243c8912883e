/*
 * Dagger members injector for VideoActivity. injectMembers takes one instance from each provider
 * and sets the presenter and data manager on the activity through the base activity's injector.
 * create and the constructor only store the two providers, so nothing is obtained until
 * injectMembers runs, and each call asks the providers again.
 */
package com.nornemex.vipapp.mvp.ui.video;

import com.nornemex.vipapp.base.activity.BaseMVPActivity_MembersInjector;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.mvp.presenter.VideoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoActivity_MembersInjector
    implements MembersInjector<VideoActivity> {
  private final Provider<VideoPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public VideoActivity_MembersInjector(
      Provider<VideoPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<VideoActivity> create(
      Provider<VideoPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new VideoActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(VideoActivity instance) {
    // The presenter is set before the data manager; whether each get returns a new or a shared
    // object depends on the provider's scope.
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
