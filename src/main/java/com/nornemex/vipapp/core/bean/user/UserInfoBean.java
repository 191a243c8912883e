package com.nornemex.vipapp.core.bean.user;

/**
 * The answer to a login: the session token and the user.
 */
public class UserInfoBean {

    /**
     * Either field stays null when the answer lacks its key.
     */
    private String token;
    private UserBean user;

    public String getToken() {
        return token;
    }

    public UserBean getUser() {
        return user;
    }
}
