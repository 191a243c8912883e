/*
 * Declares the app's HTTP API as a Retrofit interface. Each method maps to one endpoint and
 * returns an RxJava Observable that, once subscribed, performs the request and emits the body
 * converted to the named response bean. Paths beginning with "/" keep only the scheme and host of
 * the Retrofit base URL and replace its path, while the two full weixin URLs ignore the base URL
 * altogether. Callers pass parameters as an ArrayMap: @FieldMap methods send its entries as a
 * form-encoded POST body, and @QueryMap methods append them to the URL as query parameters.
 */
package com.nornemex.vipapp.core.http.api;

import android.util.ArrayMap;

import com.nornemex.vipapp.app.HtmlParams;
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

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public interface ShopApis {

    /**
     * Interface fields are implicitly public static final, so HOST is a constant equal to
     * HtmlParams.HOST and can be read without an instance.
     */
    String HOST = HtmlParams.HOST;

    /**
     * 版本升级
     */
    @GET("/v/version/android.ver")
    Observable<VersionResponse> checkVersion();

    /**
     * The map's entries become form fields. Retrofit throws IllegalArgumentException while
     * building the request if the map holds a null key or a null value, so callers must leave out
     * absent parameters rather than put null.
     */
    @SuppressWarnings("rawtypes")
    @FormUrlEncoded
    @POST("/v/user/getRegCode")
    Observable<BaseResponse> getRegCode(@FieldMap ArrayMap<String, Object> data);

    @SuppressWarnings("rawtypes")
    @FormUrlEncoded
    @POST("/v/user/userRegister")
    Observable<BaseResponse> userRegister(@FieldMap ArrayMap<String, Object> data);

    @SuppressWarnings("rawtypes")
    @FormUrlEncoded
    @POST("/v/user/login")
    Observable<LoginResponse> login(@FieldMap ArrayMap<String, Object> data);

    @SuppressWarnings("rawtypes")
    @FormUrlEncoded
    @POST("/v/user/wechatOAuthLogin")
    Observable<LoginResponse> oauthLogin(@FieldMap ArrayMap<String, Object> data);

    /**
     * Uses the same form encoding as the calls above, but the reply is parsed as UserResponse
     * rather than a bare BaseResponse.
     */
    @FormUrlEncoded
    @POST("/v/user/userCenter")
    Observable<UserResponse> getUser(@FieldMap ArrayMap<String, Object> data);

    /**
     * Each MultipartBody.Part in the array becomes one section of a multipart/form-data body, so
     * the caller sets each part's name and content type when building it.
     */
    @SuppressWarnings("rawtypes")
    @Multipart
    @POST("/v/user/updateAvatar")
    Observable<BaseResponse> updateAvatar(@Part MultipartBody.Part[] parts);

    @SuppressWarnings("rawtypes")
    @FormUrlEncoded
    @POST("/v/user/editUser")
    Observable<UserResponse> editUser(@FieldMap ArrayMap<String, Object> data);

    /**
     * Takes no parameters, so this POST carries no form fields.
     */
    @POST("/v/base/queryProvince")
    Observable<ProvinceResponse> queryProvince();

    @SuppressWarnings("rawtypes")
    @FormUrlEncoded
    @POST("/v/base/querySchoolCollege")
    Observable<SchoolResponse> querySchoolCollege(@FieldMap ArrayMap<String, Object> data);


    @SuppressWarnings("rawtypes")
    @FormUrlEncoded
    @POST("/v/user/bindCard")
    Observable<BaseResponse> bindCard(@FieldMap ArrayMap<String, Object> data);


    @SuppressWarnings("rawtypes")
    @FormUrlEncoded
    @POST("/v/user/checkCardNo")
    Observable<BaseResponse> checkCardNo(@FieldMap ArrayMap<String, Object> data);

    /**
     * A plain GET with no parameters; the Observable emits one BannerResponse or an error.
     */
    @SuppressWarnings("rawtypes")
    @GET("/v/material/playerBanner")
    Observable<BannerResponse> playerBanner();

    @FormUrlEncoded
    @POST("/v/userCourse/getUserCourse")
    Observable<UserCourseResponse> getUserCourse(@FieldMap ArrayMap<String, Object> data);

    @SuppressWarnings("rawtypes")
    @FormUrlEncoded
    @POST("/v/user/getFindPwdCode")
    Observable<BaseResponse> getFindCode(@FieldMap ArrayMap<String, Object> data);

    @SuppressWarnings("rawtypes")
    @FormUrlEncoded
    @POST("/v/user/resetPwd")
    Observable<BaseResponse> backPsd(@FieldMap ArrayMap<String, Object> data);

    @SuppressWarnings("rawtypes")
    @FormUrlEncoded
    @POST("/v/user/modifyPwd")
    Observable<BaseResponse> modifyPwd(@FieldMap ArrayMap<String, Object> data);


    @FormUrlEncoded
    @POST("/v/articleComment/queryCourseComment")
    Observable<CommentsResponse> queryCourseComment(@FieldMap ArrayMap<String, Object> data);

    @FormUrlEncoded
    @POST("/v/userCourse/addComment")
    Observable<CommitCommentsResponse> addComment(@FieldMap ArrayMap<String, Object> data);

    @FormUrlEncoded
    @POST("/v/userCourse/courseWare")
    Observable<CourseIdFileResponse> courseWare(@FieldMap ArrayMap<String, Object> data);


    @SuppressWarnings("rawtypes")
    @GET("/v/index/queryNavMenu")
    Observable<CateMenuResponse> queryMenu();


    @FormUrlEncoded
    @POST("/v/userCourse/consult")
    Observable<AllResponse> consult(@FieldMap ArrayMap<String, Object> data);

    /**
     * Unlike the form calls, this GET URL-encodes the map's entries into the query string.
     */
    @GET("/v/user/queryUserAddrPage")
    Observable<AddressResponse> queryAddress(@QueryMap ArrayMap<String, Object> data);

    @FormUrlEncoded
    @POST("/v/user/editUserAddr")
    Observable<BaseResponse> editUserAddr(@FieldMap ArrayMap<String, Object> data);

    @FormUrlEncoded
    @POST("/v/user/delUserAddr")
    Observable<BaseResponse> delUserAddr(@FieldMap ArrayMap<String, Object> data);

    /**
     * The absolute URL sends this request to the WeChat API host instead of the base URL. The map
     * supplies the query parameters, and the JSON reply is parsed into WXOpenIDBean.
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Observable<WXOpenIDBean> accessToken(@QueryMap ArrayMap<String, Object> data);

    /**
     * Follows the same absolute-URL rule as accessToken; the reply becomes a WXUserBean.
     */
    @GET("https://api.weixin.qq.com/sns/userinfo")
    Observable<WXUserBean> wxUserInfo(@QueryMap ArrayMap<String, Object> data);


    /**
     * A query-string GET against the base URL's host, parsed into CourseResponse.
     */
    @GET("/v/course/queryKechengList")
    Observable<CourseResponse> queryCourseList(@QueryMap ArrayMap<String, Object> data);

    /**
     * get refer
     */
    @GET("/v/course/getLiveRefer")
    Observable<LiveReferResponse> getLiveRefer(@QueryMap ArrayMap<String, Object> data);
}
