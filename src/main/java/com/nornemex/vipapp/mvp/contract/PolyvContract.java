/*
 * Pairs a video screen's presenter and view: the presenter requests a consult link by course id
 * and a banner, and the view takes the banner or a target url.
 */
package com.nornemex.vipapp.mvp.contract;

import com.nornemex.vipapp.base.presenter.AbstractPresenter;
import com.nornemex.vipapp.base.view.BaseView;
import com.nornemex.vipapp.core.bean.BannerBean;

/**
 * 保利威视页面
 */

public interface PolyvContract {
    interface Presenter extends AbstractPresenter<View>{
        void getConsult(String courseId);
        void getBanner();
    }

    interface View extends BaseView{
        void loadBanner(BannerBean banner);
        void judgeToWeb(String destUrl);
    }
}
