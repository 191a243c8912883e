/*
 * Loads a course's child list and pages through the courses the user holds, sending ShopApp's
 * shared parameter map through DataManager and passing replies to the view from BaseObserver
 * callbacks. getUserCourse reads mCurrentPage, which refreshUserCourse resets and loadUserCourse
 * advances before calling it. mLashPage keeps the last page that came back with key 0, so that a
 * failure can roll the counter back.
 */
package com.nornemex.vipapp.mvp.presenter;

import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.base.presenter.BasePresenter;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.core.bean.course.CourseResponse;
import com.nornemex.vipapp.core.bean.course.UserCourseResponse;
import com.nornemex.vipapp.mvp.contract.CourseContract;
import com.nornemex.vipapp.utils.RxUtils;
import com.nornemex.vipapp.weight.BaseObserver;

import javax.inject.Inject;

public class CoursePresenter extends BasePresenter<CourseContract.View> implements CourseContract.Presenter {

    DataManager mDataManager;
    private int mCurrentPage = 1;//当前第几页
    /**
     * Copied into mCurrentPage by onError and by a non-zero key. So if page 2 succeeds and page 3
     * fails, the next load asks for page 3 again.
     */
    private int mLashPage = 1;//标志着屌丝网络请求最后一次成功的页码
    @Inject
    CoursePresenter(DataManager manager) {
        mDataManager = manager;
    }


    @Override
    public void getCourseList(String courseId) {
        ShopApp.getInstance().setArrayMap(true,"courseId",courseId);
        addSubscribe(mDataManager
                .queryCourseList(ShopApp.getInstance().getArrayMap())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<CourseResponse>(mView) {
                    @Override
                    public void onNext(CourseResponse courseResponse) {
                        super.onNext(courseResponse);
                        // Only the first entry of the returned list is used, and only its children
                        // reach the view. An empty list leaves the view untouched.
                        if (courseResponse.getKey()==0 && courseResponse.getCourseBeans().size()>0){
                            mView.setAdapterData(courseResponse.getCourseBeans().get(0).getChildren());
                        }
                    }
                }));
    }

    @Override
    public void getUserCourse(Boolean isLoad) {
        // Paging sends only pageNo with no page size, so the page length is set by the server and
        // reported back through getSize.
        ShopApp.getInstance().setArrayMap(true,"token",mDataManager.getToken(),"userId",mDataManager.getUserInfo("id"),"pageNo",mCurrentPage);
        addSubscribe(mDataManager
                .getUserCourse(ShopApp.getInstance().getArrayMap())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<UserCourseResponse>(mView,isLoad) {
                    @Override
                    public void onNext(UserCourseResponse userCourseResponse) {
                        super.onNext(userCourseResponse);
                        mView.uiComplete();
                        if (userCourseResponse.getKey()==0){
                            // The last good page is only recorded when key is 0.
                            mLashPage = mCurrentPage;
                            // Load-more stays on when the page came back full. With size 10, 10
                            // elements means more may follow, while 7 means this was the last
                            // page.
                            mView.setLoadMoreUi(userCourseResponse.getResponse().getNumberOfElements()==userCourseResponse.getResponse().getSize());
                            // Page 1 replaces the course list, and later pages append to it.
                            if (mCurrentPage==1){
                                mView.setCourseData(userCourseResponse.getResponse().getUserCourseBeans());
                            }else {
                                mView.addCourseData(userCourseResponse.getResponse().getUserCourseBeans());
                            }
                        } else {
                            mCurrentPage = mLashPage;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.uiComplete();
                        mCurrentPage = mLashPage;
                    }
                }));
    }

    @Override
    public void refreshUserCourse() {
        mCurrentPage = 1;
        getUserCourse(false);
    }

    @Override
    public void loadUserCourse() {
        mCurrentPage++;
        getUserCourse(false);
    }
}
