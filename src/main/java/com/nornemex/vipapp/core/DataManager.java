/*
 * Single facade over three stores: the network API, preferences and a SQLite search history. It
 * implements all three helper interfaces and forwards each call to the helper passed to the
 * constructor, so callers such as the base activity depend on one object. Network methods return
 * the helper's Observable unchanged, so when the request runs and on which thread is decided by
 * whoever subscribes. The only method that alters a result is querySearch, which turns a null list
 * into an empty one.
 */
package com.nornemex.vipapp.core;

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
import com.nornemex.vipapp.core.bean.sqlite.SearchBean;
import com.nornemex.vipapp.core.bean.third.WXOpenIDBean;
import com.nornemex.vipapp.core.bean.third.WXUserBean;
import com.nornemex.vipapp.core.bean.user.AddressResponse;
import com.nornemex.vipapp.core.bean.user.LoginResponse;
import com.nornemex.vipapp.core.bean.user.ProvinceResponse;
import com.nornemex.vipapp.core.bean.user.SchoolResponse;
import com.nornemex.vipapp.core.bean.user.UserBean;
import com.nornemex.vipapp.core.bean.user.UserResponse;
import com.nornemex.vipapp.core.http.HttpHelper;
import com.nornemex.vipapp.core.prefs.PreferenceHelper;
import com.nornemex.vipapp.core.sqlite.SQLiteHelper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * DataManager的具体实现:
 * 通过构造函数传入相应的Helper,实现具体操作
 */

public class DataManager implements HttpHelper, PreferenceHelper,SQLiteHelper{

    /**
     * Backs every Observable-returning method below.
     */
    private HttpHelper mHttpHelper;
    /**
     * Backs the user, token and clear-data methods.
     */
    private PreferenceHelper mPreferenceHelper;
    /**
     * Backs the search history methods.
     */
    private SQLiteHelper mSQLiteHelper;

    /**
     * The helpers are not checked for null, so a missing one fails with a NullPointerException
     * only when one of its methods is first called.
     */
    public DataManager(HttpHelper httpHelper, PreferenceHelper preferencesHelper,SQLiteHelper sqliteHelper) {
        this.mHttpHelper = httpHelper;
        this.mPreferenceHelper = preferencesHelper;
        this.mSQLiteHelper=sqliteHelper;
    }

    /**
     *======================================网络请求 START=========================================
     */
    @Override
    public Observable<BaseResponse> getRegCode(ArrayMap<String, Object> map) {
        // The ArrayMap is passed on as given; its keys and any checks on them are left to the HTTP
        // helper.
        return mHttpHelper.getRegCode(map);
    }

    @Override
    public Observable<BaseResponse> userRegister(ArrayMap<String, Object> map) {
        return mHttpHelper.userRegister(map);
    }

    @Override
    public Observable<BaseResponse> getFindCode(ArrayMap<String, Object> map) {
        return mHttpHelper.getFindCode(map);
    }

    @Override
    public Observable<BaseResponse> backPsd(ArrayMap<String, Object> map) {
        return mHttpHelper.backPsd(map);
    }

    @Override
    public Observable<BaseResponse> modifyPwd(ArrayMap<String, Object> map) {
        return mHttpHelper.modifyPwd(map);
    }

    @Override
    public Observable<BaseResponse> updateAvatar(MultipartBody.Part[] part) {
        // Takes ready-made multipart parts instead of a parameter map; the array is forwarded as
        // is.
        return mHttpHelper.updateAvatar(part);
    }

    @Override
    public Observable<LoginResponse> login(ArrayMap<String, Object> map) {
        return mHttpHelper.login(map);
    }

    @Override
    public Observable<CateMenuResponse> queryMenu() {
        return mHttpHelper.queryMenu();
    }

    @Override
    public Observable<AddressResponse> queryAddress(ArrayMap<String,Object> map) {
        return mHttpHelper.queryAddress(map);
    }

    @Override
    public Observable<BaseResponse> editUserAddr(ArrayMap<String, Object> map) {
        return mHttpHelper.editUserAddr(map);
    }

    @Override
    public Observable<BaseResponse> delUserAddr(ArrayMap<String, Object> map) {
        return mHttpHelper.delUserAddr(map);
    }

    @Override
    public Observable<CourseResponse> queryCourseList(ArrayMap<String, Object> map) {
        return mHttpHelper.queryCourseList(map);
    }

    @Override
    public Observable<UserResponse> editUser(ArrayMap<String, Object> map) {
        return mHttpHelper.editUser(map);
    }

    @Override
    public Observable<UserResponse> getUser(ArrayMap<String, Object> map) {
        return mHttpHelper.getUser(map);
    }

    @Override
    public Observable<UserCourseResponse> getUserCourse(ArrayMap<String, Object> map) {
        return mHttpHelper.getUserCourse(map);
    }

    @Override
    public Observable<ProvinceResponse> queryProvince() {
        return mHttpHelper.queryProvince();
    }

    @Override
    public Observable<SchoolResponse> querySchoolCollege(ArrayMap<String, Object> map) {
        return mHttpHelper.querySchoolCollege(map);
    }

    @Override
    public Observable<BannerResponse> playerBanner() {
        return mHttpHelper.playerBanner();
    }

    @Override
    public Observable<BaseResponse> bindCard(ArrayMap<String, Object> map) {
        return mHttpHelper.bindCard(map);
    }

    @Override
    public Observable<BaseResponse> checkCardNo(ArrayMap<String, Object> map) {
        return mHttpHelper.checkCardNo(map);
    }

    @Override
    public Observable<CommentsResponse> queryCourseComment(ArrayMap<String, Object> map) {
        return mHttpHelper.queryCourseComment(map);
    }

    @Override
    public Observable<CommitCommentsResponse> addComment(ArrayMap<String, Object> map) {
        return mHttpHelper.addComment(map);
    }

    @Override
    public Observable<AllResponse> consult(ArrayMap<String, Object> map) {
        return mHttpHelper.consult(map);
    }

    @Override
    public Observable<LiveReferResponse> getLiveRefer(ArrayMap<String, Object> map) {
        return mHttpHelper.getLiveRefer(map);
    }

    @Override
    public Observable<CourseIdFileResponse> courseWare(ArrayMap<String, Object> map) {
        return mHttpHelper.courseWare(map);
    }

    @Override
    public Observable<LoginResponse> oauthLogin(ArrayMap<String, Object> map) {
        // Returns the same LoginResponse type as login.
        return mHttpHelper.oauthLogin(map);
    }


    @Override
    public Observable<VersionResponse> checkVersion() {
        return mHttpHelper.checkVersion();
    }

    @Override
    public Observable<WXOpenIDBean> accessToken(ArrayMap<String, Object> map) {
        // This method and wxUserInfo return the third-party beans directly, still without any
        // change here.
        return mHttpHelper.accessToken(map);
    }

    @Override
    public Observable<WXUserBean> wxUserInfo(ArrayMap<String, Object> map) {
        return mHttpHelper.wxUserInfo(map);
    }

    /**
     * 保存用户信息
     * @param bean UserBean
     */
    @Override
    public void saveUser(UserBean bean) {
        // Stores the profile through the preference helper; the token is stored separately by
        // saveToken.
        mPreferenceHelper.saveUser(bean);
    }
    /**
     * 获取USER信息
     * @param userKey
     * @return String
     */
    @Override
    public String getUserInfo(String userKey) {
        // Reads one stored field by key; what comes back for an unknown key depends on the
        // preference helper.
        return mPreferenceHelper.getUserInfo(userKey);
    }

    /**
     * 设置Token
     *
     * @param token String
     */
    @Override
    public void saveToken(String token) {
        // Passes the token to the preference helper as given, with no check for null or empty
        // values.
        mPreferenceHelper.saveToken(token);
    }

    /**
     * 获取Token
     *
     * @return
     */
    @Override
    public String getToken() {
        return mPreferenceHelper.getToken();
    }

    /**
     * 清除用户数据
     */
    @Override
    public void clearUserData() {
        // The base activity calls this from its token-error path before sending the user to login.
        mPreferenceHelper.clearUserData();
    }

    //=======================DB开始=====================

    @Override
    public void insertSearch(SearchBean searchBean) {
        // Writes one search entry; any handling of duplicates is left to the SQLite helper.
        mSQLiteHelper.insertSearch(searchBean);
    }

    @Override
    public List<SearchBean> querySearch(int count) {
        // count is passed to the SQLite helper unchanged.
        List<SearchBean> searchBeans=mSQLiteHelper.querySearch(count);
        // Turns a null result into an empty list, so callers can iterate without a null check; if
        // the helper returns null, the caller still gets a list of size 0.
        if(searchBeans==null){
            searchBeans=new ArrayList<>();
        }
        return searchBeans;
    }

    @Override
    public void delSearch() {
        // Takes no argument, so the removal is not limited to a single entry; what it deletes is
        // decided by the SQLite helper.
        mSQLiteHelper.delSearch();
    }
}
