/*
 * Pairs the download screen's presenter and view: courseWare takes a course id and a lesson id,
 * and the view has setDownloadFile for course files and setFileData for PDF entries.
 */
package com.nornemex.vipapp.mvp.contract;

import com.nornemex.vipapp.base.presenter.AbstractPresenter;
import com.nornemex.vipapp.base.view.BaseView;
import com.nornemex.vipapp.bean.PDFBean;
import com.nornemex.vipapp.core.bean.CourseIdFileBean;

import java.util.List;

/**
 * 下载页面
 */

public interface DownloadContract {
    interface Presenter extends AbstractPresenter<View>{

        void courseWare(String courseId, String kechengId);


        /**
         * Both loadFile and loadFileChild are marked deprecated, which leaves courseWare as the
         * only file request here that is not.
         */
        @Deprecated
        void loadFile();
        @Deprecated
        void loadFileChild(String parentID);
    }

    interface View extends BaseView{
        void setFileData(List<PDFBean> files);
        void setDownloadFile(List<CourseIdFileBean> fileList);
    }
}
