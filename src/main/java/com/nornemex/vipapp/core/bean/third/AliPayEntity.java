package com.nornemex.vipapp.core.bean.third;

/**
 * An Alipay payment order as the web page hands it over.
 */
public class AliPayEntity {

    private String returnUrl;
    private String quitUrl;
    /**
     * The name is spelled as the page sends it; renaming it would stop the field from matching.
     */
    private String alipySignUrlStr;

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getQuitUrl() {
        return quitUrl;
    }

    public String getAlipySignUrlStr() {
        return alipySignUrlStr;
    }
}
