/*
 * Supplies the SQLiteHelper binding: get() takes a SQLiteHelperImpl from its provider and routes
 * it through AppModule.provideSQLiteHelper, which returns it unchanged as the interface. Each call
 * queries the provider again rather than storing a result.
 */
package com.nornemex.vipapp.dagger.module;

import com.nornemex.vipapp.core.sqlite.SQLiteHelper;
import com.nornemex.vipapp.core.sqlite.SQLiteHelperImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSQLiteHelperFactory implements Factory<SQLiteHelper> {
  private final AppModule module;

  private final Provider<SQLiteHelperImpl> implSqLiteHelperProvider;

  public AppModule_ProvideSQLiteHelperFactory(
      AppModule module, Provider<SQLiteHelperImpl> implSqLiteHelperProvider) {
    this.module = module;
    this.implSqLiteHelperProvider = implSqLiteHelperProvider;
  }

  @Override
  public SQLiteHelper get() {
    // Fails fast with NullPointerException if the module method returns null.
    return Preconditions.checkNotNull(
        module.provideSQLiteHelper(implSqLiteHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SQLiteHelper> create(
      AppModule module, Provider<SQLiteHelperImpl> implSqLiteHelperProvider) {
    return new AppModule_ProvideSQLiteHelperFactory(module, implSqLiteHelperProvider);
  }

  /**
   * For callers that already hold the implementation and need no provider lookup.
   */
  public static SQLiteHelper proxyProvideSQLiteHelper(
      AppModule instance, SQLiteHelperImpl implSqLiteHelper) {
    return instance.provideSQLiteHelper(implSqLiteHelper);
  }
}
