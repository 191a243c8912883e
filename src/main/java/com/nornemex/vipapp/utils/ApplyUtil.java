package com.nornemex.vipapp.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class ApplyUtil {

    /**
     * @return the installed version's name and, as text, its code
     */
    public static String[] getAppVersionName(Context context) throws PackageManager.NameNotFoundException {
        // Only the name and code are read, so no extra flags are asked for.
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return new String[]{info.versionName, String.valueOf(info.versionCode)};
    }
}
