/*
 * Dagger factory that builds a new RetrofitHelper on every get(). It asks the ShopApis provider
 * for an instance only at that moment, not when the factory itself is created.
 */
package com.nornemex.vipapp.core.http;

import com.nornemex.vipapp.core.http.api.ShopApis;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitHelper_Factory implements Factory<RetrofitHelper> {
  private final Provider<ShopApis> shopApisProvider;

  public RetrofitHelper_Factory(Provider<ShopApis> shopApisProvider) {
    this.shopApisProvider = shopApisProvider;
  }

  @Override
  public RetrofitHelper get() {
    return new RetrofitHelper(shopApisProvider.get());
  }

  public static Factory<RetrofitHelper> create(Provider<ShopApis> shopApisProvider) {
    return new RetrofitHelper_Factory(shopApisProvider);
  }
}
