/*
 * Pairs the recorded video screen's presenter and view: the presenter fetches lesson reference
 * data and comments and posts new ones, and the view sets up tabs, video and fragments and shows,
 * appends and pages comments.
 */
package com.nornemex.vipapp.mvp.contract;

import com.nornemex.vipapp.base.presenter.AbstractPresenter;
import com.nornemex.vipapp.base.view.BaseView;
import com.nornemex.vipapp.core.bean.course.CommentsBean;
import com.nornemex.vipapp.core.bean.course.LiveReferBean;

import java.util.List;

/**
 * 录播页面
 */

public interface VideoContract {
    interface Presenter extends AbstractPresenter<View>{
        void getLiveRefer(String lessonId);
        void queryComment(String courseId,String kechengId);
        void addComment(String courseId,String kechengId,String content);
    }

    interface View extends BaseView{
        void initTab();
        void initVideo();
        void initFragment();
        void setLiveRefer(LiveReferBean refer);
        void setComments(List<CommentsBean> comments);
        /**
         * Takes a single comment, whereas setComments takes a whole list.
         */
        void addComments(CommentsBean comment);
        void loadMore(boolean load);
        void uiComplete();
    }
}
