/*
 * Checks the download URL in the background before the actual transfer starts. On HTTP 200 it
 * creates the target directory and file if needed, stores the server's content length on the
 * entity, and broadcasts ACTION_START locally so the service can begin the transfer. Any other
 * status code, or any exception, falls through to an ACTION_PAUSE broadcast instead.
 */
package com.nornemex.vipapp.core.version;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

public class DefaultThread extends Thread{

	private Context context;
	private FileEntity fileEntity;

	public DefaultThread(Context context, FileEntity fileEntity) {
		this.context = context;
		this.fileEntity = fileEntity;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		try {
			URL url = new URL(fileEntity.getUrl());
			conn = (HttpURLConnection)url.openConnection();
			// Connecting gives up after ten seconds; the timeout exception is caught and ends as
			// ACTION_PAUSE.
			conn.setConnectTimeout(10000);
			conn.setRequestMethod("GET");

			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				File rootFile = new File(VersionConfig.downLoadPath);
				if (!rootFile.exists()) {
					rootFile.mkdirs();
				}
				File file = new File(VersionConfig.downLoadPath,fileEntity.getFileName());
				if (!file.exists()) {
					file.createNewFile();
				}
				// getContentLength returns -1 when the server sends no length, and that value is
				// stored unchanged.
				fileEntity.setLength(conn.getContentLength());
				Intent intent = new Intent("ACTION_START");
				intent.putExtra("FileEntity", fileEntity);
				LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
				// Returning here, after finally has disconnected, skips the failure broadcast
				// below.
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		//未能开始下载
		Intent intent = new Intent("ACTION_PAUSE");
		intent.putExtra("FileEntity", fileEntity);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

}
