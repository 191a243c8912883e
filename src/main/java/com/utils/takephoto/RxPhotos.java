/*
 * Process-wide entry point for taking or picking a photo. A caller gets the shared instance,
 * configures it through the chained request methods and the result listener, then calls
 * createPopup to show the menu. PhotoActivity reports back through the package-level fail, cancel,
 * success and handlerPhoto methods. Each of these ends in exactly one listener call and then
 * clears the shared instance, so the next request starts from a new one.
 */
package com.utils.takephoto;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 对外调用图片选择类，逻辑处理
 */
public class RxPhotos {
    /**
     * This is shared with PhotoActivity and TakePhotoPopup through getInstance, and destroy sets
     * it to null.
     */
    static RxPhotos sSingleton;

    /**
     * The popup is created once per instance and keeps the method, permission and bean values it
     * was built with.
     */
    private TakePhotoPopup mPopupLayout;
    private Context mContext;
    public final static String TAG = "RxPhotos";
    //日志打印开关
    private boolean mLogging = true;
    //拍照方式
    private String[] mMethod;
    /**
     * Each row holds the permissions for the method at the same index in mMethod.
     */
    private String[][] mPermission;
    private PhotoBean mPhotoBean;
    //拍照选择框监听--拍摄是否成功、用户是否点击取消
    private TakePhotoListener mListener;

    private RxPhotos(Context ctx) {
        mContext = ctx;
    }

    /***
     * 日志打印
     * @param msg
     */
    private void log(String msg) {
        if (mLogging) Log.e(TAG, msg);
    }

    /**
     * An existing instance is returned as is and the ctx argument is ignored. That is how
     * PhotoActivity reaches the listener and context set by the caller who created the instance.
     */
    public static RxPhotos getInstance(Context ctx) {
        if (sSingleton == null) {
            sSingleton = new RxPhotos(ctx);
        }

        return sSingleton;
    }

    /***
     * 支持的拍照方式
     * @param method
     * @return
     */
    public RxPhotos requestType(String[] method) {
        mMethod = method;
        // Returns the shared instance so calls can be chained.
        return sSingleton;
    }

    /***
     * 各个功能所需要的权限
     * @param permissions
     * @return
     */
    public RxPhotos requestPermission(String[][] permissions) {
        mPermission = permissions;
        return sSingleton;
    }

    /***
     * 将参数传入
     * @param photoBean
     * @return
     */
    public RxPhotos requestBean(PhotoBean photoBean) {
        mPhotoBean = photoBean;
        return sSingleton;
    }

    /***
     * 请求结果监听接口
     * @param listener
     * @return
     */
    public RxPhotos setTakePhotoResultListener(TakePhotoListener listener) {
        mListener = listener;
        return sSingleton;
    }

    /***
     * popupwindow选择
     */
    public void createPopup() {
        // Method, permission and bean changes made after the first call on this instance do not
        // reach an existing popup.
        if (mPopupLayout == null) {
            log("开始创建popup-window");
            mPopupLayout = new TakePhotoPopup(mContext, mMethod, mPermission, mPhotoBean);
        }
        log("开始显示popup-window");
        // 获取根视图id,防止子类改变顶级布局导致显示异常,获取android.R.id.content第一个子View，即为跟布局
        View parent = ((ViewGroup) ((Activity) mContext).findViewById(android.R.id.content)).getChildAt(0);
        mPopupLayout.show(parent);
    }

    /***
     * 防止内存泄露
     */
    public static void destroy() {
        // After this, getInstance builds a new instance holding whichever context it is given
        // next.
        sSingleton = null;
    }

    /**
     * 异常情况回调
     *
     * @param pr 拍摄结果
     * @param er 错误信息
     */
    void fail(PhotoResult pr, String er) {
        // mListener is used without a null check, so setTakePhotoResultListener must be called
        // before the photo flow starts.
        mListener.takeFail(pr, er);
        destroy();
    }

    /**
     * 取消回调
     */
    void cancel() {
        mListener.takeCancel();
        destroy();
    }

    /**
     * 成功回调
     *
     * @param pr
     */
    void success(PhotoResult pr) {
        mListener.takeSuccess(pr);
        destroy();
    }

    /***
     * 图片结果处理
     * @param pr        拍摄结果的bitmap，以及intent返回的uri
     * @param compress  结果图片是否需要压缩
     */
    void handlerPhoto(PhotoResult pr, boolean compress) {
        if (compress) {
            // The map step runs on an io thread and the observer on the main thread, so the
            // listener is always called on the main thread.
            Observable.just(pr)
                    .subscribeOn(Schedulers.io())
                    .map(new Function<PhotoResult, PhotoResult>() {
                        @Override
                        public PhotoResult apply(PhotoResult photoResult) throws Exception {
                            log("正在压缩数据");
                            // The image is decoded within 720x1080. A 4000x3000 photo, for
                            // example, is sampled by 5.
                            Bitmap bm = CompressUtils.getBitmapFromUri((Activity) mContext,
                                    photoResult.getUri(), 720, 1080);
                            // The compressed bitmap is saved to the media store, and the uri it
                            // returns replaces the original one. Any exception thrown here goes to
                            // onError.
                            photoResult.setUri(Uri.parse(MediaStore.Images.Media.insertImage(
                                    mContext.getContentResolver(), bm, null, null)));
                            photoResult.setBm(bm);
                            return photoResult;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new Observer<PhotoResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(PhotoResult pr) {
                            log("压缩结束");
                            success(pr);
                        }

                        @Override
                        public void onError(Throwable t) {
                            //如果压缩失败，直接吧图片保存到手机，返回uri
                            log("压缩结束");
                            // On failure, the uncompressed bitmap from PhotoActivity is saved and
                            // reported as success, or as a failure when it cannot be saved.
                            String uri = MediaStore.Images.Media.insertImage(
                                    mContext.getContentResolver(), pr.getBm(), null, null);
                            if (uri == null) {
                                fail(pr, "图片保存失败");
                                return;
                            }
                            pr.setUri(Uri.parse(uri));
                            success(pr);
                        }

                        @Override
                        public void onComplete() {
                            log("压缩结束");
                        }
                    });
        } else {
            // Without compression, the bitmap and uri from PhotoActivity are delivered as they
            // are.
            success(pr);
        }
    }
}
