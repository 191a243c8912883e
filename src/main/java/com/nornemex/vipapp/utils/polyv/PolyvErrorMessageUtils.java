/*
 * Maps the SDK's play error codes and download error types to Chinese messages for the user, with
 * a general message for any case not listed.
 */
package com.nornemex.vipapp.utils.polyv;

import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.video.PolyvPlayErrorReason;

/**
 * What the user is told when the video SDK cannot play or download a video.
 */
public class PolyvErrorMessageUtils {

    public static String getPlayErrorMessage(int errorReason) {
        // Play error codes not listed here get the general "cannot play" message.
        switch (errorReason) {
            case PolyvPlayErrorReason.VIDEO_NOT_FOUND:
                return "视频不存在或已删除";
            case PolyvPlayErrorReason.LOCAL_VIDEO_ERROR:
                return "本地视频文件不存在，请重新下载";
            default:
                return "视频无法播放";
        }
    }

    public static String getDownloaderErrorMessage(PolyvDownloaderErrorReason.ErrorType type) {
        // Switching on the enum throws NullPointerException for a null type; types not listed get
        // the general download failure message.
        switch (type) {
            case VIDEO_NOT_FOUND:
                return "视频不存在，无法下载";
            case DOWNLOAD_DIR_ERROR:
                return "下载目录不可用，请检查存储权限";
            case WRITE_FILE_ERROR:
                return "写入文件失败，请检查存储空间";
            default:
                return "下载失败";
        }
    }
}
