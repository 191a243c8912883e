/*
 * Requests the consult link for a course and hands either the link or the server's error message
 * to the view, using ShopApp's shared parameter map and a BaseObserver bound to that view.
 */
package com.nornemex.vipapp.mvp.presenter;

import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.base.presenter.BasePresenter;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.core.bean.AllResponse;
import com.nornemex.vipapp.mvp.contract.CourseListContract;
import com.nornemex.vipapp.utils.RxUtils;
import com.nornemex.vipapp.weight.BaseObserver;

import javax.inject.Inject;

public class CourseListPresenter extends BasePresenter<CourseListContract.View> implements CourseListContract.Presenter {
    DataManager mDataManager;

    @Inject
    public CourseListPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void getConsult(String courseId) {
        // Only courseId goes into the map, with no token or user id added for this request.
        ShopApp.getInstance().setArrayMap(true,"courseId",courseId);
        addSubscribe(mDataManager
                .consult(ShopApp.getInstance().getArrayMap())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<AllResponse>(mView) {
                    @Override
                    public void onNext(AllResponse allResponse) {
                        super.onNext(allResponse);
                        // Key 0 passes the returned url to weatchUrl. Any other key shows the
                        // server's message through showErrorMsg instead, so each reply reaches the
                        // view one way or the other.
                        if (allResponse.getKey()==0){
                            mView.weatchUrl(allResponse.getUrl());
                        }else {
                            mView.showErrorMsg(allResponse.getMessage());
                        }
                    }
                }));
    }
}
