/*
 * Fills a CourseTestFragment's dependencies. It first sets the presenter and DataManager on the
 * BaseMVPFragment side, then the fragment's own mDataManager field. Each injectMembers call asks
 * the DataManager provider twice, so whether the two fields hold the same object depends on that
 * provider's scope.
 */
package com.nornemex.vipapp.mvp.ui.course;

import com.nornemex.vipapp.base.fragment.BaseMVPFragment_MembersInjector;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.mvp.presenter.WebPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseTestFragment_MembersInjector implements MembersInjector<CourseTestFragment> {
  private final Provider<WebPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public CourseTestFragment_MembersInjector(
      Provider<WebPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<CourseTestFragment> create(
      Provider<WebPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new CourseTestFragment_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(CourseTestFragment instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPFragment_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    // Sets the subclass's own field, which loadWeb reads for the token; the base-class assignment
    // above does not reach it.
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * Writes the field directly. This works only because the field is package-private and this class
   * is in the same package.
   */
  public static void injectMDataManager(CourseTestFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
