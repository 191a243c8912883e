/*
 * Fills in the two dependencies this activity inherits from `BaseMVPActivity`. It keeps one
 * provider for the presenter and one for the data manager, and on each `injectMembers` call it
 * takes a value from each and sets it through the base class's static injection helpers.
 */
package com.nornemex.vipapp.mvp.ui.mine;

import com.nornemex.vipapp.base.activity.BaseMVPActivity_MembersInjector;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.mvp.presenter.MinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalActivity_MembersInjector implements MembersInjector<PersonalActivity> {
  private final Provider<MinePresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public PersonalActivity_MembersInjector(
      Provider<MinePresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<PersonalActivity> create(
      Provider<MinePresenter> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new PersonalActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(PersonalActivity instance) {
    // Each injection calls `get()` again, so whether the activity gets a shared or a fresh
    // presenter depends on how the provider is scoped.
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
