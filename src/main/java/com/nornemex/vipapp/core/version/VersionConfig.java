package com.nornemex.vipapp.core.version;

import android.app.ProgressDialog;

/**
 * The settings of the running update download, set through VersionUpdateConfig.
 */
public class VersionConfig {

    /**
     * These are static, so one setting serves every download in the process for its lifetime.
     */
    public static String downLoadPath;
    public static String notificationTitle;
    public static int notificaionIconResId;
    public static int notificaionSmallIconResId;
    public static ProgressDialog dialogProgressbar;
    public static CallBack sCallBack;

    public interface CallBack {
        void finish();
    }
}
