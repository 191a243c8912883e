/*
 * Application subclass that holds process-wide static state: the instance itself plus a CoreData
 * with the Application context, a main-thread Handler and a lazily built ParamsCacheManager.
 * attachBaseContext fills these early only if they are still empty. onCreate then replaces them
 * unconditionally. init lets another Application supply the context. Static accessors read through
 * coreData, so getContext returns null before setup, while getMessageHandler and
 * getParamsCacheManager would throw NullPointerException.
 */
package com.talrarel.ui.common;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talrarel.ui.common.sharepreference.CommonParamsCacheKeys;
import com.talrarel.ui.common.sharepreference.ParamsCacheManager;

/**
 * 项目数据 {@link Application}
 *
 */
public class Core extends Application {

    protected static volatile Core instance;
    private static CoreData coreData = null;

    @Override
    public void onCreate() {

        super.onCreate();
        instance = this;
        // Builds a fresh CoreData even if attachBaseContext made one, so a cache manager created
        // in between is dropped.
        coreData = new CoreData(this);

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so these guards only prevent overwriting state
        // that init already set.
        if (instance == null) {
            instance = this;
        }
        if (coreData == null) {
            coreData = new CoreData(this);
        }
    }

    /**
     * 返回单例的Application, 可能在某些时候拿不到正确的实例.
     *
     * @return 单例的Application
     * {@link #getContext()}
     */
    @Deprecated
    public static Core getInstance() {

        return instance;
    }

    /**
     * 返回Application上下文关系
     *
     * @return Application上下文关系
     */
    public static Application getContext() {

        // Null until attachBaseContext, onCreate or init has run.
        if (coreData == null) {
            return null;
        }

        return coreData.getContext();
    }

    /**
     * 初始化数据
     *
     * @param app    application
     */
    public static void init(Application app) {
        // When data already exists only the context is swapped, and the existing Handler and cache
        // manager are kept.
        if (coreData == null) {
            coreData = new CoreData(app);
        } else {
            coreData.setContext(app);
        }
    }

    /**
     * 返回主线程Handler
     *
     * @return Handler
     */
    public static Handler getMessageHandler() {

        return coreData.getHandler();
    }

    /**
     * 缓存工具类
     */
    public static ParamsCacheManager getParamsCacheManager() {
        return coreData.getParamsCacheManager();
    }

    /**
     * 初始化系统级数据
     */
    private static class CoreData {

        private Application context;
        private Handler handler;
        private ParamsCacheManager paramsCacheManager;

        /**
         * 初始化系统级静态数据
         *
         */
        public CoreData(Application app) {

            this.context = app;
            // Bound to the main looper whatever thread builds CoreData, so posted work always runs
            // on the UI thread.
            handler = new Handler(Looper.getMainLooper());
        }

        /**
         * 返回Context设置
         */
        public Application getContext() {

            return context;
        }

        /**
         * 设置Application
         */
        public void setContext(Application context) {
            this.context = context;
        }

        /**
         * 返回主线程消息Handler
         */
        public Handler getHandler() {

            return handler;
        }

        /**
         * 缓存工具
         */
        public synchronized ParamsCacheManager getParamsCacheManager() {
            if (paramsCacheManager == null) {
                paramsCacheManager = new ParamsCacheManager.Builder()
                        .spName(CommonParamsCacheKeys.SP_NAME).build();
                // A new manager starts with the MAXTEXTURE memory value set to 0.
                paramsCacheManager.saveMemoryParam(CommonParamsCacheKeys.MemoryKeys.MAXTEXTURE, 0);
            }
            return paramsCacheManager;
        }

    }

}
