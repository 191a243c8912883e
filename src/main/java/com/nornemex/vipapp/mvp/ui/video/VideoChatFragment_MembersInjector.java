/*
 * Fills a VideoChatFragment's presenter and DataManager fields from two providers. injectMembers
 * stores both values through the static setters of BaseMVPFragment_MembersInjector, so those
 * fields are declared on the base fragment type.
 */
package com.nornemex.vipapp.mvp.ui.video;

import com.nornemex.vipapp.base.fragment.BaseMVPFragment_MembersInjector;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.mvp.presenter.VideoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoChatFragment_MembersInjector implements MembersInjector<VideoChatFragment> {
  /**
   * Each injectMembers call asks this provider again, so fragments share one presenter only if the
   * provider returns a shared instance.
   */
  private final Provider<VideoPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public VideoChatFragment_MembersInjector(
      Provider<VideoPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  /**
   * create is the same as calling the constructor and hands the result back as a MembersInjector.
   */
  public static MembersInjector<VideoChatFragment> create(
      Provider<VideoPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new VideoChatFragment_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(VideoChatFragment instance) {
    // The presenter is set before the DataManager. Each value comes from a fresh get() call on its
    // provider.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPFragment_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
