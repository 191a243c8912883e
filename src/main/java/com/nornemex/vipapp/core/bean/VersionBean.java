package com.nornemex.vipapp.core.bean;

/**
 * The newest version on the server: its version code and where its package is.
 */
public class VersionBean {

    /**
     * Held as text; it must be parsed before it can be compared as a number.
     */
    private String code;
    private String apkurl;

    public String getCode() {
        return code;
    }

    public String getApkurl() {
        return apkurl;
    }
}
