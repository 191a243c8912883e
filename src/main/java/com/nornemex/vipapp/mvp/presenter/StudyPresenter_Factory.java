/*
 * Dagger factory for StudyPresenter: create wraps a DataManager provider, get builds a new
 * presenter from the provider's current value, and newStudyPresenter builds one from a DataManager
 * passed in.
 */
package com.nornemex.vipapp.mvp.presenter;

import com.nornemex.vipapp.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudyPresenter_Factory implements Factory<StudyPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public StudyPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public StudyPresenter get() {
    return new StudyPresenter(dataManagerProvider.get());
  }

  public static Factory<StudyPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new StudyPresenter_Factory(dataManagerProvider);
  }

  public static StudyPresenter newStudyPresenter(DataManager dataManager) {
    return new StudyPresenter(dataManager);
  }
}
