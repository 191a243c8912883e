/*
 * Drives password login, third-party login, registration, SMS codes and password recovery for a
 * LoginContract view. Each entry point checks its input first, reports a problem through
 * showErrorMsg and returns before any request is sent. Valid input is written as request
 * parameters into the map held by the ShopApp singleton, which is read straight back with
 * getArrayMap and passed to a DataManager call; the resulting subscription goes to addSubscribe.
 * Responses are judged by getKey, where 0 leads to the success callback, and both login paths end
 * in loggedIn.
 */
package com.nornemex.vipapp.mvp.presenter;

import android.text.TextUtils;

import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.base.presenter.BasePresenter;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.core.bean.BaseResponse;
import com.nornemex.vipapp.core.bean.user.LoginResponse;
import com.nornemex.vipapp.mvp.contract.LoginContract;
import com.nornemex.vipapp.utils.RegularUtils;
import com.nornemex.vipapp.utils.RxUtils;
import com.nornemex.vipapp.weight.BaseObserver;

import javax.inject.Inject;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    /**
     * Set once by the injected constructor; it sends every request here and also stores the user
     * and token after a login.
     */
    DataManager mDataManager;

    @Inject
    LoginPresenter(DataManager dataManager){
        mDataManager = dataManager;
    }

    //用户登录
    @Override
    public void userLogin(String account, String password) {
        // TextUtils.isEmpty treats null and "" alike, so a missing account or password never
        // reaches the network.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)){
            // The parameter map lives on the application singleton and other presenters use it
            // too, so it is filled here and read back on the very next statement.
            ShopApp.getInstance().setArrayMap(true,
                    "userName",account,
                    "password",password
            );
            addSubscribe(mDataManager.login(ShopApp.getInstance().getArrayMap())
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseObserver<LoginResponse>(mView) {
                        @Override
                        public void onNext(LoginResponse loginResponse) {
                            // The server message is shown for every response, failed or not; only
                            // key 0 goes on to store the session.
                            mView.showTip(loginResponse.getMessage());
                            if (loginResponse.getKey() == 0){
                                loggedIn(loginResponse);
                            }
                        }
                    }));
        } else {
            mView.showErrorMsg("请输入完整的信息");
        }
    }

    //第三方登录
    @Override
    public void oauthLogin(String code) {
        // The code is not checked here; an empty or null code is put into the map as it is.
        ShopApp.getInstance().setArrayMap(true,
                "code",code
        );

        addSubscribe(mDataManager.oauthLogin(ShopApp.getInstance().getArrayMap())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<LoginResponse>(mView) {
                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        // A success key ends as a password login does: user and token saved, then
                        // loginSuccess.
                        super.onNext(loginResponse);
                        mView.showErrorMsg(loginResponse.getMessage());
                        if (loginResponse.getKey() == 0){
                            loggedIn(loginResponse);
                        }
                    }
                }));
    }

    /**
     * Stores the user and the token from the response before telling the view, so loginSuccess
     * runs with the session already saved.
     */
    private void loggedIn(LoginResponse loginResponse) {
        mDataManager.saveUser(loginResponse.getUserInfoBean().getUser());
        mDataManager.saveToken(loginResponse.getUserInfoBean().getToken());
        mView.loginSuccess();
    }

    //注册-获取短信验证码
    @Override
    public void sendRegCode(String phone) {
        // The number is validated before the shared map is touched, so an invalid phone changes
        // neither the map nor sends a request.
        if (!RegularUtils.isMobileNo(phone)){
            mView.showErrorMsg("手机号不正确");
            return;
        }
        //设置请求参数
        ShopApp.getInstance().setArrayMap(true,"mobile",phone);
        addSubscribe(mDataManager.getRegCode(ShopApp.getInstance().getArrayMap())
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            super.onNext(baseResponse);
                            mView.showTip(baseResponse.getMessage());
                            if (baseResponse.getKey() == 0){
                                // codeUI is reached only when the key is 0; the tip above appears
                                // either way.
                                mView.codeUI();
                            }
                        }
                    }));
    }


    //用户注册
    @Override
    public void userRegister(String mobile, String password, String psd,String code ,String year) {
        // Checks run in a fixed order and stop at the first failure: phone, both passwords
        // present, passwords equal, then code and year. For example, a valid phone with passwords
        // "abc" and "abd" stops at the mismatch and sends nothing.
        if (!RegularUtils.isMobileNo(mobile)){
            mView.showErrorMsg("手机号不正确");
            return;
        }
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(psd)){
            mView.showErrorMsg("请输入密码");
            return;
        }
        // Cannot meet a null password here, because TextUtils.isEmpty above returns true for null
        // and the method has already returned.
        if (!password.equals(psd)){
            mView.showErrorMsg("密码不一致");
            return;
        }
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(year)){
            mView.showErrorMsg("请输入完整的信息");
            return;
        }
        //设置请求参数
        ShopApp.getInstance().setArrayMap(true,
                "userName",mobile,
                "mobile",mobile,
                "password",password,
                "code",code,
                "year",year);
        // The request carries the phone twice, as userName and as mobile, and leaves out the
        // confirmation copy psd.
        addSubscribe(mDataManager.userRegister(ShopApp.getInstance().getArrayMap())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mView.showErrorMsg(baseResponse.getMessage());
                        //注册成功
                        if (baseResponse.getKey() == 0){
                            // Success only tells the view; unlike login, nothing is stored in
                            // DataManager.
                            mView.registerSuccess();
                        }
                    }
                }));
    }

    //找回密码-获取短信验证码
    @Override
    public void sendFindCode(String phone) {
        if (!RegularUtils.isMobileNo(phone)){
            mView.showErrorMsg("手机号不正确");
            return;
        }
        ShopApp.getInstance().setArrayMap(true,"mobile",phone);
        addSubscribe(mDataManager.getFindCode(ShopApp.getInstance().getArrayMap())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mView.showTip(baseResponse.getMessage());
                        if (baseResponse.getKey() == 0){
                            mView.codeUI();
                        }
                    }
                }));
    }

    //忘记密码
    @Override
    public void userBackPsd(String mobile, String password, String psd, String code) {
        // Same check order as userRegister without the year; here both password copies go to the
        // server, as pwd and rePwd.
        if (!RegularUtils.isMobileNo(mobile)){
            mView.showErrorMsg("手机号不正确");
            return;
        }
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(psd)){
            mView.showErrorMsg("请输入密码");
            return;
        }
        if (!password.equals(psd)){
            mView.showErrorMsg("密码不一致");
            return;
        }
        if (TextUtils.isEmpty(code)){
            mView.showErrorMsg("请输入完整的信息");
            return;
        }
        ShopApp.getInstance().setArrayMap(true,
                "mobile",mobile,
                "pwd",password,
                "rePwd",psd,
                "code",code);
        addSubscribe(mDataManager.backPsd(ShopApp.getInstance().getArrayMap())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        mView.showErrorMsg(baseResponse.getMessage());
                        if (baseResponse.getKey() == 0){
                            // findBackSuccess follows the message shown above only when the key is
                            // 0.
                            mView.findBackSuccess();
                        }
                    }
                }));
    }
}
