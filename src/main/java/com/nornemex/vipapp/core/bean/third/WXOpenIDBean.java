/*
 * Fields are named after WeChat's JSON keys, so Gson fills them without annotations. They hold the
 * access and refresh tokens, their lifetime in expires_in, the user's openid and unionid, the
 * granted scope, and errcode and errmsg on failure.
 */
package com.nornemex.vipapp.core.bean.third;

/**
 * WeChat's answer to the code-for-token exchange.
 */
public class WXOpenIDBean {

    private String access_token;
    private int expires_in;
    private String refresh_token;
    private String openid;
    private String scope;
    private String unionid;
    /**
     * When the JSON has no errcode, this int stays 0.
     */
    private int errcode;
    private String errmsg;

    public String getAccess_token() {
        return access_token;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getScope() {
        return scope;
    }

    public String getUnionid() {
        return unionid;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
