/*
 * Runs the update download. Each start command hands the current FileEntity to DefaultThread on a
 * shared pool, and a local receiver registered in onCreate handles the start, refresh, finish and
 * pause events that follow. A start event creates a download task, sizes the progress dialog in KB
 * and builds the notification once. Refresh events update the progress, size and speed shown.
 * Finish closes the dialog, fires the callback, opens the installer and clears the notification,
 * while pause closes the dialog and shows an error toast. The dialog comes from static
 * VersionConfig and must be set before events arrive.
 */
package com.nornemex.vipapp.core.version;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.nornemex.vipapp.R;

import java.io.File;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VersionUpdateService extends Service {

	/**
	 * Static, so the cached pool is shared by every instance of this service; it creates threads
	 * as needed and reuses idle ones.
	 */
	public static ExecutorService executorService = Executors.newCachedThreadPool();

	private boolean isDownLoading = false;
	private NotificationManager notificationManager;
	/**
	 * A fixed id, so each notify replaces the same notification and cancel removes it.
	 */
	private final int notificationId = 100001;
	private static final String CHANNEL_ID = "version_update";
	private NotificationCompat.Builder builder;
	private RemoteViews remoteView;
	/**
	 * Kept across start commands: a command without ACTION_START reuses the last entity, and a
	 * finished download resets it to null.
	 */
	private FileEntity curFileEntity;

	private DownLoadBroadcastReceiver receiver;
	@Override
	public void onCreate() {
		super.onCreate();
		// Registered here and unregistered in onDestroy, so events are heard only while the
		// service exists; each action string must match the sender's string exactly.
		receiver = new DownLoadBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("ACTION_START");
		intentFilter.addAction("ACTION_PAUSE");
		intentFilter.addAction("ACTION_FININSHED");
		intentFilter.addAction("ACTION_REFRESH");
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		/**
		 * 如果是点击开始下载按钮启动的,则获取所有往intent中携带的数据
		 */
		String action = intent.getAction();
		if ("ACTION_START".equals(action)) {
			curFileEntity = intent.getParcelableExtra("FileEntity");
		}
		// Runs for any action, using curFileEntity from an earlier start. START_NOT_STICKY keeps
		// the system from restarting the service with a null intent after killing it.
		executorService.execute(new DefaultThread(getBaseContext(), curFileEntity));
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private class DownLoadBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("ACTION_START")) {
				/**
				 * 如果收到的是开始下载的广播,则生成一个新的下载任务
				 */
				Log.d("onReceive: ","ACTION_START");
				isDownLoading = true;
				FileEntity fileEntity = intent.getParcelableExtra("FileEntity");
				// The created task is not stored here.
				new DownLoadTask(getBaseContext(),fileEntity);

				// The dialog maximum is in KB: a length of 5,242,880 bytes gives 5120.
				VersionConfig.dialogProgressbar.setMax(b2kbDouble(fileEntity.getLength()));
				// The notification is built only on the first start event; later starts reuse it.
				if (notificationManager == null) {
					setDefaultNotification();
				}
			}else if (action.equals("ACTION_REFRESH")) {
				/**
				 * 如果收到的是更新UI的广播
				 * 	1、获取已下载文件长度
				 * 	2、计算下载进度
				 * 	3、根据下载线程时刻发出的intent 属性“speed（速度）”，进行计算
				 * 	4、利用上面计算到的信息更新通知栏
				 */
				Log.e("onReceive: ","ACTION_REFRESH");
				FileEntity fileEntity = intent.getParcelableExtra("FileEntity");
				// Multiplying by 100L makes the arithmetic long, so large byte counts can't
				// overflow int; 2,621,440 of 5,242,880 gives 50.
				int progress = (int) (fileEntity.getFinished() * 100L / fileEntity.getLength());
				int speed = intent.getIntExtra("Speed", 0);
				DecimalFormat df = new DecimalFormat("#.##");
				// The Speed extra is treated as bytes and shown in KB with up to two decimals:
				// 1536 becomes 1.5.
				String fsize = df.format(speed*1.0/1024);
				updateNotification(progress, fileEntity.getLength(), fsize);
				VersionConfig.dialogProgressbar.setProgress(b2kbDouble(fileEntity.getFinished()));
			}else if (action.equals("ACTION_FININSHED")) {
				/**
				 * 如果收到的是完成下载的广播
				 * 1、回调
				 * 2、调用安装
				 */
				Log.e("onReceive: ","ACTION_FININSHED");
				FileEntity fileEntity = intent.getParcelableExtra("FileEntity");
				VersionConfig.dialogProgressbar.setProgress(b2kbDouble(fileEntity.getFinished()));
				VersionConfig.dialogProgressbar.dismiss();
				//回调
				if (VersionConfig.sCallBack != null) {
					VersionConfig.sCallBack.finish();
				}
				// installPage throws when the file is missing, which skips cancelNotification and
				// the reset of curFileEntity below.
				installPage(fileEntity);
				cancelNotification();
				curFileEntity = null;		
			}else if (action.equals("ACTION_PAUSE")) {
				/**
				 * 如果收到的是下载失败的广播,则关闭进度并提示
				 */
				VersionConfig.dialogProgressbar.dismiss();
				// Guarded because the notification exists only after a start event; a failed URL
				// check sends pause without any start.
				if (notificationManager != null) {
					cancelNotification();
				}
				Toast.makeText(context, R.string.http_error, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 此方法是为了添加自定义布局view而做的
	 */
	private void setDefaultNotification() {
		//此处设置通知的布局样式
		remoteView = new RemoteViews(getPackageName(),R.layout.layout_notify);
		// Falls back to the default title when none is configured, whether it is null or empty.
		if (TextUtils.isEmpty(VersionConfig.notificationTitle)) {
			remoteView.setTextViewText(R.id.textViews, getString(R.string.notification_title));
		}else {
			remoteView.setTextViewText(R.id.textViews, VersionConfig.notificationTitle);
		}
		// An icon id of 0 means none was set, so the layout's own image stays.
		if (VersionConfig.notificaionIconResId != 0) {
			remoteView.setImageViewResource(R.id.icons, VersionConfig.notificaionIconResId);
		}
		notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		//Android 8起通知须属于一个渠道
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Creating a channel with an id that already exists does not duplicate it; low
			// importance keeps the frequent updates silent.
			notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					getString(R.string.notification_title), NotificationManager.IMPORTANCE_LOW));
		}
		builder = new NotificationCompat.Builder(this, CHANNEL_ID);
		if (VersionConfig.notificaionSmallIconResId == 0) {
			builder.setSmallIcon(R.mipmap.ic_launcher);
		}else {
			builder.setSmallIcon(VersionConfig.notificaionSmallIconResId);
		}
		builder.setTicker(getString(R.string.notification_ticker));
		builder.setContent(remoteView);
		//如果不设置为true，点击之后便不会消失
		builder.setAutoCancel(true);
		//该通知正在处理中
		builder.setOngoing(true);
		//设置通知优先级
		builder.setPriority(Notification.PRIORITY_MAX);
		notificationManager.notify(notificationId, builder.build());
	}

	/**
	 * @param progress
	 * @param byteSum B
	 * @param fSpeedKb KB/S
	 */
	private void updateNotification(int progress, int byteSum, String fSpeedKb) {
		// The maximum is 100 to match the percentage computed in the receiver.
		remoteView.setProgressBar(R.id.progressBars, 100, progress, false);

		DecimalFormat df = new DecimalFormat("#.##");


		// Shows the total size in MB with up to two decimals: 5,242,880 bytes shows 5.
		remoteView.setTextViewText(R.id.textSizes,""+df.format(b2mbDouble(byteSum)));
		remoteView.setTextViewText(R.id.textSpeeds, fSpeedKb+"kb/s");
		// Building again from the same builder with the fixed id updates the posted notification
		// in place.
		notificationManager.notify(notificationId, builder.build());
	}

	public double b2mbDouble(long b){
		return  b*1.0/1024/1024;}
	/**
	 * Divides by 1024 and truncates to whole KB: 1,500 bytes gives 1.
	 */
	public int b2kbDouble(long b){
		return  (int) (b*1.0/1024);}
	private void cancelNotification() {
		notificationManager.cancel(notificationId);
	}

	private void installPage(FileEntity fileEntity) {
		String fileName = fileEntity.getFileName();
		String filePath = VersionConfig.downLoadPath + File.separator + fileName;
		File file = new File(filePath);
		if (file.exists()) {

			Intent intent = new Intent(Intent.ACTION_VIEW);
			// From Android 7, file URIs can't be passed to other apps, so a FileProvider content
			// URI with read permission is used; its authority, the package name plus .provider,
			// must match a declared provider.
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
				//provider authorities
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
				Log.i("CCC","pageName"+getPackageName());
				Uri contentUri = FileProvider.getUriForFile(this, getApplication().getPackageName()+".provider", file);
				intent.setDataAndType(contentUri, "application/vnd.android.package-archive");

			} else {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Uri uri = Uri.fromFile(file);
				intent.setDataAndType(uri, "application/vnd.android.package-archive");
			}

			// NEW_TASK is needed because the activity is started from a non-activity context.
			getApplicationContext().startActivity(intent);
			collapseStatusBar();

		}else{
			throw new NullPointerException("The package cannot be found");
		}
	}
	/*** 收起通知栏
	 */
	public void collapseStatusBar() {

		try {
			// Reaches the status bar service and its collapsePanels method by reflection; any
			// failure, such as a missing method or permission, is only logged.
			Object stausBarService = getSystemService("statusbar");
			Class<?> clazz = stausBarService.getClass();
			Method collapse = clazz.getMethod("collapsePanels");
			collapse.invoke(stausBarService);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops broadcast delivery once the service ends; the static pool keeps running.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
	}
}
