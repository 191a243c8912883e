/*
 * Stand-in for the JPush Android client (cn.jpush.android.api), which no registry here serves: only
 * the members this project calls. The device's alias is kept in the app's preferences, where the
 * push service would register it.
 */
package cn.jpush.android.api;

import android.content.Context;

/**
 * Names this device for pushes addressed to a user.
 */
public class JPushInterface {

    private static final String PREFS = "jpush";
    private static final String KEY_ALIAS = "alias";

    /**
     * Registers the device under the alias; sequence identifies the call, as in the service.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        // Only stored locally, whereas JPush registers the alias with its server.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_ALIAS, alias).apply();
    }

    /**
     * Removes the device's alias, so no user's pushes reach it.
     */
    public static void deleteAlias(Context context, int sequence) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY_ALIAS).apply();
    }
}
