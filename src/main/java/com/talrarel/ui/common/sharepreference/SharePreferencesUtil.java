/*
 * Thin wrapper over one SharedPreferences file opened in private mode through Core.getContext(),
 * with a single Editor reused for every write. Each setter and removal commits synchronously, so
 * the change is written when the call returns. Getters return "", false or 0 for missing keys.
 */
package com.talrarel.ui.common.sharepreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talrarel.ui.common.Core;

public class SharePreferencesUtil {

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    /**
     * Fallback file name, used when the given name is null or empty.
     */
    private String SP_FILE_NAME = "szy_spsave";

    public SharePreferencesUtil(String spName) {
        if (!TextUtils.isEmpty(spName)) {
            sp = Core.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
        } else {
            sp = Core.getContext().getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        }
        // The editor is created once and shared by all writes, and each write commits right after
        // its change.
        editor = sp.edit();
    }

    protected boolean setString(String key, String value) {
        editor.putString(key, value);
        return editor.commit();
    }

    protected String getString(String key) {
        // The empty-string default is what ParamsCacheManager treats as an absent key.
        return sp.getString(key, "");
    }

    protected boolean setBoolean(String key, boolean status) {
        editor.putBoolean(key, status);
        return editor.commit();
    }

    protected boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    protected boolean setInt(String key, int value) {
        editor.putInt(key, value);
        return editor.commit();
    }

    protected int getInt(String key) {
        return sp.getInt(key, 0);
    }

    protected void removeByKey(String sKey) {
        editor.remove(sKey);
        editor.commit();
    }

    protected void clearSpFile() {
        editor.clear();
        editor.commit();
    }
}
