/*
 * Builds lists of PDF files stored locally under Constants.PDF_DIR and asks the server for a
 * course's downloadable file. The two local loaders read the file system directly, wrap each
 * matching file in a PDFBean with its name, absolute path and formatted size, and hand the list to
 * setFileData. courseWare instead goes through DataManager and ShopApp's shared map, as the other
 * presenters do.
 */
package com.nornemex.vipapp.mvp.presenter;

import android.text.TextUtils;

import com.nornemex.vipapp.app.Constants;
import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.base.presenter.BasePresenter;
import com.nornemex.vipapp.bean.PDFBean;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.core.bean.CourseIdFileResponse;
import com.nornemex.vipapp.mvp.contract.DownloadContract;
import com.nornemex.vipapp.utils.FileUtils;
import com.nornemex.vipapp.utils.RxUtils;
import com.nornemex.vipapp.weight.BaseObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DownloadPresenter extends BasePresenter<DownloadContract.View> implements DownloadContract.Presenter {
    DataManager mDataManager;

    @Inject
    DownloadPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void loadFile() {
        List<PDFBean> pdfs = new ArrayList<>();
        File fileParent = new File(Constants.PDF_DIR);
         // 可以递归求出file目录下所有文件目录（包括文件夹及其下所有文件），在此不需要
        File[] pdfFiles = fileParent.listFiles();
        // listFiles gives null for a missing or unreadable folder. Both that case and an empty
        // folder still send an empty list, so loadFile updates the view on every path.
        if (pdfFiles == null || pdfFiles.length == 0){
            mView.setFileData(pdfs);
        }else {
            for (int i = 0; i < pdfFiles.length; i++) {
                File file = pdfFiles[i];
                // The suffix test is case-sensitive, so a file named A.PDF is left out of the
                // list.
                if (file.exists() && file.getName().endsWith(".pdf")) {
                    PDFBean bean = new PDFBean(file.getName(),file.getAbsolutePath(), FileUtils.formartFileSize((int) file.length()));
                    pdfs.add(bean);
                }
            }
            mView.setFileData(pdfs);
        }
    }

    @Override
    public void loadFileChild(String name) {
        // A null or empty name returns without calling the view at all.
        if(TextUtils.isEmpty(name)) return;
        List<PDFBean> pdfs = new ArrayList<>();
        // Reads one level below PDF_DIR; for example, the name abc lists PDF_DIR/abc.
        File fileParent = new File(Constants.PDF_DIR+File.separator+name);
        // A subfolder that does not exist sends null to setFileData, whereas loadFile sends an
        // empty list in that situation.
        if(!fileParent.exists()){
            mView.setFileData(null);
            return;
        }
        // 可以递归求出file目录下所有文件目录（包括文件夹及其下所有文件），在此不需要
        File[] pdfFiles = fileParent.listFiles();
        // listFiles can still return null for an existing path that is not a directory or cannot
        // be read; it then lists no files.
        for (int i = 0; pdfFiles != null && i < pdfFiles.length; i++) {
            File file = pdfFiles[i];
            if(file.exists()&&file.getName().endsWith(".pdf")){
                PDFBean bean = new PDFBean(file.getName(),file.getAbsolutePath(),FileUtils.formartFileSize((int) file.length()));
                pdfs.add(bean);
            }
        }
        mView.setFileData(pdfs);
    }

    @Override
    public void courseWare(String courseId,String kechengId) {
        // Sends the token, user id and kechengId. A reply with key 0 passes its file bean to
        // setDownloadFile, and any other key gets no further handling here.
        ShopApp.getInstance().setArrayMap(true,"token",mDataManager.getToken(),"userId",mDataManager.getUserInfo("id"),"kechengId",kechengId);
        addSubscribe(mDataManager
                .courseWare(ShopApp.getInstance().getArrayMap())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<CourseIdFileResponse>(mView) {
                    @Override
                    public void onNext(CourseIdFileResponse courseIdFileResponse) {
                        super.onNext(courseIdFileResponse);
                        if (courseIdFileResponse.getKey()==0){
                            mView.setDownloadFile(courseIdFileResponse.getCourseIdFileBean());
                        }
                    }
                }));
    }

}
