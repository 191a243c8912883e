/*
 * Base RxJava observer for requests that return a BaseResponse, reporting progress and failures to
 * a BaseView. onStart may show a loading indicator, and onComplete or onError hides it. On error,
 * a custom message from the constructor takes priority over one chosen from the exception type. An
 * error page follows unless it was turned off. Subclasses override onNext to use the result.
 */
package com.nornemex.vipapp.weight;

import android.text.TextUtils;

import com.nornemex.vipapp.R;
import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.base.view.BaseView;
import com.nornemex.vipapp.core.bean.BaseResponse;
import com.nornemex.vipapp.core.http.exception.ServerException;
import com.nornemex.vipapp.utils.LogUtil;

import io.reactivex.observers.ResourceObserver;

import retrofit2.HttpException;

/**
 * 基类观察者 处理异常 处理结果
 */
public abstract class BaseObserver<T extends BaseResponse> extends ResourceObserver<T> {
    private BaseView mView;

    // 该页面是否展示加载圈（第一次进来）
    private Boolean mShowDialog;
    // 自定义错误信息
    private String mErrorMsg;
    /**
     * Only the two constructors that take a boolean can turn off the error page; every other
     * constructor leaves it on.
     */
    private boolean isShowError = true;

    /**
     * 第一次进入展示加载圈
     *
     * @param view
     */
    protected BaseObserver(BaseView view) {
        this.mView = view;
        mShowDialog = true;
    }

    /**
     * @param view
     * @param showDialog 是否展示加载圈
     */
    public BaseObserver(BaseView view, Boolean showDialog) {
        this.mView = view;
        mShowDialog = showDialog;
    }

    /**
     * 显示自定义错误信息
     *
     * @param view
     * @param errorMsg
     */
    protected BaseObserver(BaseView view, String errorMsg) {
        this.mView = view;
        this.mErrorMsg = errorMsg;
    }

    /**
     * 显示自定义错误信息
     * 是否展示默认错误页面
     *
     * @param view
     * @param errorMsg
     * @param isShowError 默认为true 若为false将不显示错误页面
     */
    protected BaseObserver(BaseView view, String errorMsg, boolean isShowError) {
        this.mView = view;
        this.mErrorMsg = errorMsg;
        this.isShowError = isShowError;
    }

    /**
     * 是否展示默认错误页面
     *
     * @param view
     * @param isShowError
     */
    protected BaseObserver(BaseView view, boolean isShowError) {
        this.mView = view;
        this.isShowError = isShowError;
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onComplete() {
        mView.hiddenLoading();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // mShowDialog is a Boolean that only the first two constructors assign; the others leave it
        // null, which shows no loading.
        if (Boolean.TRUE.equals(mShowDialog)) {
            mView.showLoading();
        }

    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e(e.getMessage(), "error");
        // A null view is tolerated only here, after logging, and only in onError.
        if (mView == null) return;
        mView.hiddenLoading();
        // A non-empty custom message replaces the exception-based text, so a ServerException also
        // gets the error page rather than tokenError.
        if (mErrorMsg != null && !TextUtils.isEmpty(mErrorMsg)) {
            mView.showErrorMsg(mErrorMsg);
        } else {
            // A server-reported error goes to tokenError with its own message and returns early,
            // so the error page is skipped even when isShowError is true.
            if (e instanceof ServerException) {
                // 后台反馈错误统一弹Toast
                mView.tokenError(e.getMessage());
                return;
            } else if (e instanceof HttpException) {
                mView.showErrorMsg(ShopApp.getInstance().getString(R.string.http_error));
            } else {
                mView.showErrorMsg(ShopApp.getInstance().getString(R.string.unKnown_error));
            }
        }
        // A ServerException handled without a custom message never reaches this step.
        if (isShowError) {
            mView.showError();
        }
    }


}
