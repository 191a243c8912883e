/*
 * Supplies the PreferenceHelper binding by fetching a PreferenceHelperImpl from its provider and
 * handing it to AppModule.providePreferencesHelper, which returns the same object under the
 * interface type. Nothing is cached here; every get() asks the provider again.
 */
package com.nornemex.vipapp.dagger.module;

import com.nornemex.vipapp.core.prefs.PreferenceHelper;
import com.nornemex.vipapp.core.prefs.PreferenceHelperImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePreferencesHelperFactory implements Factory<PreferenceHelper> {
  private final AppModule module;

  private final Provider<PreferenceHelperImpl> implPreferencesHelperProvider;

  public AppModule_ProvidePreferencesHelperFactory(
      AppModule module, Provider<PreferenceHelperImpl> implPreferencesHelperProvider) {
    this.module = module;
    this.implPreferencesHelperProvider = implPreferencesHelperProvider;
  }

  @Override
  public PreferenceHelper get() {
    // A null from the module method is rejected with NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(
        module.providePreferencesHelper(implPreferencesHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreferenceHelper> create(
      AppModule module, Provider<PreferenceHelperImpl> implPreferencesHelperProvider) {
    return new AppModule_ProvidePreferencesHelperFactory(module, implPreferencesHelperProvider);
  }

  /**
   * Calls the module directly with an implementation the caller already built, bypassing the
   * provider.
   */
  public static PreferenceHelper proxyProvidePreferencesHelper(
      AppModule instance, PreferenceHelperImpl implPreferencesHelper) {
    return instance.providePreferencesHelper(implPreferencesHelper);
  }
}
