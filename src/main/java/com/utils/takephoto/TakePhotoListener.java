/*
 * Callbacks for the three outcomes of taking a photo; a failure also gets a message.
 */
package com.utils.takephoto;

/**
 * 拍照结果监听：成功、失败、用户取消
 */
public interface TakePhotoListener {
    void takeSuccess(PhotoResult pr);

    void takeFail(PhotoResult pr, String msg);

    void takeCancel();
}
