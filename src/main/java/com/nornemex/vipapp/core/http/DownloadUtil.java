/*
 * Fetches a URL with OkHttp on its background thread and streams the body into saveDir/fileName.
 * Every listener call is posted to the main looper, so the listener may touch views. On success
 * the order is: the length once, then progress each time the whole percent changes, then the
 * absolute path. Any failure ends with onDownloadFailed. One lazily made instance shares its
 * client and handler among all downloads.
 */
package com.nornemex.vipapp.core.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file into a folder, reporting its length, its progress in percent and the outcome on
 * the main thread.
 */
public class DownloadUtil {

    private static DownloadUtil sDownloadUtil;
    private final OkHttpClient mOkHttpClient = new OkHttpClient();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so that two threads calling at once cannot each build an instance with its own
     * client.
     */
    public static synchronized DownloadUtil getInstance() {
        if (sDownloadUtil == null) {
            sDownloadUtil = new DownloadUtil();
        }
        return sDownloadUtil;
    }

    public void download(String url, String saveDir, String fileName, OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The request failed before any response arrived, so no file was opened and there
                // is nothing to delete.
                mHandler.post(listener::onDownloadFailed);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File dir = new File(saveDir);
                File file = new File(dir, fileName);
                try (InputStream is = response.body().byteStream()) {
                    // A non-2xx status, or a folder that neither exists nor can be made, is thrown
                    // as IOException so that it takes the same delete-and-fail path below.
                    if (!response.isSuccessful() || !(dir.isDirectory() || dir.mkdirs())) {
                        throw new IOException("download failed: " + response.code());
                    }
                    // contentLength is -1 when the server sends no length, and the listener then
                    // receives -1.
                    long total = response.body().contentLength();
                    mHandler.post(() -> listener.onDownloadLength((int) total));
                    try (OutputStream os = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        long sum = 0;
                        int lastProgress = -1;
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            os.write(buf, 0, len);
                            sum += len;
                            // Whole percent so far, computed in long: 4096 of 8192 bytes gives
                            // 4096*100/8192 = 50; with unknown length it is -1.
                            int progress = total > 0 ? (int) (sum * 100 / total) : -1;
                            // Posts only on a change, so at most 101 progress posts reach the main
                            // thread; with unknown length -1 equals the starting lastProgress and
                            // nothing is posted.
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                mHandler.post(() -> listener.onDownloading(progress));
                            }
                        }
                    }
                    mHandler.post(() -> listener.onDownloadSuccess(file.getAbsolutePath()));
                } catch (IOException e) {
                    // Removes the partial or empty file so a failed download leaves nothing under
                    // that name.
                    file.delete();
                    mHandler.post(listener::onDownloadFailed);
                }
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(String path);

        void onDownloading(int progress);

        void onDownloadFailed();

        void onDownloadLength(int length);
    }
}
