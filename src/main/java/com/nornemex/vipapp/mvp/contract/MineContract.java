/*
 * Pairs the user profile screen's presenter and view: the presenter loads the user and the
 * province and school lists, uploads an avatar and saves profile or password changes, and the view
 * gets the matching data, an image uri or a close request.
 */
package com.nornemex.vipapp.mvp.contract;

import com.nornemex.vipapp.base.presenter.AbstractPresenter;
import com.nornemex.vipapp.base.view.BaseView;
import com.nornemex.vipapp.core.bean.user.ProvinceBean;
import com.nornemex.vipapp.core.bean.user.SchoolBean;

import java.io.File;
import java.util.List;

/**
 * 用户数据
 */

public interface MineContract {
    interface Presenter extends AbstractPresenter<View>{
        void getUser();
        void queryProvince();
        /**
         * Takes a province id, so it needs a province from the list that queryProvince requests
         * and setProvince receives.
         */
        void querySchoolCollege(String provinceId);

        void uploadAvatar(File file);
        /**
         * All fields are Strings, so checking and formatting are left to the presenter.
         */
        void updateUser(String nickName,String sex,String email,String mobile,String kaoyanYear,
                        String school,String zhuanye,String toSchool,String toZhuanye);
        void updatePsd(String old,String password,String confirm);
    }

    interface View extends BaseView{
        void initUserData();
        void loadImage(String uri);
        void closeActivity();
        void setProvince(List<ProvinceBean> province);
        void setSchool(List<SchoolBean> school);
    }
}
