package com.nornemex.vipapp.mvp.contract;

import com.nornemex.vipapp.base.presenter.AbstractPresenter;
import com.nornemex.vipapp.base.view.BaseView;

public interface CourseListContract {
    interface Presenter extends AbstractPresenter<View>{
        void getConsult(String courseId);
    }
    interface View extends BaseView{
        /**
         * Receives the video value in its encrypted form, as the parameter name says.
         */
        void weatchUrl(String encyptedVideo);
    }
}
