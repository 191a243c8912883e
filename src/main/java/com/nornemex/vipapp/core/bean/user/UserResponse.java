/*
 * Reply for both getUser and editUser. The JSON "response" object is read into one UserBean, which
 * is null if the key is missing.
 */
package com.nornemex.vipapp.core.bean.user;

import com.google.gson.annotations.SerializedName;
import com.nornemex.vipapp.core.bean.BaseResponse;

public class UserResponse extends BaseResponse {

    @SerializedName("response")
    private UserBean mUserBean;

    public UserBean getUserBean() {
        return mUserBean;
    }

    public void setUserBean(UserBean userBean) {
        mUserBean = userBean;
    }
}
