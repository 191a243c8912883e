/*
 * Runs a single-file upload on an AsyncTask worker thread and relays its progress to a caller's
 * UpProgressUpdate. The task is created with the callback and target URL, then executed with the
 * file. onPreExecute queues a begin message; doInBackground streams the file, or a compressed
 * bitmap of it, as the POST body and then reads the reply. Results travel as Messages to
 * MyHandler, which calls the callback on the thread whose Looper it was built on, not on the
 * worker.
 */
package com.nornemex.vipapp.core.http.upload;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.nornemex.vipapp.utils.BitmapUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads one file with a raw POST body, compressing files larger than 300 KB first, and reports
 * begin, success and error through UpProgressUpdate on the handler's thread.
 */
public class UpFileAsyncTask extends AsyncTask<File, Integer, String> {

    private boolean success = false;
    private String mUrl;
    private UpProgressUpdate mUpProgressUpdate;
    private MyHandler mMyHandler;
    /**
     * Message codes for MyHandler; MSG_SECCESS carries the response body.
     */
    private static final int MSG_BEGIN = 0xbb;
    private static final int MSG_SECCESS = 0xcc;
    private static final int MSG_ERROR = 0xaa;

    /**
     * The no-argument Handler constructor binds to the current thread's Looper, so the task must
     * be created on a thread that has one, or construction throws a RuntimeException.
     */
    public UpFileAsyncTask(UpProgressUpdate upProgressUpdate, String url) {
        this.mUpProgressUpdate = upProgressUpdate;
        this.mUrl = url;
        mMyHandler = new MyHandler(this);
    }


    @Override
    protected void onPreExecute() {
        // Because this goes through the handler, begin() runs on a later pass of the Looper, not
        // inside onPreExecute itself.
        Message message = new Message();
        message.what = MSG_BEGIN;
        mMyHandler.sendMessage(message);
    }


    //异步任务
    @Override
    protected String doInBackground(File... files) {
        // Only the first file is used; executing with no arguments throws
        // ArrayIndexOutOfBoundsException on the worker thread.
        return uploadFile(files[0]);
    }


    //主线程更新
    @Override
    protected void onProgressUpdate(Integer... p) {
    }


    @Override
    protected void onPostExecute(String result) {
        // After a failure the result is "", so the log shows just "--".
        Log.i("onPostExecute", result + "--");
    }


    /**
     * Returns the response body with each line ended by a newline, or "" if anything throws; the
     * body is posted as MSG_SECCESS, errors as MSG_ERROR with the exception message, which may be null.
     */
    private String uploadFile(File file) {

        HttpURLConnection conn = null;
        String resultStr = "";
        try {
            URL url = new URL(mUrl);
            conn = (HttpURLConnection) url.openConnection();
            // A timeout raises an exception, which the catch below turns into MSG_ERROR.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);// 允许输出
            conn.setDoInput(true);
            conn.setUseCaches(false); // 不允许缓存
            conn.setRequestMethod("POST");

            // The request body is the file's bytes alone, with no multipart boundary or form field
            // around them.
            OutputStream out = new DataOutputStream(conn.getOutputStream());

            //文件写入
            Log.d("---", file.length() + "--");
            InputStream fis;
            // Integer division truncates, so only files of 301 KB or more are compressed: 308,224
            // bytes gives 301, while 308,223 bytes gives 300 and is sent as is.
            if ((file.length() / 1024) > 300) {//大于300K的就压缩上传
                Log.d("---", "压缩上传");
                Bitmap bm = BitmapUtils.getBitmapFormUri(file);
                fis = BitmapUtils.bmToIS(bm);
            } else {//否则不压缩
                Log.d("---", "无压缩上传");
                fis = new FileInputStream(file);
            }
            byte[] bufferOut = new byte[1024];
            int length;
            while ((length = fis.read(bufferOut)) != -1) {
                out.write(bufferOut, 0, length);
            }
            fis.close();

            out.flush();
            out.close();
            StringBuilder buffer = new StringBuilder();
            // getInputStream throws IOException when the server answers with status 400 or above,
            // so such replies reach the catch instead of being read here.
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
                buffer.append("\n");
            }
            resultStr = buffer.toString();
            reader.close();
            Message message = new Message();
            message.what = MSG_SECCESS;
            message.obj = resultStr;
            mMyHandler.sendMessage(message);
        } catch (Exception e) {
            Message message = new Message();
            message.what = MSG_ERROR;
            message.obj = e.getMessage();
            mMyHandler.sendMessage(message);
        } finally {
            // Runs on success and failure alike, releasing the connection before the result is
            // returned.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return resultStr;
    }

    private static class MyHandler extends Handler {
        UpFileAsyncTask mUpFileAsyncTask;

        public MyHandler(UpFileAsyncTask upFileAsyncTask) {
            this.mUpFileAsyncTask = upFileAsyncTask;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_BEGIN://开始
                    mUpFileAsyncTask.mUpProgressUpdate.begin();
                    break;
                case MSG_SECCESS://成功
                    // The flag is always true here; failures arrive only through error().
                    mUpFileAsyncTask.mUpProgressUpdate.success(String.valueOf(msg.obj), true);
                    break;
                case MSG_ERROR://错误
                    // String.valueOf turns a null exception message into the text "null".
                    mUpFileAsyncTask.mUpProgressUpdate.error(String.valueOf(msg.obj));
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
