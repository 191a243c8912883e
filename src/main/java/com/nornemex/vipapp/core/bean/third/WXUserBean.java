/*
 * Holds four profile strings of a WeChat user behind getters only; with no constructor or setter
 * assigning them, each stays null unless something writes the private fields directly.
 */
package com.nornemex.vipapp.core.bean.third;

/**
 * The WeChat user's profile.
 */
public class WXUserBean {

    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
