/*
 * Reply shared by login and oauthLogin in HttpHelper. The JSON "response" object becomes the
 * UserInfoBean, which is null when absent.
 */
package com.nornemex.vipapp.core.bean.user;

import com.google.gson.annotations.SerializedName;
import com.nornemex.vipapp.core.bean.BaseResponse;

public class LoginResponse extends BaseResponse {
    @SerializedName("response")
    private UserInfoBean mUserInfoBean;

    public UserInfoBean getUserInfoBean() {
        return mUserInfoBean;
    }

    public void setUserInfoBean(UserInfoBean userBean) {
        mUserInfoBean = userBean;
    }
}
