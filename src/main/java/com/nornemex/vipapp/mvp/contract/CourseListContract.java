package com.nornemex.vipapp.mvp.contract;

import com.nornemex.vipapp.base.presenter.AbstractPresenter;
import com.nornemex.vipapp.base.view.BaseView;

public interface CourseListContract {
    interface Presenter extends AbstractPresenter<View>{
        void getConsult(String courseId);
    }
    interface View extends BaseView{
        /**
         * Receives the consult address to open as a web page.
         */
        void weatchUrl(String url);
    }
}
