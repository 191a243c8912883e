/*
 * Declares a set of server calls, each returning an RxJava Observable of a reply model. Most calls
 * take an ArrayMap of request parameters keyed by name; updateAvatar takes multipart parts, and
 * four calls take nothing. RetrofitHelper implements this interface by handing each call to
 * ShopApis, so code typed against this interface stays independent of how the requests are made.
 */
package com.nornemex.vipapp.core.http;

import android.util.ArrayMap;

import com.nornemex.vipapp.core.bean.AllResponse;
import com.nornemex.vipapp.core.bean.BannerResponse;
import com.nornemex.vipapp.core.bean.BaseResponse;
import com.nornemex.vipapp.core.bean.CourseIdFileResponse;
import com.nornemex.vipapp.core.bean.VersionResponse;
import com.nornemex.vipapp.core.bean.course.CommentsResponse;
import com.nornemex.vipapp.core.bean.course.CommitCommentsResponse;
import com.nornemex.vipapp.core.bean.course.CourseResponse;
import com.nornemex.vipapp.core.bean.course.LiveReferResponse;
import com.nornemex.vipapp.core.bean.course.UserCourseResponse;
import com.nornemex.vipapp.core.bean.home.CateMenuResponse;
import com.nornemex.vipapp.core.bean.third.WXOpenIDBean;
import com.nornemex.vipapp.core.bean.third.WXUserBean;
import com.nornemex.vipapp.core.bean.user.AddressResponse;
import com.nornemex.vipapp.core.bean.user.LoginResponse;
import com.nornemex.vipapp.core.bean.user.ProvinceResponse;
import com.nornemex.vipapp.core.bean.user.SchoolResponse;
import com.nornemex.vipapp.core.bean.user.UserResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

public interface HttpHelper {


    /**
     * 获取注册验证码
     */
    Observable<BaseResponse> getRegCode(ArrayMap<String, Object> map);

    /**
     * 用户注册
     */
    Observable<BaseResponse> userRegister(ArrayMap<String, Object> map);

    /**
     * 修改密码验证码
     */
    Observable<BaseResponse> getFindCode(ArrayMap<String, Object> map);

    /**
     * 忘记密码
     */
    Observable<BaseResponse> backPsd(ArrayMap<String, Object> map);

    /**
     * 修改密码
     */
    Observable<BaseResponse> modifyPwd(ArrayMap<String, Object> map);

    /**
     * The only call that takes multipart parts instead of a map: the caller must build each
     * MultipartBody.Part, including its body, before calling.
     */
    Observable<BaseResponse> updateAvatar(MultipartBody.Part[] part);

    /**
     * The reply's "response" object arrives as a UserInfoBean inside LoginResponse.
     */
    Observable<LoginResponse> login(ArrayMap<String, Object> map);

    Observable<CateMenuResponse> queryMenu();

    Observable<AddressResponse> queryAddress(ArrayMap<String, Object> map);

    /**
     * Both address edits return only BaseResponse, not an address model, so call queryAddress
     * again to show the changed list.
     */
    Observable<BaseResponse> editUserAddr(ArrayMap<String, Object> map);

    Observable<BaseResponse> delUserAddr(ArrayMap<String, Object> map);

    Observable<CourseResponse> queryCourseList(ArrayMap<String, Object> map);

    /**
     * Returns UserResponse, the same reply type as getUser, so the user can be read from this
     * reply the same way.
     */
    Observable<UserResponse> editUser(ArrayMap<String, Object> map);

    Observable<UserResponse> getUser(ArrayMap<String, Object> map);

    Observable<UserCourseResponse> getUserCourse(ArrayMap<String, Object> map);


    /**
     * Takes no parameters; the reply holds a list of ProvinceBean.
     */
    Observable<ProvinceResponse> queryProvince();

    Observable<SchoolResponse> querySchoolCollege(ArrayMap<String, Object> map);

    Observable<BannerResponse> playerBanner();

    Observable<BaseResponse> bindCard(ArrayMap<String, Object> map);

    Observable<BaseResponse> checkCardNo(ArrayMap<String, Object> map);

    Observable<CommentsResponse> queryCourseComment(ArrayMap<String, Object> map);

    /**
     * Answers with a CommentsBean inside CommitCommentsResponse rather than with the base reply
     * type alone.
     */
    Observable<CommitCommentsResponse> addComment(ArrayMap<String, Object> map);

    Observable<AllResponse> consult(ArrayMap<String, Object> map);

    Observable<LiveReferResponse> getLiveRefer(ArrayMap<String, Object> map);

    /**
     * The reply is a list of CourseIdFileBean, which is null if the server omits "response".
     */
    Observable<CourseIdFileResponse> courseWare(ArrayMap<String, Object> map);

    /**
     * 第三方登录
     */
    Observable<LoginResponse> oauthLogin(ArrayMap<String, Object> map);

    /**
     * 检测新版本
     */
    Observable<VersionResponse> checkVersion();

    /**
     * 获取微信access_token and openid
     */
    Observable<WXOpenIDBean> accessToken(ArrayMap<String, Object> map);

    /**
     * 获取微信用戶信息
     */
    Observable<WXUserBean> wxUserInfo(ArrayMap<String, Object> map);

}
