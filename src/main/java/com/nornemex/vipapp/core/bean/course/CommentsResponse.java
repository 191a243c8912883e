/*
 * Unwraps the comments page found under the envelope's response key. CommentsPage holds that
 * page's comments together with its number, size and total page count, which callers can use to
 * decide when to stop paging.
 */
package com.nornemex.vipapp.core.bean.course;

import com.google.gson.annotations.SerializedName;
import com.nornemex.vipapp.core.bean.BaseResponse;

import java.util.List;

/**
 * One page of a lesson's comments.
 */
public class CommentsResponse extends BaseResponse {

    /**
     * Without this name, Gson would look for a key called mComments.
     */
    @SerializedName("response")
    private CommentsPage mComments;

    public CommentsPage getComments() {
        return mComments;
    }

    public static class CommentsPage {
        private List<CommentsBean> content;
        private int number;
        private int size;
        private int totalPages;

        public List<CommentsBean> getContent() {
            return content;
        }

        public int getNumber() {
            return number;
        }

        public int getSize() {
            return size;
        }

        public int getTotalPages() {
            return totalPages;
        }
    }
}
