/*
 * Reads the response array. Each CourseBean wraps CourseTitleBean chapters, and their children are
 * the lessons, so lessons sit three levels down.
 */
package com.nornemex.vipapp.core.bean.course;

import com.google.gson.annotations.SerializedName;
import com.nornemex.vipapp.core.bean.BaseResponse;

import java.util.List;

/**
 * A course's lessons, grouped in chapters.
 */
public class CourseResponse extends BaseResponse {

    @SerializedName("response")
    private List<CourseBean> mCourseBeans;

    public List<CourseBean> getCourseBeans() {
        return mCourseBeans;
    }

    public static class CourseBean {
        private List<CourseTitleBean> children;

        public List<CourseTitleBean> getChildren() {
            return children;
        }
    }
}
