/*
 * Keeps a user object and a token string in the app's private SharedPreferences, storing the whole
 * user as JSON under one key. A single field is read back by parsing that JSON and calling the
 * matching public getter through reflection, so any getter on UserBean can be read by name. The
 * user and the token share one preference file, so clearing it removes both.
 */
package com.nornemex.vipapp.core.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.core.bean.user.UserBean;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.inject.Inject;

public class PreferenceHelperImpl implements PreferenceHelper {

    private static final String USER_SHARED_PREFERENCE = "user_shared_preference";
    private static final String APP_SHARED_PREFERENCE = "app_shared_preference";

    private final SharedPreferences mUserPreferences;

    private final SharedPreferences mAppPreferences;

    @Inject
    public PreferenceHelperImpl() {
        // Both files are opened from the application instance, so ShopApp.getInstance() must
        // already return it when the helper is constructed.
        mUserPreferences = ShopApp.getInstance().getSharedPreferences(USER_SHARED_PREFERENCE, Context.MODE_PRIVATE);
        mAppPreferences = ShopApp.getInstance().getSharedPreferences(APP_SHARED_PREFERENCE, Context.MODE_PRIVATE);
    }

    @Override
    public void saveUser(UserBean userBean) {
        Gson gson = new Gson();
        // apply() updates the in-memory map at once and writes to disk asynchronously, so a
        // getUserInfo call right after already sees the new user.
        mUserPreferences.edit().putString("shop_user", gson.toJson(userBean)).apply();
    }

    @Override
    public String getUserInfo(String key) {
        Gson gson = new Gson();
        String entity = mUserPreferences.getString("shop_user", "");
        UserBean userData;

        // If the key is empty or no user is saved, this returns "" without parsing.
        if (!TextUtils.isEmpty(entity) && !TextUtils.isEmpty(key)) {
            try {
                userData = gson.fromJson(entity, UserBean.class);
                if (userData == null) {
                    return "";
                }
                // 通过反射调用 UserBean 对应字段的 getter
                Class<?> userClz = userData.getClass();
                // The key's first character is upper-cased and prefixed with "get", so "nickName"
                // becomes getNickName. A key with no public getter of that name throws
                // NoSuchMethodException, which is caught and yields "".
                String methodKey = "get".concat(key.substring(0, 1).toUpperCase().concat(key.substring(1, key.length())));
                Method method = userClz.getMethod(methodKey);
                Object result = method.invoke(userData);
                // A non-null value goes through String.valueOf, so a numeric field holding 12
                // comes back as "12".
                return result == null ? "" : String.valueOf(result);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                e.printStackTrace();
            }
            return "";
        } else {
            return "";
        }
    }

    @Override
    public void saveToken(String token) {
        mUserPreferences.edit().putString("user_token", token).apply();
    }

    @Override
    public String getToken() {
        return mUserPreferences.getString("user_token", "");
    }

    @Override
    public void clearUserData() {
        mUserPreferences.edit().clear().apply();
    }

}
