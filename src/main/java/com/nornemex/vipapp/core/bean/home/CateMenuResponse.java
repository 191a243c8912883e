/*
 * Reply for the parameterless menu query. The JSON "response" array becomes a list of
 * CateMenuBean, which is left null if the key is missing and is empty if the array is empty.
 */
package com.nornemex.vipapp.core.bean.home;

import com.google.gson.annotations.SerializedName;
import com.nornemex.vipapp.core.bean.BaseResponse;

import java.util.List;

public class CateMenuResponse extends BaseResponse {

    @SerializedName("response")
    private List<CateMenuBean> mCateMenuBeans;

    public List<CateMenuBean> getCateMenuBean() {
        return mCateMenuBeans;
    }

    public void setCateMenuBean(List<CateMenuBean> cateMenuBeans) {
        mCateMenuBeans = cateMenuBeans;
    }
}
