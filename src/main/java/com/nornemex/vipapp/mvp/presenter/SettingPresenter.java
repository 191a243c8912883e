/*
 * Checks the server for the latest release and compares it with the installed app. The view gets
 * one of three results: an update download address, an up-to-date dialog or the server's error
 * message. The request runs on the schedulers from RxUtils, and its subscription goes to
 * addSubscribe.
 */
package com.nornemex.vipapp.mvp.presenter;

import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.base.presenter.BasePresenter;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.core.bean.VersionResponse;
import com.nornemex.vipapp.mvp.contract.SettingContract;
import com.nornemex.vipapp.utils.ApplyUtil;
import com.nornemex.vipapp.utils.RxUtils;
import com.nornemex.vipapp.weight.BaseObserver;

import javax.inject.Inject;

public class SettingPresenter extends BasePresenter<SettingContract.View> implements SettingContract.Presenter {

    DataManager mDataManager;

    @Inject
    SettingPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void checkVersion() {
        addSubscribe(mDataManager.checkVersion()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<VersionResponse>(mView, Boolean.TRUE) {

                    @Override
                    public void onNext(VersionResponse versionResponse) {
                        super.onNext(versionResponse);
                        // A key of 0 marks a successful check; any other key shows the server's
                        // message and skips the version comparison.
                        if (versionResponse.getKey() == 0) {
                            //比较差本地
                            try {
                                String[] version = ApplyUtil.getAppVersionName(ShopApp.getInstance());
                                // Index 1 of the returned array is parsed as the numeric local
                                // code and index 0 is shown as the version name. With local code 5
                                // and server code 6 the update branch runs; with 6 against 6 the
                                // up-to-date dialog appears.
                                Integer localCode = Integer.parseInt(version[1]);
                                Integer lineCode = Integer.parseInt(versionResponse.getVersionBean().getCode());
                                if (lineCode > localCode) {
                                    mView.versionUpdate(versionResponse.getVersionBean().getApkurl());
                                } else {
                                    //不准更新
                                    mView.showDialog("当前是最新版本：v" + version[0] + "，无需更新");
                                }
                            } catch (Exception e){
                                // Any exception in the comparison, such as a code that is not an
                                // integer, falls back to the up-to-date message without the
                                // version name.
                                mView.showDialog("当前是最新版本，无需更新");
                            }
                        } else {
                            //更新错误
                            mView.showErrorMsg(versionResponse.getMessage());
                        }
                    }
                }));
    }
}
