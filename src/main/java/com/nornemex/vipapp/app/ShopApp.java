package com.nornemex.vipapp.app;

import android.app.Application;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.nornemex.vipapp.component.RxBus;
import com.nornemex.vipapp.core.dao.DaoMaster;
import com.nornemex.vipapp.core.dao.DaoSession;
import com.nornemex.vipapp.dagger.component.AppComponent;
import com.nornemex.vipapp.dagger.component.DaggerAppComponent;
import com.nornemex.vipapp.dagger.module.AppModule;
import com.nornemex.vipapp.dagger.module.HttpModule;
import com.nornemex.vipapp.event.DownloadEvent;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

/**
 * 应用程序: holds the app-wide Dagger graph, the WeChat API, the video SDK's download folder, the
 * greenDAO session and the request parameters that presenters hand to Retrofit.
 */
public class ShopApp extends Application {

    /**
     * The WeChat app id, as the WeChat entry activities register it.
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Set in onCreate; null until the Application has been created.
     */
    private static ShopApp sInstance;
    private static AppComponent sAppComponent;
    public static IWXAPI sIWXAPI;

    private DaoSession mDaoSession;
    /**
     * Replaced, never emptied, by setArrayMap(true, ...), so a request still holding the old map
     * keeps its fields.
     */
    private ArrayMap<String, Object> mArrayMap = new ArrayMap<>();

    public static ShopApp getInstance() {
        return sInstance;
    }

    public static AppComponent getAppComponent() {
        return sAppComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // First, since the preference helper and the presenters reach the app through getInstance.
        sInstance = this;
        // Built before setDownloadDir below, which reads the user id through this graph's
        // DataManager.
        sAppComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .httpModule(new HttpModule())
                .build();
        // true asks the SDK to check the app's signature when it talks to WeChat.
        sIWXAPI = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        sIWXAPI.registerApp(WX_APP_ID);
        // The video SDK keeps each user's downloads in the user's own folder: the logged-in user's
        // now, the next one's when a login posts its DownloadEvent.
        setDownloadDir(sAppComponent.getDataManager().getUserInfo("id"));
        // Never disposed, so it lasts as long as the process.
        RxBus.getDefault().toFlowable(DownloadEvent.class).subscribe(event -> setDownloadDir(event.getUserId()));
    }

    private static void setDownloadDir(String userId) {
        // With no logged-in user (null or empty id), the SDK keeps its previous folder.
        if (!TextUtils.isEmpty(userId)) {
            // For user id "42" this is DOWNLOAD_DIR/42.
            PolyvSDKClient.getInstance().setDownloadDir(new File(Constants.DOWNLOAD_DIR, userId));
        }
    }

    /**
     * The search history's database, opened on first use (from a worker thread), not at start-up.
     */
    public synchronized DaoSession getDaoSession() {
        if (mDaoSession == null) {
            mDaoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "shop.db").getWritableDb()).newSession();
        }
        return mDaoSession;
    }

    /**
     * Puts key/value pairs into the request parameters. clear starts a new map rather than emptying
     * the old one: Retrofit reads the map later, on its own thread, so an earlier request keeps its
     * own fields. Null values are left out, since Retrofit refuses them.
     */
    public synchronized void setArrayMap(boolean clear, Object... keyValuePairs) {
        if (clear) {
            mArrayMap = new ArrayMap<>();
        }
        // A trailing key with no value is dropped: ("a", 1, "b") puts only a=1. Keys go through
        // String.valueOf, so a null key becomes "null".
        for (int i = 0; i + 1 < keyValuePairs.length; i += 2) {
            if (keyValuePairs[i + 1] != null) {
                mArrayMap.put(String.valueOf(keyValuePairs[i]), keyValuePairs[i + 1]);
            }
        }
    }

    /**
     * Returns the live map, not a copy; a later call without clear adds to it.
     */
    public synchronized ArrayMap<String, Object> getArrayMap() {
        return mArrayMap;
    }
}
