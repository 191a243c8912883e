/*
 * Implements HttpHelper by forwarding each call straight to the injected ShopApis. It passes the
 * caller's map, parts or empty argument list through and returns the Observable from ShopApis as
 * is. It adds no headers, retries, threading or error mapping, so scheduling and error handling
 * fall to whoever subscribes. Since every method is a one-line delegate, a new call must be added
 * to ShopApis, to HttpHelper and here, with matching signatures.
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
import com.nornemex.vipapp.core.http.api.ShopApis;

import io.reactivex.Observable;

import javax.inject.Inject;

import okhttp3.MultipartBody;

/**
 * Holds no state beyond mShopApis, so calls made through this class do not affect one another
 * here.
 */
public class RetrofitHelper implements HttpHelper {

    /**
     * Set only by the constructor. A null value passed in would surface as a NullPointerException
     * on the first call rather than at construction.
     */
    private ShopApis mShopApis;

    @Inject
    public RetrofitHelper(ShopApis shopApis) {
        mShopApis = shopApis;
    }

    @Override
    public Observable<BaseResponse> getRegCode(ArrayMap<String, Object> map) {
        return mShopApis.getRegCode(map);
    }

    @Override
    public Observable<BaseResponse> userRegister(ArrayMap<String, Object> map) {
        return mShopApis.userRegister(map);
    }

    @Override
    public Observable<BaseResponse> getFindCode(ArrayMap<String, Object> map) {
        return mShopApis.getFindCode(map);
    }

    @Override
    public Observable<BaseResponse> backPsd(ArrayMap<String, Object> map) {
        return mShopApis.backPsd(map);
    }

    @Override
    public Observable<BaseResponse> modifyPwd(ArrayMap<String, Object> map) {
        return mShopApis.modifyPwd(map);
    }

    @Override
    public Observable<BaseResponse> updateAvatar(MultipartBody.Part[] part) {
        // The part array goes on as given, with no check here for an empty array or null entries.
        return mShopApis.updateAvatar(part);
    }

    @Override
    public Observable<LoginResponse> login(ArrayMap<String, Object> map) {
        return mShopApis.login(map);
    }

    @Override
    public Observable<CateMenuResponse> queryMenu() {
        // One of the four parameterless calls, along with queryProvince, playerBanner and
        // checkVersion.
        return mShopApis.queryMenu();
    }

    @Override
    public Observable<AddressResponse> queryAddress(ArrayMap<String, Object> map) {
        return mShopApis.queryAddress(map);
    }

    @Override
    public Observable<BaseResponse> editUserAddr(ArrayMap<String, Object> map) {
        return mShopApis.editUserAddr(map);
    }

    @Override
    public Observable<BaseResponse> delUserAddr(ArrayMap<String, Object> map) {
        return mShopApis.delUserAddr(map);
    }

    @Override
    public Observable<CourseResponse> queryCourseList(ArrayMap<String, Object> map) {
        // Nothing is added to the map here, so any keys the server expects must already be in it.
        return mShopApis.queryCourseList(map);
    }

    @Override
    public Observable<UserResponse> editUser(ArrayMap<String, Object> map) {
        return mShopApis.editUser(map);
    }

    @Override
    public Observable<UserResponse> getUser(ArrayMap<String, Object> map) {
        // getUser and editUser share UserResponse, so code that reads the user can handle both
        // replies the same way.
        return mShopApis.getUser(map);
    }

    @Override
    public Observable<UserCourseResponse> getUserCourse(ArrayMap<String, Object> map) {
        return mShopApis.getUserCourse(map);
    }

    @Override
    public Observable<ProvinceResponse> queryProvince() {
        return mShopApis.queryProvince();
    }

    @Override
    public Observable<SchoolResponse> querySchoolCollege(ArrayMap<String, Object> map) {
        return mShopApis.querySchoolCollege(map);
    }

    @Override
    public Observable<BannerResponse> playerBanner() {
        return mShopApis.playerBanner();
    }

    @Override
    public Observable<BaseResponse> bindCard(ArrayMap<String, Object> map) {
        return mShopApis.bindCard(map);
    }

    @Override
    public Observable<BaseResponse> checkCardNo(ArrayMap<String, Object> map) {
        return mShopApis.checkCardNo(map);
    }

    @Override
    public Observable<CommentsResponse> queryCourseComment(ArrayMap<String, Object> map) {
        return mShopApis.queryCourseComment(map);
    }

    @Override
    public Observable<CommitCommentsResponse> addComment(ArrayMap<String, Object> map) {
        return mShopApis.addComment(map);
    }

    @Override
    public Observable<AllResponse> consult(ArrayMap<String, Object> map) {
        // Its reply type is AllResponse, unlike the per-call reply classes the other methods use.
        return mShopApis.consult(map);
    }

    @Override
    public Observable<LiveReferResponse> getLiveRefer(ArrayMap<String, Object> map) {
        return mShopApis.getLiveRefer(map);
    }

    @Override
    public Observable<CourseIdFileResponse> courseWare(ArrayMap<String, Object> map) {
        return mShopApis.courseWare(map);
    }

    @Override
    public Observable<LoginResponse> oauthLogin(ArrayMap<String, Object> map) {
        // Third-party login shares LoginResponse with login, so both flows read the user through
        // getUserInfoBean.
        return mShopApis.oauthLogin(map);
    }

    @Override
    public Observable<VersionResponse> checkVersion() {
        return mShopApis.checkVersion();
    }

    @Override
    public Observable<WXOpenIDBean> accessToken(ArrayMap<String, Object> map) {
        // This method and wxUserInfo return WX beans rather than one of the reply classes that
        // wrap a "response" field.
        return mShopApis.accessToken(map);
    }

    @Override
    public Observable<WXUserBean> wxUserInfo(ArrayMap<String, Object> map) {
        return mShopApis.wxUserInfo(map);
    }

}
