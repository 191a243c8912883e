/*
 * Stand-in for the video SDK (com.easefun.polyvsdk), which no registry here serves: it downloads
 * a video at one bitrate. The stand-in cloud sends the file in ten parts, one every 200 ms, to
 * <download dir>/<name>_<bitrate> and renames it <name>_<bitrate>.mp4 when complete, where
 * PolyvVideoUtil.validateVideo finds it; a stopped download goes on from the part file. Progress
 * and the outcome are reported on the main thread.
 */
package com.easefun.polyvsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.video.PolyvVideoUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PolyvDownloader {
    private static final int PARTS = 10;
    private static final int PART_MS = 200;

    private final String vid;
    private final int bitrate;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IPolyvDownloaderProgressListener listener;
    private File partFile;
    private long total;
    private boolean downloading;

    PolyvDownloader(String vid, int bitrate) {
        this.vid = vid;
        this.bitrate = bitrate;
    }

    public void setPolyvDownloadProressListener(IPolyvDownloaderProgressListener listener) {
        this.listener = listener;
    }

    public boolean isDownloading() {
        return downloading;
    }

    /**
     * Starts or resumes the download; the download directory defaults to the app's external
     * files/polyvdownload.
     */
    public void start(Context context) {
        if (downloading) {
            return;
        }
        Video video = Video.find(vid);
        if (video == null) {
            fail(PolyvDownloaderErrorReason.ErrorType.VIDEO_NOT_FOUND);
            return;
        }
        PolyvSDKClient client = PolyvSDKClient.getInstance();
        if (client.getDownloadDir() == null) {
            client.setDownloadDir(context.getExternalFilesDir("polyvdownload"));
        }
        File dir = client.getDownloadDir();
        if (dir == null || !dir.isDirectory() && !dir.mkdirs()) {
            fail(PolyvDownloaderErrorReason.ErrorType.DOWNLOAD_DIR_ERROR);
            return;
        }
        total = video.getFileSizeMatchVideoType(bitrate);
        if (PolyvVideoUtil.validateVideo(vid, bitrate) != null) {
            handler.post(() -> {
                if (listener != null) {
                    listener.onDownload(total, total);
                    listener.onDownloadSuccess();
                }
            });
            return;
        }
        partFile = new File(dir, fileName());
        downloading = true;
        handler.postDelayed(receivePart, PART_MS);
    }

    private final Runnable receivePart = new Runnable() {
        @Override
        public void run() {
            long done = partFile.length();
            int size = (int) Math.min(total - done, total / PARTS + 1);
            try (FileOutputStream out = new FileOutputStream(partFile, true)) {
                // Parts are zero bytes, so the finished .mp4 is not a playable video as the SDK's
                // download is.
                out.write(new byte[size]);
            } catch (IOException e) {
                downloading = false;
                fail(PolyvDownloaderErrorReason.ErrorType.WRITE_FILE_ERROR);
                return;
            }
            done += size;
            if (listener != null) {
                listener.onDownload(done, total);
            }
            if (done < total) {
                handler.postDelayed(this, PART_MS);
                return;
            }
            downloading = false;
            if (!partFile.renameTo(new File(partFile.getPath() + ".mp4"))) {
                fail(PolyvDownloaderErrorReason.ErrorType.WRITE_FILE_ERROR);
            } else if (listener != null) {
                listener.onDownloadSuccess();
            }
        }
    };

    private void fail(PolyvDownloaderErrorReason.ErrorType type) {
        handler.post(() -> {
            if (listener != null) {
                listener.onDownloadFail(new PolyvDownloaderErrorReason(type));
            }
        });
    }

    /**
     * Stops the download; the part received so far stays.
     */
    public void stop() {
        downloading = false;
        handler.removeCallbacks(receivePart);
    }

    /**
     * Stops the download and deletes its files, part or complete.
     */
    public void deleteVideo() {
        stop();
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        if (dir != null) {
            new File(dir, fileName()).delete();
            new File(dir, fileName() + ".mp4").delete();
        }
    }

    /**
     * The file name PolyvVideoUtil looks for: the vid up to its last "_", then "_" and the
     * bitrate.
     */
    private String fileName() {
        int cut = vid.lastIndexOf('_');
        return (cut < 0 ? vid : vid.substring(0, cut)) + "_" + bitrate;
    }
}
