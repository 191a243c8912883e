/*
 * Resolves the ShopApis binding from a Retrofit supplied by its provider, rejects a null result,
 * and offers static helpers that build the factory or call the module directly.
 */
package com.nornemex.vipapp.dagger.module;

import com.nornemex.vipapp.core.http.api.ShopApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Factory for ShopApis that passes the resolved Retrofit instance to the module's provideShopApis.
 */
public final class HttpModule_ProvideShopApisFactory implements Factory<ShopApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideShopApisFactory(HttpModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ShopApis get() {
    // Retrofit is fetched again on every get(), and a null ShopApis triggers NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        module.provideShopApis(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShopApis> create(HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideShopApisFactory(module, retrofitProvider);
  }

  /**
   * Skips the provider lookup when the caller already has a Retrofit instance.
   */
  public static ShopApis proxyProvideShopApis(HttpModule instance, Retrofit retrofit) {
    return instance.provideShopApis(retrofit);
  }
}
