package com.nornemex.vipapp.core.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The answer whose payload is a single URL.
 */
public class AllResponse extends BaseResponse {

    /**
     * Here the envelope's response field is the plain URL string itself.
     */
    @SerializedName("response")
    private String url;

    public String getUrl() {
        return url;
    }
}
