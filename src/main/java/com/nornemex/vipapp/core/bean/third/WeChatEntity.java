/*
 * Carries a payment order's prepay id, nonce, timestamp and signature plus the return and quit
 * URLs, all as plain strings with getters only, so nothing here computes or checks the signature.
 */
package com.nornemex.vipapp.core.bean.third;

/**
 * A WeChat payment order as the web page hands it over.
 */
public class WeChatEntity {

    private String returnurl;
    private String quiturl;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getReturnurl() {
        return returnurl;
    }

    public String getQuiturl() {
        return quiturl;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
