/*
 * Reply to adding a comment. The JSON "response" object becomes one CommentsBean, which is null
 * when the server omits that key.
 */
package com.nornemex.vipapp.core.bean.course;

import com.google.gson.annotations.SerializedName;
import com.nornemex.vipapp.core.bean.BaseResponse;

public class CommitCommentsResponse  extends BaseResponse {

    @SerializedName("response")
    private CommentsBean mCommentsBean;

    public CommentsBean getCommentsBean() {
        return mCommentsBean;
    }

    public void setCommentsBean(CommentsBean commentsBean) {
        mCommentsBean = commentsBean;
    }
}
