/*
 * Supplies a CourseListFragment with its presenter and DataManager through Dagger's
 * MembersInjector contract. The two providers are fixed at construction. Each injectMembers call
 * pulls one value from each provider and passes it to the BaseMVPFragment setters, so both values
 * land in base-class fields and none in the course fragment itself.
 */
package com.nornemex.vipapp.mvp.ui.course;

import com.nornemex.vipapp.base.fragment.BaseMVPFragment_MembersInjector;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.mvp.presenter.CoursePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseListFragment_MembersInjector implements MembersInjector<CourseListFragment> {
  private final Provider<CoursePresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public CourseListFragment_MembersInjector(
      Provider<CoursePresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<CourseListFragment> create(
      Provider<CoursePresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new CourseListFragment_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(CourseListFragment instance) {
    // The presenter is set first, then the DataManager. Each get() asks the provider anew, so
    // whether instances are shared depends on how each provider is scoped.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPFragment_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
