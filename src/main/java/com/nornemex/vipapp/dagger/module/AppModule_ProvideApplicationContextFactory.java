/*
 * Dagger factory for AppModule.provideApplicationContext: get calls the module on every request
 * and throws NullPointerException with the given message if the result is null.
 */
package com.nornemex.vipapp.dagger.module;

import com.nornemex.vipapp.app.ShopApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationContextFactory implements Factory<ShopApp> {
  private final AppModule module;

  public AppModule_ProvideApplicationContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ShopApp get() {
    return Preconditions.checkNotNull(
        module.provideApplicationContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShopApp> create(AppModule module) {
    return new AppModule_ProvideApplicationContextFactory(module);
  }

  /**
   * Calls the module directly, without the null check, for code that already holds a module
   * instance.
   */
  public static ShopApp proxyProvideApplicationContext(AppModule instance) {
    return instance.provideApplicationContext();
  }
}
