package com.nornemex.vipapp.dagger.module;

import com.nornemex.vipapp.core.http.api.ShopApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Factory for ShopApis that passes the resolved Retrofit instance to the module's provideGeeksApi.
 */
public final class HttpModule_ProvideGeeksApiFactory implements Factory<ShopApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideGeeksApiFactory(HttpModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Each call resolves Retrofit from its provider; a null API from the module throws with the
   * message below.
   */
  @Override
  public ShopApis get() {
    return Preconditions.checkNotNull(
        module.provideGeeksApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShopApis> create(HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideGeeksApiFactory(module, retrofitProvider);
  }

  /**
   * Direct module call with an already resolved Retrofit and no null check on the result.
   */
  public static ShopApis proxyProvideGeeksApi(HttpModule instance, Retrofit retrofit) {
    return instance.provideGeeksApi(retrofit);
  }
}
