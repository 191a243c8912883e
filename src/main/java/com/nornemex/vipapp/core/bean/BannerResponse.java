/*
 * Reply model: Gson reads the JSON "response" object into a single BannerBean, on top of whatever
 * BaseResponse declares.
 */
package com.nornemex.vipapp.core.bean;

import com.google.gson.annotations.SerializedName;

public class BannerResponse extends BaseResponse {

    @SerializedName("response")
    private BannerBean mBannerBean;

    public BannerBean getBannerBean() {
        return mBannerBean;
    }

    public void setBannerBean(BannerBean bannerBean) {
        mBannerBean = bannerBean;
    }
}
