/*
 * Stand-in for the video SDK (com.easefun.polyvsdk), which no registry here serves: why a
 * download failed.
 */
package com.easefun.polyvsdk;

public class PolyvDownloaderErrorReason {
    private final ErrorType type;

    PolyvDownloaderErrorReason(ErrorType type) {
        this.type = type;
    }

    public ErrorType getType() {
        return type;
    }

    public enum ErrorType {
        /** The cloud has no video for the vid. */
        VIDEO_NOT_FOUND,
        /** The download directory cannot be made. */
        DOWNLOAD_DIR_ERROR,
        /** Writing the file failed. */
        WRITE_FILE_ERROR
    }
}
