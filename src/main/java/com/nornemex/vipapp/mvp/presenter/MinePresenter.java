/*
 * Handles the signed-in user's profile for a MineContract view: password change, avatar upload,
 * fetching and editing the profile, and loading provinces and schools. Requests that need identity
 * read the user id and token stored in DataManager, so they rely on a login having saved both
 * first. Form parameters go through the map on the ShopApp singleton, while the avatar is sent as
 * multipart parts. Fetched or edited profiles are saved back to DataManager before the view is
 * told to refresh or close.
 */
package com.nornemex.vipapp.mvp.presenter;

import android.text.TextUtils;

import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.base.presenter.BasePresenter;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.core.bean.BaseResponse;
import com.nornemex.vipapp.core.bean.user.ProvinceResponse;
import com.nornemex.vipapp.core.bean.user.SchoolResponse;
import com.nornemex.vipapp.core.bean.user.UserResponse;
import com.nornemex.vipapp.mvp.contract.MineContract;
import com.nornemex.vipapp.utils.RegularUtils;
import com.nornemex.vipapp.utils.RxUtils;
import com.nornemex.vipapp.weight.BaseObserver;

import java.io.File;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MinePresenter extends BasePresenter<MineContract.View> implements MineContract.Presenter {
    DataManager mDataManager;

    @Inject
    MinePresenter(DataManager dataManager){
        mDataManager = dataManager;
    }

    //更新用户密码
    @Override
    public void updatePsd(String old, String psd, String againPsd) {
        // All three fields must be non-empty and the two new entries must match; the old password
        // is not compared with the new one here.
        if (TextUtils.isEmpty(old) || TextUtils.isEmpty(psd) || TextUtils.isEmpty(againPsd)){
            mView.showErrorMsg("请输入完整信息");
            return;
        }
        // TextUtils.equals compares the text content; nulls were already rejected by the check
        // above.
        if(!TextUtils.equals(psd,againPsd)){
            mView.showErrorMsg("新密码输入不一致");
            return;
        }
        // userId and token are read from the session that DataManager holds, not passed in by the
        // caller.
        ShopApp.getInstance().setArrayMap(true,
                "userId",mDataManager.getUserInfo("id"),
                "token",mDataManager.getToken(),
                "originPwd",old,
                "newPwd",psd,
                "repeatPwd",againPsd);

        addSubscribe(mDataManager.modifyPwd(ShopApp.getInstance().getArrayMap())
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            super.onNext(baseResponse);
                            // The message shows whatever the key is; the screen closes only on key
                            // 0.
                            mView.showTip(baseResponse.getMessage());
                            if (baseResponse.getKey() == 0){
                                mView.closeActivity();
                            }
                        }
                    }));
    }

    //上传头像
    @Override
    public void uploadAvatar(File avatar) {
        // The file is sent as raw bytes under the part name file with its own name as the
        // filename, and token and userId travel as plain form fields in the same request.
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), avatar);
        MultipartBody.Part[] bodyParts = new MultipartBody.Part[]{
                MultipartBody.Part.createFormData("file",avatar.getName(),requestFile),
                MultipartBody.Part.createFormData("token",mDataManager.getToken()),
                MultipartBody.Part.createFormData("userId",mDataManager.getUserInfo("id"))
        };

        addSubscribe(mDataManager.updateAvatar(bodyParts)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            super.onNext(baseResponse);
                            // On success the response message is taken as the new image and passed
                            // to loadImage; a failure shows a fixed tip, not the server message.
                            if (baseResponse.getKey() == 0){
                                mView.showTip("上传成功");
                                mView.loadImage(baseResponse.getMessage());
                            } else {
                                mView.showTip("上传失败");
                            }
                        }
                    }));
    }

    //获取用户信息
    @Override
    public void getUser() {
        ShopApp.getInstance().setArrayMap(true,
                "userId",mDataManager.getUserInfo("id"),
                "token",mDataManager.getToken());
        addSubscribe(mDataManager.getUser(ShopApp.getInstance().getArrayMap())
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseObserver<UserResponse>(mView,Boolean.FALSE) {
                        @Override
                        public void onNext(UserResponse userResponse) {
                            super.onNext(userResponse);
                            if (userResponse.getKey() == 0){
                                // The fetched user replaces the stored one before initUserData, so
                                // the view can read its fields from DataManager.
                                mDataManager.saveUser(userResponse.getUserBean());
                                mView.initUserData();
                            }
                        }
                    }));
    }

    //修改用户信息
    @Override
    public void updateUser(String nickName, String sex, String email, String mobile, String kaoyanYear, String school, String zhuanye, String toSchool, String toZhuanye) {
        // Validation stops at the first failure in the order email, nickname, mobile, and each
        // problem is reported through showTip instead of showErrorMsg.
        if (!RegularUtils.email(email)){
            mView.showTip("请输入正确的邮箱");
            return;
        }
        if (TextUtils.isEmpty(nickName)){
            mView.showTip("昵称不可为空");
            return;
        }
        if (!RegularUtils.number(mobile)){
            mView.showTip("手机号不能为空");
            return;
        }
        // Required fields and the session go in with the first call; each optional field below is
        // passed on only when it is non-empty.
        ShopApp.getInstance().setArrayMap(true,
                "token",mDataManager.getToken(),
                "userId",mDataManager.getUserInfo("id"),
                "nickName",nickName,
                "email",email,
                "mobile",mobile);
        // For example, an empty school and a toSchool of "X" skip the school call and make only
        // the toSchool call; all of these calls happen before getArrayMap is read.
        if (!TextUtils.isEmpty(kaoyanYear)){
            ShopApp.getInstance().setArrayMap(false,
                    "kaoyanYear",kaoyanYear);
        }
        if (!TextUtils.isEmpty(school)){
            ShopApp.getInstance().setArrayMap(false,
                    "school",school);
        }
        if (!TextUtils.isEmpty(zhuanye)){
            ShopApp.getInstance().setArrayMap(false,
                    "zhuanye",zhuanye);
        }
        if (!TextUtils.isEmpty(toSchool)){
            ShopApp.getInstance().setArrayMap(false,
                    "toSchool",toSchool);
        }
        if (!TextUtils.isEmpty(toZhuanye)){
            ShopApp.getInstance().setArrayMap(false,
                    "toZhuanye",toZhuanye);
        }
        addSubscribe(mDataManager.editUser(ShopApp.getInstance().getArrayMap())
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseObserver<UserResponse>(mView) {
                        @Override
                        public void onNext(UserResponse userResponse) {
                            super.onNext(userResponse);
                            mView.showTip(userResponse.getMessage());
                            if (userResponse.getKey() == 0){
                                // The server's copy of the edited user is stored, so later reads
                                // see what the server returned rather than what was typed.
                                mDataManager.saveUser(userResponse.getUserBean());
                                mView.closeActivity();
                            }
                        }
                    }));

    }

    //查询所有省份信息
    @Override
    public void queryProvince() {
        addSubscribe(mDataManager.queryProvince()
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseObserver<ProvinceResponse>(mView) {
                        @Override
                        public void onNext(ProvinceResponse provinceResponse) {
                            super.onNext(provinceResponse);
                            if (provinceResponse.getKey() == 0){
                                // Only key 0 updates the province list; other keys lead to no view
                                // call in this method.
                                mView.setProvince(provinceResponse.getProvinceBeans());
                            }
                        }
                    }));
    }

    //查询学校信息
    @Override
    public void querySchoolCollege(String provinceId) {
        // provinceId is sent unchecked; the school list from the response reaches setSchool on key
        // 0.
        ShopApp.getInstance().setArrayMap(true,"provinceId",provinceId);
        addSubscribe(mDataManager.querySchoolCollege(ShopApp.getInstance().getArrayMap())
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseObserver<SchoolResponse>(mView) {
                        @Override
                        public void onNext(SchoolResponse schoolResponse) {
                            super.onNext(schoolResponse);
                            if (schoolResponse.getKey() == 0){
                                mView.setSchool(schoolResponse.getSchoolBeans());
                            }
                        }
                    }));
    }
}
