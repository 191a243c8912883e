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
         * Schools are loaded for a province, so queryProvince must run first to supply a
         * provinceId.
         */
        void querySchoolCollege(String provinceId);

        void uploadAvatar(File file);
        /**
         * All fields are Strings, including the ids, sex and birth, so formatting is left to the
         * presenter.
         */
        void updateUser(String name,String sex,String birth,String provinceId,String cityId,
                        String schoolId,String collegeId,String special,String grade);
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
