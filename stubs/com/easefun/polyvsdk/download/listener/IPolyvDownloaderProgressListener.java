/*
 * Stand-in for the video SDK (com.easefun.polyvsdk), which no registry here serves: what a
 * download reports, on the main thread.
 */
package com.easefun.polyvsdk.download.listener;

import android.support.annotation.NonNull;

import com.easefun.polyvsdk.PolyvDownloaderErrorReason;

public interface IPolyvDownloaderProgressListener {
    void onDownload(long current, long total);

    void onDownloadSuccess();

    void onDownloadFail(@NonNull PolyvDownloaderErrorReason errorReason);
}
