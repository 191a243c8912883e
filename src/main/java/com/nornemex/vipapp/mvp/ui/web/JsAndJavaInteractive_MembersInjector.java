package com.nornemex.vipapp.mvp.ui.web;

import com.nornemex.vipapp.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the one injected field, mDataManager.
 */
public final class JsAndJavaInteractive_MembersInjector implements MembersInjector<JsAndJavaInteractive> {
  private final Provider<DataManager> mDataManagerProvider;

  public JsAndJavaInteractive_MembersInjector(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<JsAndJavaInteractive> create(Provider<DataManager> mDataManagerProvider) {
    return new JsAndJavaInteractive_MembersInjector(mDataManagerProvider);
  }

  @Override
  public void injectMembers(JsAndJavaInteractive instance) {
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * Static so that JsAndJavaInteractive, built with new, can set its DataManager without a
   * Provider.
   */
  public static void injectMDataManager(JsAndJavaInteractive instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
