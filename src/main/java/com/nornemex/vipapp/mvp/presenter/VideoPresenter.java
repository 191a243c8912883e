/*
 * Loads course comments page by page, posts new comments and fetches live-refer data for a lesson,
 * passing successful results to the view. Its only state is mCurrentPage, which queryComment
 * advances before each request and steps back on a network error, so repeated calls walk forward
 * through the pages. Each request stages its parameters in the application-wide map from ShopApp
 * and reads it back at once, and each subscription is registered with addSubscribe.
 */
package com.nornemex.vipapp.mvp.presenter;

import android.text.TextUtils;

import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.base.presenter.BasePresenter;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.core.bean.course.CommentsResponse;
import com.nornemex.vipapp.core.bean.course.CommitCommentsResponse;
import com.nornemex.vipapp.core.bean.course.LiveReferResponse;
import com.nornemex.vipapp.mvp.contract.VideoContract;
import com.nornemex.vipapp.utils.RxUtils;
import com.nornemex.vipapp.weight.BaseObserver;

import javax.inject.Inject;

public class VideoPresenter extends BasePresenter<VideoContract.View> implements VideoContract.Presenter {
    DataManager mDataManager;
    /**
     * 当前页
     */
    private int mCurrentPage = 0;

    @Inject
    VideoPresenter(DataManager manager) {
        this.mDataManager = manager;
    }


    /**
     * 查询评论
     */
    @Override
    public void queryComment(String courseId, String kechengId) {
        //当前页加一
        mCurrentPage++;
        // The counter starts at 0 and is incremented first, so the first call asks for page 1 and
        // the next for page 2, always with 10 per page.
        ShopApp.getInstance().setArrayMap(true, "courseId", courseId, "kechengId", kechengId, "pageNum", mCurrentPage, "pageSize", 10);
        addSubscribe(mDataManager.queryCourseComment(ShopApp.getInstance().getArrayMap())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<CommentsResponse>(mView) {
                    @Override
                    public void onNext(CommentsResponse commentsResponse) {
                        super.onNext(commentsResponse);
                        // uiComplete runs for every reply whatever its key, and again in onError,
                        // so the view's loading state ends on both paths.
                        mView.uiComplete();
                        if (commentsResponse.getKey() == 0) {
                            // More pages remain while the page just loaded is below the total:
                            // after page 2 of 3 loadMore gets true, after page 3 of 3 it gets
                            // false.
                            mView.loadMore(mCurrentPage < commentsResponse.getComments().getTotalPages());
                            mView.setComments(commentsResponse.getComments().getContent());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.uiComplete();
                        // Undoing the increment makes the next call request the failed page again;
                        // a reply with a non-zero key leaves the counter advanced.
                        mCurrentPage--;
                    }
                })
        );
    }

    @Override
    public void addComment(String courseId, String kechengId, String comment) {
        // A null or empty comment is rejected locally and no request is sent.
        if (TextUtils.isEmpty(comment)) {
            mView.showErrorMsg("评论内容不能为空");
            return;
        }
        // Sends the stored token and the user id from saved user info together with the course,
        // lesson and comment text.
        ShopApp.getInstance().setArrayMap(true, "token", mDataManager.getToken(), "userId", mDataManager.getUserInfo("id"), "courseId", courseId, "kechengId", kechengId,
                "content", comment);
        addSubscribe(mDataManager.addComment(ShopApp.getInstance().getArrayMap())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<CommitCommentsResponse>(mView) {
                    @Override
                    public void onNext(CommitCommentsResponse commitCommentsResponse) {
                        super.onNext(commitCommentsResponse);
                        // On key 0 the comment object returned by the server goes to the view;
                        // otherwise the server's message is shown.
                        if (commitCommentsResponse.getKey() == 0) {
                            mView.addComments(commitCommentsResponse.getCommentsBean());
                        } else {
                            mView.showErrorMsg(commitCommentsResponse.getMessage());
                        }
                    }
                })
        );
    }

    @Override
    public void getLiveRefer(String kechengId) {
        ShopApp.getInstance().setArrayMap(true, "token", mDataManager.getToken(), "userId", mDataManager.getUserInfo("id"), "kechengId", kechengId);
        addSubscribe(mDataManager.getLiveRefer(ShopApp.getInstance().getArrayMap())
        .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<LiveReferResponse>(mView) {
                    @Override
                    public void onNext(LiveReferResponse liveReferResponse) {
                        super.onNext(liveReferResponse);
                        // Non-zero keys are ignored here, so the view gets neither live-refer data
                        // nor a message.
                        if (liveReferResponse.getKey() == 0) {
                            mView.setLiveRefer(liveReferResponse.getLiveReferBean());
                        }
                    }
                })
        );
    }
}
