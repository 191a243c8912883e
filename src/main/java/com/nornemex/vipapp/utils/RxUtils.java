package com.nornemex.vipapp.utils;

import com.nornemex.vipapp.app.Constants;
import com.nornemex.vipapp.core.bean.BaseResponse;
import com.nornemex.vipapp.core.http.exception.ServerException;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx helpers for the requests.
 */
public class RxUtils {

    /**
     * Runs the request on the io thread and hands its answer to the main thread. An answer that
     * refuses the token becomes a ServerException, which BaseObserver turns into a new login.
     */
    public static <T> ObservableTransformer<T, T> rxSchedulerHelper() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .map(response -> {
                    // The check runs on the io thread, before observeOn. A thrown ServerException
                    // reaches onError on the main thread. Answers that are not BaseResponse pass
                    // through unchanged.
                    if (response instanceof BaseResponse
                            && ((BaseResponse) response).getKey() == Constants.TOKEN_ERROR) {
                        throw new ServerException(((BaseResponse) response).getMessage(), Constants.TOKEN_ERROR);
                    }
                    return response;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
