/*
 * Reply to the parameterless province query. Gson turns the JSON "response" array into a list of
 * ProvinceBean, keeping the array's order, and leaves it null if the key is absent.
 */
package com.nornemex.vipapp.core.bean.user;

import com.google.gson.annotations.SerializedName;
import com.nornemex.vipapp.core.bean.BaseResponse;

import java.util.List;

public class ProvinceResponse extends BaseResponse {

    @SerializedName("response")
    private List<ProvinceBean> mProvinceBeans;

    public List<ProvinceBean> getProvinceBeans() {
        return mProvinceBeans;
    }

    public void setProvinceBeans(List<ProvinceBean> provinceBeans) {
        mProvinceBeans = provinceBeans;
    }
}
