/*
 * Reply model returned by getLiveRefer. Gson reads the JSON "response" object into the single
 * LiveReferBean held in mLiveReferBean, which is null if the key is missing.
 */
package com.nornemex.vipapp.core.bean.course;

import com.google.gson.annotations.SerializedName;
import com.nornemex.vipapp.core.bean.BaseResponse;

public class LiveReferResponse extends BaseResponse {

    @SerializedName("response")
    private LiveReferBean mLiveReferBean;

    public LiveReferBean getLiveReferBean() {
        return mLiveReferBean;
    }

    public void setLiveReferBean(LiveReferBean liveReferBean) {
        mLiveReferBean = liveReferBean;
    }

}
