/*
 * Lazily created singleton builder that gathers the update-download settings and then starts the
 * download. Most setters write straight into static VersionConfig fields, so their values apply
 * globally and outlive this call chain. The context and the FileEntity built from the URL stay on
 * this instance. setContext and setDownLoadUrl must both be called before startDownLoad, which
 * starts VersionUpdateService with an ACTION_START intent carrying the entity.
 */
package com.nornemex.vipapp.core.version;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

public class VersionUpdateConfig {

	private static VersionUpdateConfig versionUpdateConfig;
	private Context context;
	private FileEntity fileEntity;
	private VersionUpdateConfig(){}

	/**
	 * 获取单实例对象
	 * @return
	 */
	public static VersionUpdateConfig getInstance() {
		if (versionUpdateConfig == null) {
			versionUpdateConfig = new VersionUpdateConfig();
		}
		return versionUpdateConfig;
	}

	/**
	 * 设置状态回调
	 * @param callBack
	 * @return
	 */
	public VersionUpdateConfig setCallBack(VersionConfig.CallBack callBack) {
		VersionConfig.sCallBack = callBack;
		// The constructor is private, so this shared instance is the same object as this, and
		// calls can be chained.
		return versionUpdateConfig;
	}

	/**
	 * 设置上下文
	 * @param context
	 * @return
	 */
	public VersionUpdateConfig setContext(Context context) {
		this.context = context;
		return versionUpdateConfig;
	}

	/**
	 * 设置文件存放路径
	 * @param savePath
	 * @return
	 */
	public VersionUpdateConfig setFileSavePath(String savePath) {
		VersionConfig.downLoadPath = savePath;
		return versionUpdateConfig;
	}

	/**
	 * 设置通知栏标题
	 * @param notificationTitle
	 * @return
	 */
	public VersionUpdateConfig setNotificationTitle(String notificationTitle) {
		VersionConfig.notificationTitle = notificationTitle;
		return versionUpdateConfig;
	}

	/**
	 * 设置通知栏图标
	 * @param iconRes
	 * @return
	 */
	public VersionUpdateConfig setNotificationIconRes(int iconRes) {
		VersionConfig.notificaionIconResId = iconRes;
		return versionUpdateConfig;
	}

	/**
	 * 设置通知栏小图标
	 * @param iconRes
	 * @return
	 */
	public VersionUpdateConfig setNotificationSmallIconRes(int iconRes) {
		VersionConfig.notificaionSmallIconResId = iconRes;
		return versionUpdateConfig;
	}

	/**
	 * 设置ProgressDialog
	 * @param dialogProgressbar
	 * @return
	 */
	public VersionUpdateConfig setDialogProgressbar(ProgressDialog dialogProgressbar) {
		VersionConfig.dialogProgressbar = dialogProgressbar;
		return versionUpdateConfig;
	}

	/**
	 * 设置下载地址
	 * @param url
	 * @return
	 */
	public VersionUpdateConfig setDownLoadUrl(String url) {
		long now = System.currentTimeMillis();
		// Names the file with the current time in milliseconds plus .apk, so each call gets a new
		// name. The other numeric arguments start at 0.
		fileEntity = new FileEntity(0,now+".apk",url,0,0);
		return versionUpdateConfig;
	}

	public void startDownLoad() {
		// Fails fast with a message naming the missing setter, before any service is started.
		if (context == null) {
			throw new NullPointerException("context cannot be null, you must first call setContext().");
		}
		if (fileEntity == null) {
			throw new NullPointerException("url cannot be null, you must first call setDownLoadURL().");
		}
		startService();
	}

	/**
	 * 启动服务并开始下载任务
	 */
	private void startService() {
		// The action string and the FileEntity extra key must match what
		// VersionUpdateService.onStartCommand reads.
		Intent intent = new Intent(context,VersionUpdateService.class);
		intent.setAction("ACTION_START");
		intent.putExtra("FileEntity", fileEntity);
		context.startService(intent);
	}
}
