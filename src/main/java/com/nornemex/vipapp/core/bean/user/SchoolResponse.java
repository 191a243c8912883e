/*
 * Reply to querySchoolCollege. The JSON "response" array is mapped to a list of SchoolBean, which
 * is null rather than empty when that key is missing.
 */
package com.nornemex.vipapp.core.bean.user;

import com.google.gson.annotations.SerializedName;
import com.nornemex.vipapp.core.bean.BaseResponse;

import java.util.List;

public class SchoolResponse extends BaseResponse {

    @SerializedName("response")
    private List<SchoolBean> mSchoolBeans;

    public List<SchoolBean> getSchoolBeans() {
        return mSchoolBeans;
    }

    public void setSchoolBeans(List<SchoolBean> schoolBeans) {
        mSchoolBeans = schoolBeans;
    }
}
