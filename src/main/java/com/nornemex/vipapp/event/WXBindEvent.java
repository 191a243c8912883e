package com.nornemex.vipapp.event;

/**
 * The outcome of a WeChat sign-in: login is true with the WeChat user's ids, false when it failed
 * or was cancelled.
 */
public class WXBindEvent {

    private boolean login;
    private String openid;
    private String union_id;
    private String nickname;
    private String headimgurl;

    /**
     * For failure or cancellation: login stays false and every id stays null.
     */
    public WXBindEvent() {
    }

    /**
     * For success: login is set to true. unionid is stored as union_id and read back through
     * getUnion_id.
     */
    public WXBindEvent(String openid, String unionid, String nickname, String headimgurl) {
        this.login = true;
        this.openid = openid;
        this.union_id = unionid;
        this.nickname = nickname;
        this.headimgurl = headimgurl;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnion_id() {
        return union_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
