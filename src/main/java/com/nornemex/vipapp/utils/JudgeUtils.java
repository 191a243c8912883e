/*
 * Opens WebActivity for a URL, with optional extras. Every overload builds an explicit Intent
 * against the ShopApp instance, puts the URL under "app_url" and starts the Intent from the
 * caller's context. The overloads differ only in what else they add: a title, a boolean flag, or a
 * key/value pair.
 */
package com.nornemex.vipapp.utils;

import android.content.Context;
import android.content.Intent;

import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.mvp.ui.web.WebActivity;

/**
 * Describe: 跳转工具类
 */
public class JudgeUtils {

    public static void judgeToWeb(Context activity, String appUrl) {

        // No FLAG_ACTIVITY_NEW_TASK is set, so the context passed in should be an Activity.
        Intent intent = new Intent(ShopApp.getInstance(), WebActivity.class);
        intent.putExtra("app_url", appUrl);
        activity.startActivity(intent);
    }

    public static void judgeToWeb(Context activity, String appUrl, String appUrlTitle) {


        Intent intent = new Intent(ShopApp.getInstance(), WebActivity.class);
        intent.putExtra("app_url", appUrl);
        intent.putExtra("app_url_title", appUrlTitle);
        activity.startActivity(intent);
    }


    public static void judgeToWeb(Context activity, String url, boolean append) {


        Intent intent = new Intent(ShopApp.getInstance(), WebActivity.class);
        intent.putExtra("app_url", url);
        // The append flag travels under the key "param2".
        intent.putExtra("param2", append);
        activity.startActivity(intent);

    }

    public static void judgeToWebWithParams(Context activity, String appUrl, String key, String value) {
        Intent intent = new Intent(ShopApp.getInstance(), WebActivity.class);
        intent.putExtra("app_url", appUrl);
        // The key and value go as two separate extras, "url_key" and "url_value".
        intent.putExtra("url_key", key);
        intent.putExtra("url_value", value);
        activity.startActivity(intent);
    }

}
