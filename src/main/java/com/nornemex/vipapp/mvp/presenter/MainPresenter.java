/*
 * Loads the category menu and checks for an app update for a MainContract view. Both requests go
 * through DataManager and addSubscribe, and act only on responses whose key is 0. checkVersion
 * compares the installed version code with the server's and either hands the view a download URL
 * or reports the app as current.
 */
package com.nornemex.vipapp.mvp.presenter;

import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.base.presenter.BasePresenter;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.core.bean.VersionResponse;
import com.nornemex.vipapp.core.bean.home.CateMenuResponse;
import com.nornemex.vipapp.mvp.contract.MainContract;
import com.nornemex.vipapp.utils.ApplyUtil;
import com.nornemex.vipapp.utils.RxUtils;
import com.nornemex.vipapp.weight.BaseObserver;

import javax.inject.Inject;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {
    DataManager mDataManager;

    @Inject
    MainPresenter(DataManager dataManager){
        mDataManager = dataManager;
    }

    @Override
    public void queryMenu() {
        addSubscribe(mDataManager.queryMenu()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<CateMenuResponse>(mView) {
                    @Override
                    public void onNext(CateMenuResponse cateMenuResponse) {
                        super.onNext(cateMenuResponse);
                        // A non-zero key leads to no view call in this method, so the adapter is
                        // not updated.
                        if (cateMenuResponse.getKey() == 0){
                            mView.setAdapterData(cateMenuResponse.getCateMenuBean());
                        }
                    }
                }));
    }

    @Override
    public void checkVersion() {
        // Loading is hidden before the request is made as well as again on a successful response.
        mView.hiddenLoading();
        addSubscribe(mDataManager.checkVersion()
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseObserver<VersionResponse>(mView, Boolean.TRUE) {
                @Override
                public void onNext(VersionResponse versionResponse) {
                    super.onNext(versionResponse);
                    if (versionResponse.getKey() == 0){
                        mView.hiddenLoading();
                        try {
                            // version[0] is used as the display name and version[1] as the numeric
                            // code, so the array from ApplyUtil needs at least two entries; fewer
                            // throws into the catch below.
                            String[] version = ApplyUtil.getAppVersionName(ShopApp.getInstance());
                            Integer localCode = Integer.parseInt(version[1]);
                            Integer lineCode = Integer.parseInt(versionResponse.getVersionBean().getCode());
                            // Compares whole numbers: a local "12" against a server "13" asks for
                            // an update with the APK URL, while "12" against "12" shows the
                            // up-to-date dialog with the local version name.
                            if(lineCode > localCode){
                                mView.versionUpdate(versionResponse.getVersionBean().getApkurl());
                            } else {
                                mView.showDialog("当前是最新版本：v"+version[0]+"，无需更新");
                            }
                        } catch (Exception e) {
                            // Any failure in the block, such as a non-numeric code like "1.2" or a
                            // missing version bean, ends in the plain up-to-date dialog rather
                            // than an error.
                            mView.showDialog("当前是最新版本，无需更新");
                        }
                    } else {
                        // A non-zero key shows the server's message through showErrorMsg.
                        mView.showErrorMsg(versionResponse.getMessage());
                    }

                }
            }));
    }
}
