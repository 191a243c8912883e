package com.nornemex.vipapp.app;

import android.os.Environment;

import java.io.File;

/**
 * Folders the app keeps its files in.
 */
public class Constants {

    /**
     * Read once when the class loads, so every folder below shares the storage root the device
     * reported at that moment.
     */
    private static final String PATH_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "vipapp";

    // 安装包下载目录
    public static final String DOWNLOAD_DIR = PATH_ROOT + File.separator + "download";
    // 课件PDF
    public static final String PDF_DIR = PATH_ROOT + File.separator + "pdf";
    // 头像、拍照
    public static final String PHOTO_DIR = PATH_ROOT + File.separator + "photo";
    // 网页缓存
    public static final String WEBVIEW_DIR = PATH_ROOT + File.separator + "webview";

    /**
     * The key the server answers when a request's token is missing or no longer valid.
     */
    public static final int TOKEN_ERROR = 401;
}
