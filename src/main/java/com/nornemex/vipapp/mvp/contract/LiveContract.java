/*
 * Pairs the live screen's presenter and view: the presenter requests reference data by live id,
 * and the view has setup hooks for tabs, chat, video and fragments plus setLiveRefer for that
 * data.
 */
package com.nornemex.vipapp.mvp.contract;

import com.nornemex.vipapp.base.presenter.AbstractPresenter;
import com.nornemex.vipapp.base.view.BaseView;
import com.nornemex.vipapp.core.bean.course.LiveReferBean;

/**
 * 直播页面
 */

public interface LiveContract {
    interface Presenter extends AbstractPresenter<View>{
        void getLiveRefer(String liveId);
    }

    interface View extends BaseView{
        void initTab();
        void initChat();
        void initVideo();
        void initFragment();
        void setLiveRefer(LiveReferBean refer);
    }
}
