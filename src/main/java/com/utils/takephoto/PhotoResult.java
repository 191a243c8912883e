/*
 * A mutable holder pairing an image's Uri with its Bitmap; both stay null until set.
 */
package com.utils.takephoto;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * 拍摄结果：图片uri及其bitmap
 */
public class PhotoResult {
    private Uri uri;
    private Bitmap bm;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public Bitmap getBm() {
        return bm;
    }

    public void setBm(Bitmap bm) {
        this.bm = bm;
    }
}
