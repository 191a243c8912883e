/*
 * Reply model for the version check. Gson fills versionBean from the JSON key "response" and
 * leaves it null if that key is absent.
 */
package com.nornemex.vipapp.core.bean;

import com.google.gson.annotations.SerializedName;

public class VersionResponse extends BaseResponse {

    @SerializedName("response")
    private VersionBean versionBean;

    public VersionBean getVersionBean() {
        return versionBean;
    }

    public void setVersionBean(VersionBean versionBean) {
        this.versionBean = versionBean;
    }
}
