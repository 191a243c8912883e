/*
 * Declares the application-wide bindings: the ShopApp held from construction, the three helper
 * interfaces bound to their concrete implementations, and a DataManager assembled from those three
 * helpers. Each method is marked @Singleton, so the component hands out one instance per binding,
 * and every consumer of DataManager shares the same helpers.
 */
package com.nornemex.vipapp.dagger.module;

import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.core.http.HttpHelper;
import com.nornemex.vipapp.core.http.RetrofitHelper;
import com.nornemex.vipapp.core.prefs.PreferenceHelper;
import com.nornemex.vipapp.core.prefs.PreferenceHelperImpl;
import com.nornemex.vipapp.core.sqlite.SQLiteHelper;
import com.nornemex.vipapp.core.sqlite.SQLiteHelperImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * 提供全局唯一的类实例
 */
@Module
public class AppModule {
    /**
     * Supplied once by the constructor and returned unchanged by provideApplicationContext.
     */
    private final ShopApp mApplication;

    public AppModule(ShopApp application) {
        this.mApplication = application;
    }

    @Provides
    @Singleton
    ShopApp provideApplicationContext() {
        return this.mApplication;
    }

    @Provides
    @Singleton
    HttpHelper provideHttpHelper(RetrofitHelper retrofitHelper) {
        return retrofitHelper;
    }

    @Provides
    @Singleton
    PreferenceHelper providePreferencesHelper(PreferenceHelperImpl implPreferencesHelper) {
        return implPreferencesHelper;
    }

    @Provides
    @Singleton
    SQLiteHelper provideSQLiteHelper(SQLiteHelperImpl implSqLiteHelper) {
        return implSqLiteHelper;
    }

    @Provides
    @Singleton
    DataManager provideDataManager(HttpHelper httpHelper, PreferenceHelper preferencesHelper,
                                   SQLiteHelper sqLiteHelper) {
        // The argument order matches the DataManager constructor: HTTP, preferences, then SQLite.
        return new DataManager(httpHelper, preferencesHelper, sqLiteHelper);
    }


}
