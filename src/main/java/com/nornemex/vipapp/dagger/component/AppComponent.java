package com.nornemex.vipapp.dagger.component;

import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.core.http.RetrofitHelper;
import com.nornemex.vipapp.core.prefs.PreferenceHelperImpl;
import com.nornemex.vipapp.core.sqlite.SQLiteHelperImpl;
import com.nornemex.vipapp.dagger.module.AppModule;
import com.nornemex.vipapp.dagger.module.HttpModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * 应用程序的全局注入器
 * Modules {@see AppModule HttpModule}
 *  @Singleton 必须构建为单例
 */
@Singleton
@Component(modules = {AppModule.class, HttpModule.class})
public interface AppComponent {
    // 提供SHopApp实例，global context
    ShopApp getContext();
    // 提供暴露DataManager
    DataManager getDataManager();
    // 提供暴露 RetrofitHelper(对外暴露)
    RetrofitHelper retrofitHelper();
    // 提供暴露 PreferenceHelper(对外暴露)
    PreferenceHelperImpl preferencesHelper();
    // 提供暴露 SQLiteHelper(对外暴露)
    SQLiteHelperImpl sqLiteHelper();
}
