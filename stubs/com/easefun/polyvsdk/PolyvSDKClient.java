/*
 * Stand-in for the video SDK (com.easefun.polyvsdk), which no registry here serves: the SDK's
 * settings (account, download directory) and its data signing.
 */
package com.easefun.polyvsdk;

import android.util.Base64;

import java.io.File;

public class PolyvSDKClient {
    private static final PolyvSDKClient INSTANCE = new PolyvSDKClient();

    private File downloadDir;
    private String userId;

    public static PolyvSDKClient getInstance() {
        return INSTANCE;
    }

    public File getDownloadDir() {
        return downloadDir;
    }

    public void setDownloadDir(File downloadDir) {
        this.downloadDir = downloadDir;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Signs a request text.
     */
    public String getTokenSignToString(String text) {
        return PolyvSDKUtil.MD5(text);
    }

    /**
     * The clear text of a video description the cloud sent as base64.
     */
    public String getDataToString(String vid, String body) {
        return new String(Base64.decode(body, Base64.DEFAULT));
    }

    /**
     * Whether the SDK's local playback proxy runs; the stand-in plays without one.
     */
    public boolean isServiceStart() {
        return false;
    }
}
