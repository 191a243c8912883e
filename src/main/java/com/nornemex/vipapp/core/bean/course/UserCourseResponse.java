/*
 * Unwraps one page of the user's courses from the response key. UserCoursePage holds the courses
 * listed under content, along with numberOfElements and size as the server sends them.
 */
package com.nornemex.vipapp.core.bean.course;

import com.google.gson.annotations.SerializedName;
import com.nornemex.vipapp.core.bean.BaseResponse;

import java.util.List;

/**
 * One page of the user's courses.
 */
public class UserCourseResponse extends BaseResponse {

    @SerializedName("response")
    private UserCoursePage mResponse;

    public UserCoursePage getResponse() {
        return mResponse;
    }

    public static class UserCoursePage {
        /**
         * Maps the JSON key content onto this list, whose field name differs.
         */
        @SerializedName("content")
        private List<UserCourseBean> mUserCourseBeans;
        private int numberOfElements;
        private int size;

        public List<UserCourseBean> getUserCourseBeans() {
            return mUserCourseBeans;
        }

        public int getNumberOfElements() {
            return numberOfElements;
        }

        public int getSize() {
            return size;
        }
    }
}
