/*
 * Persistence contract for a user object, field lookups by key, a token string, and clearing them.
 */
package com.nornemex.vipapp.core.prefs;

import com.nornemex.vipapp.core.bean.user.UserBean;

public interface PreferenceHelper {
    void saveUser(UserBean userBean);

    String getUserInfo(String key);

    void saveToken(String token);

    String getToken();

    void clearUserData();
}
