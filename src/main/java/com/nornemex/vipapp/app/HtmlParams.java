package com.nornemex.vipapp.app;

import android.content.Context;

import com.nornemex.vipapp.utils.ApplyUtil;

/**
 * Addresses of the backend and of the pages the app opens.
 */
public class HtmlParams {

    /**
     * Base URL of the API (ends with "/"), taken from the setting vipapp.host.
     */
    public static final String HOST = System.getProperty("vipapp.host", "http://127.0.0.1:8080/");

    /**
     * Base URL of WeChat's OAuth API (ends with "/"), taken from the setting vipapp.wx; the
     * absolute WeChat URLs of ShopApis are sent there.
     */
    public static final String WX_HOST = System.getProperty("vipapp.wx", "https://api.weixin.qq.com/");

    /**
     * Base URL of the customer-service pages (ends with "/"), taken from the setting vipapp.support.
     */
    public static final String SUPPORT_HOST = System.getProperty("vipapp.support", "https://support.example/");

    /**
     * The "lesson studied" trace.
     */
    public static final String IF_TRACE = HOST + "v/userCourse/trace";

    /**
     * Pages opened after a payment; the payment calls set them to the order's own pages.
     */
    public static String PAY_SUCCESS = HOST;
    public static String PAY_FAIL = HOST;

    /**
     * Gives the first entry of ApplyUtil's answer, or an empty string when reading it throws.
     */
    public static String getAppVersionName(Context context) {
        try {
            return ApplyUtil.getAppVersionName(context)[0];
        } catch (Exception e) {
            // Callers always get a string, never an exception.
            return "";
        }
    }
}
