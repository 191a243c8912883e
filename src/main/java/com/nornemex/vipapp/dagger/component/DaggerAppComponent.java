/*
 * Implements AppComponent. A Builder requires an AppModule and creates a default HttpModule when
 * none is given. initialize then wires providers in dependency order: Retrofit and OkHttp
 * builders, the client, the Retrofit instance, the ShopApis interface, the HTTP helper, and
 * finally the DataManager, which also takes the preference and SQLite helpers. Most providers are
 * DoubleCheck-wrapped, so each of those bindings is created once per component on first use. The
 * RetrofitHelper, PreferenceHelperImpl and SQLiteHelperImpl accessors instead build a new object
 * on every call.
 */
package com.nornemex.vipapp.dagger.component;

import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.core.http.HttpHelper;
import com.nornemex.vipapp.core.http.RetrofitHelper;
import com.nornemex.vipapp.core.http.RetrofitHelper_Factory;
import com.nornemex.vipapp.core.http.api.ShopApis;
import com.nornemex.vipapp.core.prefs.PreferenceHelper;
import com.nornemex.vipapp.core.prefs.PreferenceHelperImpl;
import com.nornemex.vipapp.core.prefs.PreferenceHelperImpl_Factory;
import com.nornemex.vipapp.core.sqlite.SQLiteHelper;
import com.nornemex.vipapp.core.sqlite.SQLiteHelperImpl;
import com.nornemex.vipapp.core.sqlite.SQLiteHelperImpl_Factory;
import com.nornemex.vipapp.dagger.module.AppModule;
import com.nornemex.vipapp.dagger.module.AppModule_ProvideApplicationContextFactory;
import com.nornemex.vipapp.dagger.module.AppModule_ProvideDataManagerFactory;
import com.nornemex.vipapp.dagger.module.AppModule_ProvideHttpHelperFactory;
import com.nornemex.vipapp.dagger.module.AppModule_ProvidePreferencesHelperFactory;
import com.nornemex.vipapp.dagger.module.AppModule_ProvideSQLiteHelperFactory;
import com.nornemex.vipapp.dagger.module.HttpModule;
import com.nornemex.vipapp.dagger.module.HttpModule_ProvideClientFactory;
import com.nornemex.vipapp.dagger.module.HttpModule_ProvideShopApisFactory;
import com.nornemex.vipapp.dagger.module.HttpModule_ProvideShopRetrofitFactory;
import com.nornemex.vipapp.dagger.module.HttpModule_ProvideOkHttpBuilderFactory;
import com.nornemex.vipapp.dagger.module.HttpModule_ProvideRetrofitBuilderFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "ProtectedMemberInClass",
        "CheckReturnValue",
        "CatchAndPrintStackTrace"
})
public final class DaggerAppComponent implements AppComponent {
  private Provider<ShopApp> provideApplicationContextProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpBuilderProvider;

  private Provider<OkHttpClient> provideClientProvider;

  private Provider<Retrofit> provideShopRetrofitProvider;

  private Provider<ShopApis> provideShopApisProvider;

  // Not memoized, so each get builds a new RetrofitHelper. The HTTP helper provider's memoization
  // is what keeps the one inside DataManager stable.
  private Provider<RetrofitHelper> retrofitHelperProvider;

  private Provider<HttpHelper> provideHttpHelperProvider;

  private Provider<PreferenceHelper> providePreferencesHelperProvider;

  private Provider<SQLiteHelper> provideSQLiteHelperProvider;

  private Provider<DataManager> provideDataManagerProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Each provider receives the providers it depends on, so a field must be assigned before it is
  // passed as an argument. Reordering these steps would pass null. Every provider is lazy, so
  // nothing is built until a getter runs.
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideApplicationContextProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(builder.appModule));
    this.provideRetrofitBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideRetrofitBuilderFactory.create(builder.httpModule));
    this.provideOkHttpBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideOkHttpBuilderFactory.create(builder.httpModule));
    // The client is made from the memoized OkHttp builder, so the builder and client are each
    // created once per component.
    this.provideClientProvider =
        DoubleCheck.provider(
            HttpModule_ProvideClientFactory.create(builder.httpModule, provideOkHttpBuilderProvider));
    // Combines the Retrofit builder with the memoized client. Every API object made from this
    // Retrofit instance therefore shares one OkHttp client.
    this.provideShopRetrofitProvider =
        DoubleCheck.provider(
            HttpModule_ProvideShopRetrofitFactory.create(
                builder.httpModule, provideRetrofitBuilderProvider, provideClientProvider));
    this.provideShopApisProvider =
        DoubleCheck.provider(
            HttpModule_ProvideShopApisFactory.create(builder.httpModule, provideShopRetrofitProvider));
    // Left unwrapped, so RetrofitHelper is not scoped here.
    this.retrofitHelperProvider = RetrofitHelper_Factory.create(provideShopApisProvider);
    this.provideHttpHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvideHttpHelperFactory.create(builder.appModule, retrofitHelperProvider));
    // PreferenceHelperImpl_Factory makes new instances, but wrapping the AppModule provider in
    // DoubleCheck keeps the PreferenceHelper handed to DataManager to one per component.
    this.providePreferencesHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvidePreferencesHelperFactory.create(
                builder.appModule, PreferenceHelperImpl_Factory.create()));
    this.provideSQLiteHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvideSQLiteHelperFactory.create(
                builder.appModule, SQLiteHelperImpl_Factory.create()));
    // DataManager is built last, from the three memoized helpers. getDataManager therefore returns
    // one shared instance across every activity injection that uses this component.
    this.provideDataManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideDataManagerFactory.create(
                builder.appModule,
                provideHttpHelperProvider,
                providePreferencesHelperProvider,
                provideSQLiteHelperProvider));
  }

  @Override
  public ShopApp getContext() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public DataManager getDataManager() {
    return provideDataManagerProvider.get();
  }

  @Override
  public RetrofitHelper retrofitHelper() {
    // Builds a new RetrofitHelper on each call around the shared ShopApis. It is a different
    // object from the helper handed to AppModule for DataManager.
    return new RetrofitHelper(provideShopApisProvider.get());
  }

  @Override
  public PreferenceHelperImpl preferencesHelper() {
    // Returns a new instance on each call, separate from the PreferenceHelper held inside
    // DataManager.
    return new PreferenceHelperImpl();
  }

  @Override
  public SQLiteHelperImpl sqLiteHelper() {
    // Returns a new instance on each call, separate from the SQLiteHelper held inside DataManager.
    return new SQLiteHelperImpl();
  }

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {}

    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // HttpModule is optional and gets a default instance here. AppModule has no such fallback,
      // so omitting it raises IllegalStateException above.
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }
  }
}
