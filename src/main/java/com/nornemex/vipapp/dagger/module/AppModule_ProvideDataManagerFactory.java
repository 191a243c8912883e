/*
 * Builds a DataManager on demand by pulling an HttpHelper, a PreferenceHelper and a SQLiteHelper
 * from their providers and passing them to AppModule.provideDataManager. The factory keeps no
 * instance of its own; each get() resolves the three providers again and calls the module, so any
 * single-instance behavior comes from how the surrounding graph wraps this factory. create() is
 * equivalent to the constructor, and proxyProvideDataManager skips the providers for callers that
 * already hold the dependencies.
 */
package com.nornemex.vipapp.dagger.module;

import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.core.http.HttpHelper;
import com.nornemex.vipapp.core.prefs.PreferenceHelper;
import com.nornemex.vipapp.core.sqlite.SQLiteHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDataManagerFactory implements Factory<DataManager> {
  private final AppModule module;

  private final Provider<HttpHelper> httpHelperProvider;

  private final Provider<PreferenceHelper> preferencesHelperProvider;

  private final Provider<SQLiteHelper> sqLiteHelperProvider;

  public AppModule_ProvideDataManagerFactory(
      AppModule module,
      Provider<HttpHelper> httpHelperProvider,
      Provider<PreferenceHelper> preferencesHelperProvider,
      Provider<SQLiteHelper> sqLiteHelperProvider) {
    this.module = module;
    this.httpHelperProvider = httpHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.sqLiteHelperProvider = sqLiteHelperProvider;
  }

  @Override
  public DataManager get() {
    // The providers are resolved in the same order as the module's parameters, and a null result
    // raises NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideDataManager(
            httpHelperProvider.get(),
            preferencesHelperProvider.get(),
            sqLiteHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataManager> create(
      AppModule module,
      Provider<HttpHelper> httpHelperProvider,
      Provider<PreferenceHelper> preferencesHelperProvider,
      Provider<SQLiteHelper> sqLiteHelperProvider) {
    return new AppModule_ProvideDataManagerFactory(
        module, httpHelperProvider, preferencesHelperProvider, sqLiteHelperProvider);
  }

  public static DataManager proxyProvideDataManager(
      AppModule instance,
      HttpHelper httpHelper,
      PreferenceHelper preferencesHelper,
      SQLiteHelper sqLiteHelper) {
    return instance.provideDataManager(httpHelper, preferencesHelper, sqLiteHelper);
  }
}
