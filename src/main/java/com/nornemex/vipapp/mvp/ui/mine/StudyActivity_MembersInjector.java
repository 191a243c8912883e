package com.nornemex.vipapp.mvp.ui.mine;

import com.nornemex.vipapp.base.activity.BaseMVPActivity_MembersInjector;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.mvp.presenter.StudyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects StudyActivity's inherited presenter and data manager through BaseMVPActivity's injector.
 * Each injection takes a new get() from both providers.
 */
public final class StudyActivity_MembersInjector implements MembersInjector<StudyActivity> {
  private final Provider<StudyPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public StudyActivity_MembersInjector(
      Provider<StudyPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<StudyActivity> create(
      Provider<StudyPresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new StudyActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(StudyActivity instance) {
    // The presenter comes first, then the data manager. Both fields live on the base class.
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
