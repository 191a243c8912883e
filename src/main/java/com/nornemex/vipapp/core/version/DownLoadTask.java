/*
 * Runs one update download on VersionUpdateService's shared executor and reports it by local
 * broadcast. The inner worker streams bytes to a file and calls this class's three callbacks. Each
 * callback copies the byte count into the same FileEntity and sends it as the "FileEntity" extra.
 * Construction starts the work at once, so the context and entity must be ready before new is
 * called.
 */
package com.nornemex.vipapp.core.version;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update into VersionConfig.downLoadPath as soon as it is created, broadcasting its
 * progress ("ACTION_REFRESH", with the FileEntity and the speed in bytes per second), its end
 * ("ACTION_FININSHED") and its failure ("ACTION_PAUSE").
 */
public class DownLoadTask implements DownLoadCallBack {

    /**
     * Minimum milliseconds between two progress broadcasts.
     */
    private static final long REFRESH_INTERVAL = 500;

    private final Context context;
    private final FileEntity fileEntity;
    /**
     * Time and byte count of the last progress broadcast; lastRefresh at 0 marks that none has
     * gone out yet.
     */
    private long lastRefresh;
    private int lastFinished;

    public DownLoadTask(Context context, FileEntity fileEntity) {
        this.context = context;
        this.fileEntity = fileEntity;
        // A new ThreadEntity starts at 0 bytes and the file is rewritten, so each task downloads
        // from the start whatever finished count fileEntity holds.
        ThreadEntity threadEntity = new ThreadEntity(fileEntity.getUrl());
        VersionUpdateService.executorService.execute(new DownLoadThread(threadEntity));
    }

    @Override
    public void pauseCallBack(ThreadEntity threadEntity) {
        // Sent on any failure; the entity carries how many bytes were written before the error.
        fileEntity.setFinished(threadEntity.getFinished());
        Intent intent = new Intent("ACTION_PAUSE");
        intent.putExtra("FileEntity", fileEntity);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void threadDownLoadFinished(ThreadEntity threadEntity) {
        fileEntity.setFinished(threadEntity.getFinished());
        Intent intent = new Intent("ACTION_FININSHED");
        intent.putExtra("FileEntity", fileEntity);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void progressCallBack(int finised) {
        fileEntity.setFinished(finised);
        long now = System.currentTimeMillis();
        // Reads inside the 500 ms window still update the entity's count but send nothing, so the
        // last bytes may never appear in a refresh.
        if (now - lastRefresh >= REFRESH_INTERVAL) {
            // Bytes per second since the last broadcast: 50000 more bytes over 500 ms gives
            // 50000*1000/500 = 100000. The first broadcast reports 0 because there is no earlier
            // point. The 1000L keeps the product in long.
            int speed = lastRefresh == 0 ? 0 : (int) ((finised - lastFinished) * 1000L / (now - lastRefresh));
            lastRefresh = now;
            lastFinished = finised;
            Intent intent = new Intent("ACTION_REFRESH");
            intent.putExtra("FileEntity", fileEntity);
            intent.putExtra("Speed", speed);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    private class DownLoadThread extends Thread {

        private final ThreadEntity threadEntity;

        DownLoadThread(ThreadEntity threadEntity) {
            this.threadEntity = threadEntity;
        }

        @Override
        public void run() {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(threadEntity.getUrl()).openConnection();
                // Only the connect wait is bounded; reads keep the connection's default timeout.
                conn.setConnectTimeout(10000);
                conn.setRequestMethod("GET");
                // The folder must already exist, because FileOutputStream does not create it; a
                // failed open goes to pauseCallBack.
                File file = new File(VersionConfig.downLoadPath, fileEntity.getFileName());
                try (InputStream is = conn.getInputStream();
                     FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = is.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        // The running total lives in the ThreadEntity, and the callback copies it
                        // into the FileEntity.
                        threadEntity.setFinished(threadEntity.getFinished() + len);
                        progressCallBack(threadEntity.getFinished());
                    }
                }
                // Reached only when the stream ended without an exception; this broadcast carries
                // the final count that throttling may have held back.
                threadDownLoadFinished(threadEntity);
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception ends here, including an error status that makes getInputStream
                // throw and a malformed URL.
                pauseCallBack(threadEntity);
            } finally {
                if (conn != null) {
                    // Releases the connection on both the success path and the failure path.
                    conn.disconnect();
                }
            }
        }
    }
}
