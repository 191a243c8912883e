/*
 * File cache rooted at "ztjy/cache/<subdir>", either in the app cache directory or on external
 * storage. Each open() call builds a new instance whose constructor resolves and creates that
 * directory once. Reads, writes and single-file deletes then work on cachePath plus a file name,
 * and each first checks WRITE_EXTERNAL_STORAGE. Errors are caught and printed, so callers see
 * failures only as a null return or nothing happening.
 */
package com.talrarel.ui.common.cache;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.talrarel.ui.common.Core;
import com.talrarel.ui.common.thread.ThreadPoolManager;
import com.talrarel.ui.common.utils.FileUtil;
import com.talrarel.ui.common.utils.Logger;

import java.io.File;
import java.nio.charset.Charset;

public class CacheUtils {

	private final String ENCODING = "UTF-8";
	private String cachePath;
	private final String FILE_SUFFIX = "";
	private final String BASE_CACHEDIR = "ztjy/cache/";

	/**
	 * If resolving the directory throws, for example because Core.getContext() is null, cachePath
	 * stays null.
	 */
	private CacheUtils(@CachePath.CachePathStage String cacheDir,boolean internalFlag) {
		try {
			// Example: open("feed", true) gives <app cache dir>/ztjy/cache/feed.
			cachePath = getCacheDir(BASE_CACHEDIR + cacheDir,internalFlag);
			File file = new File(cachePath);
			// mkdirs also creates missing parents. Its result is ignored.
			if (!file.exists())
				file.mkdirs();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 默认存放在内部
	 */
	public static CacheUtils open() {
		// Delegates to the two-argument open with the "def" subdirectory and internal storage.
		return open(CachePath.CACHE_PATH_DEF,true);
	}

	/**
	 * 默认存放在内部
	 */
	public static CacheUtils open(@CachePath.CachePathStage String cacheDir) {
		return open(cacheDir,true);
	}

	/**
	 * 默认存放在def类型下的内部或外部中
	 */
	public static CacheUtils open(boolean internalFlag) {
		return open(CachePath.CACHE_PATH_DEF,internalFlag);
	}

	/**
	 * 打开不同的存储目录
	 *
	 * @param internalFlag
	 *            true ：内部 ，否则是外部 。 针对安装后所存储的一些资源文件，一般放在内部存储中,针对一些用户数据，使用外部存储中
	 * @param cacheDir
	 *            CachePath中类型
	 * @return
	 */
	public static CacheUtils open(@CachePath.CachePathStage String cacheDir,boolean internalFlag) {
		return new CacheUtils(cacheDir,internalFlag);
	}

	/**
	 * 获取缓存目录
	 */
	public String getCachePath() {
		return cachePath;
	}

	/**
	 * Returns the cache file path.
	 */
	private String pathForCacheEntry(String strPath) {
		// Example: with cachePath ".../ztjy/cache/def", the entry "a.json" resolves to
		// ".../ztjy/cache/def/a.json".
		return cachePath + File.separator + strPath;
	}

	/**
	 * A null name falls back to the platform default charset. Writes pass ENCODING, which is
	 * UTF-8.
	 */
	private static Charset toCharset(String charset) {
		return charset == null ? Charset.defaultCharset() : Charset.forName(charset);
	}

	private static Charset toCharset(Charset charset) {
		return charset == null ? Charset.defaultCharset() : charset;
	}

	/**
	 * The lock is per instance, and open() returns a new instance each time, so it only orders
	 * writes made through the same object. Null or empty content returns early and leaves any
	 * existing file untouched.
	 */
	public synchronized void writeFile(String fileName, String fileInfo) {
		try {
			if(TextUtils.isEmpty(fileInfo)) return;
			if(!havaWriteFilePermission()){
				Logger.i("CacheUtils ","writeFile() fileName="+fileName+"  没有读写权限");
				return;
			}

			FileUtil.write(fileInfo, pathForCacheEntry(fileName), toCharset(ENCODING));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when permission is missing, when the file does not exist, or when reading
	 * throws.
	 */
	public String readFile(String fileName) {
		if(!havaWriteFilePermission()){
			Logger.i("CacheUtils ","readFile() fileName="+fileName+"  没有读写权限");
			return null;
		}
		try {
			if (hasCache(fileName))
				return FileUtil.read(pathForCacheEntry(fileName));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Unlike the per-file methods, this skips the permission check and removes the whole
	 * subdirectory. A null cachePath returns early.
	 */
	public void deleteCacheDir(){
		if (TextUtils.isEmpty(getCachePath())) {
			return;
		}
		try {
			FileUtil.delete(new File(getCachePath()));
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	public void deleteCacheFile(String fileName){
		try {
			if(!havaWriteFilePermission()){
				Logger.i("CacheUtils ","deleteCacheFile() fileName="+fileName+"  没有读写权限");
				return;
			}
			File file = new File(pathForCacheEntry(fileName));
			// Only regular files are deleted. A directory with that name is left alone.
			if(file.exists() && file.isFile()){
				file.delete();
			}

		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 清除缓存：清除外部缓存目录和内部缓存目录
	 */
	public void clearCache() {
		//没有读写权限，不进行文件删除操作
		if(!havaWriteFilePermission()){
			Logger.i("CacheUtils ","clearCache() 没有读写权限");
			return ;
		}
		// Runs on the thread pool, so clearCache returns before anything is deleted. It removes
		// the base cache root on both external and internal storage, which covers every
		// subdirectory, not just this instance's.
		ThreadPoolManager.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				try {
					FileUtil.delete(new File(getCacheDir(BASE_CACHEDIR,false)));
					FileUtil.delete(new File(getCacheDir(BASE_CACHEDIR,true)));
				}catch (Throwable e){
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 是否存在缓存
	 */
	private boolean hasCache(String fileName) {
		return new File(pathForCacheEntry(fileName)).exists();
	}

	/**
	 * 返回缓存目录
	 *
	 */
	public String getCacheDir(String cacheDir, boolean internal) {
		String cachePath;
		// Internal storage is chosen when asked for, or when external storage is both unmounted
		// and removable. Otherwise the external storage root is used.
		if (internal || (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable())) {
			cachePath = Core.getContext().getCacheDir().getPath();
		} else {
			cachePath = Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		return cachePath + File.separator + cacheDir;
	}

	/**
	 * 判断是否有读写文件的权限
	 * @return true：有权限，否则 false
	 */
	private boolean havaWriteFilePermission() {

		boolean res = true;
		// Below Android M the method always returns true. The check applies to internal paths as
		// well, so a missing grant also blocks app-cache reads and writes.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (Core.getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
				res = false;
			}
		}
		return res;
	}


}
