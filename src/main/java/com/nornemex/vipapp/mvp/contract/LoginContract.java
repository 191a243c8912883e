/*
 * Pairs the login screen's presenter and view: the presenter handles password login, registration
 * and password recovery with phone codes, and login by uid, and the view gets one success callback
 * per flow plus codeUI.
 */
package com.nornemex.vipapp.mvp.contract;

import com.nornemex.vipapp.base.presenter.AbstractPresenter;
import com.nornemex.vipapp.base.view.BaseView;

/**
 * 登录型
 */

public interface LoginContract {
    interface Presenter extends AbstractPresenter<View>{
        void userLogin(String username, String password);
        void sendRegCode(String phone);
        void userRegister(String phone,String password,String confirmPass,String captcha,String year);
        void sendFindCode(String phone);
        void userBackPsd(String phone,String password,String confirmPass,String captcha);
        void oauthLogin(String uid);
    }

    interface View extends BaseView{
        void loginSuccess();
        void registerSuccess();
        void findBackSuccess();
        void codeUI();
    }
}
