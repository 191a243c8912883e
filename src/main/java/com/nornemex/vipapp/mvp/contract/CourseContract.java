/*
 * Pairs the course screen's presenter and view: the presenter fetches the user's courses in pages
 * and the title list of one course, and the view receives replaced or appended course data, titles
 * and load-state updates.
 */
package com.nornemex.vipapp.mvp.contract;

import com.nornemex.vipapp.base.presenter.AbstractPresenter;
import com.nornemex.vipapp.base.view.BaseView;
import com.nornemex.vipapp.core.bean.course.CourseTitleBean;
import com.nornemex.vipapp.core.bean.course.UserCourseBean;

import java.util.List;

/**
 * 课程页面
 */

public interface CourseContract {
    interface Presenter extends AbstractPresenter<View>{
        void loadUserCourse();
        void refreshUserCourse();
        void getUserCourse(Boolean refresh);
        void getCourseList(String courseId);
    }

    interface View extends BaseView{
        void setCourseData(List<UserCourseBean> datas);
        void addCourseData(List<UserCourseBean> datas);
        void uiComplete();
        /**
         * Takes course titles, which are kept apart from the user course list given to
         * setCourseData.
         */
        void setAdapterData(List<CourseTitleBean> titles);
        void setLoadMoreUi(boolean load);
    }
}
