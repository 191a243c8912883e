/*
 * Reply model that maps the JSON "response" array to a list of CourseIdFileBean. The list stays
 * null when the key is missing, so callers must null-check it before iterating.
 */
package com.nornemex.vipapp.core.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseIdFileResponse extends BaseResponse {

    @SerializedName("response")
    private List<CourseIdFileBean> mCourseIdFileBeans;

    public List<CourseIdFileBean> getCourseIdFileBean() {
        return mCourseIdFileBeans;
    }

    public void setCourseIdFileBean(List<CourseIdFileBean> courseIdFileBeans) {
        mCourseIdFileBeans = courseIdFileBeans;
    }
}
