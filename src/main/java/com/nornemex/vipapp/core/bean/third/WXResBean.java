/*
 * Holds the fields of WeChat's sign-in response: errCode and errStr give the outcome, code is
 * exchanged for a token, and state echoes the request, along with transaction, openId, lang and
 * country.
 */
package com.nornemex.vipapp.core.bean.third;

/**
 * WeChat's sign-in answer (SendAuth.Resp) as the app reads it back.
 */
public class WXResBean {

    private int errCode;
    private String errStr;
    private String transaction;
    private String openId;
    /**
     * This code is what the code-for-token exchange needs; WeChat answers that exchange with the
     * fields of WXOpenIDBean.
     */
    private String code;
    private String state;
    private String lang;
    private String country;

    public int getErrCode() {
        return errCode;
    }

    public String getErrStr() {
        return errStr;
    }

    public String getTransaction() {
        return transaction;
    }

    public String getOpenId() {
        return openId;
    }

    public String getCode() {
        return code;
    }

    public String getState() {
        return state;
    }

    public String getLang() {
        return lang;
    }

    public String getCountry() {
        return country;
    }
}
