/*
 * Implements Dagger's Factory for CourseListPresenter. get() takes a DataManager from the held
 * provider and builds a new presenter on every call, and create wraps a provider in a new factory.
 */
package com.nornemex.vipapp.mvp.presenter;

import com.nornemex.vipapp.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseListPresenter_Factory implements Factory<CourseListPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CourseListPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CourseListPresenter get() {
    return new CourseListPresenter(dataManagerProvider.get());
  }

  public static Factory<CourseListPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new CourseListPresenter_Factory(dataManagerProvider);
  }
}
