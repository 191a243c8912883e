/*
 * Implements Dagger's Factory for CoursePresenter. get() asks the held provider for a DataManager
 * and builds a new presenter on every call, create wraps a provider in this factory, and
 * newCoursePresenter builds a presenter from a DataManager already at hand.
 */
package com.nornemex.vipapp.mvp.presenter;

import com.nornemex.vipapp.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoursePresenter_Factory implements Factory<CoursePresenter> {
  private final Provider<DataManager> managerProvider;

  public CoursePresenter_Factory(Provider<DataManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public CoursePresenter get() {
    return new CoursePresenter(managerProvider.get());
  }

  public static Factory<CoursePresenter> create(Provider<DataManager> managerProvider) {
    return new CoursePresenter_Factory(managerProvider);
  }

  public static CoursePresenter newCoursePresenter(DataManager manager) {
    return new CoursePresenter(manager);
  }
}
