/*
 * Callbacks for a thread's pause, a thread's completion, and overall download progress.
 */
package com.nornemex.vipapp.core.version;

public interface DownLoadCallBack {
	void pauseCallBack(ThreadEntity threadEntity);
	void threadDownLoadFinished(ThreadEntity threadEntity);
	void progressCallBack(int finised);
}
