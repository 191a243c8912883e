/*
 * Dagger members injector for CourseDownloadFragment that holds providers for the presenter and
 * the data manager. When injectMembers runs, it takes one value from each provider and sets it on
 * the fragment through the base fragment's static injector methods, the presenter first and then
 * the data manager. create is a static factory that does the same as the constructor.
 */
package com.nornemex.vipapp.mvp.ui.course;

import com.nornemex.vipapp.base.fragment.BaseMVPFragment_MembersInjector;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.mvp.presenter.DownloadPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseDownloadFragment_MembersInjector implements MembersInjector<CourseDownloadFragment> {
  private final Provider<DownloadPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public CourseDownloadFragment_MembersInjector(
      Provider<DownloadPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<CourseDownloadFragment> create(
      Provider<DownloadPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new CourseDownloadFragment_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(CourseDownloadFragment instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPFragment_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
