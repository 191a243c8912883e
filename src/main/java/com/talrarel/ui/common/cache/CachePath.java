/*
 * Names the subdirectories used by file caches and maps cache keys to file names. The string
 * constants are meant to be passed as the cacheDir argument of CacheUtils.open, whose parameters
 * carry the CachePathStage marker. getCacheFileName hashes a key with StringUtil.MD5, so equal
 * keys always give the same file name.
 */
package com.talrarel.ui.common.cache;

import android.text.TextUtils;

import com.talrarel.ui.common.utils.StringUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 文件缓存的二级目录
 * 
 * 
 */
public class CachePath {
	
	/**
	 * 原始内容二级目录
	 */
	public static final String CACHE_PATH_RESZIP		= "resZip";
	
	/**
	 * 解压内容二级目录
	 */
	public static final String CACHE_PATH_UNZIP			= "unZip";
	
	/**
	 * 圈子功能下feed流二级目录
	 */
	public static final String CACHE_PATH_FEED			= "feed";
	
	/**
	 * 发现页钓饵特征库自定义标签二级目录
	 */
	public static final String CACHE_PATH_TOPICINFOS	= "topicinfo";
	
	/**
	 * 默认
	 */
	public static final String CACHE_PATH_DEF			= "def";
	
	/**
	 * 首页feed流
	 */
	public static final String CACHE_PATH_HOME_FEED		= "home_feed";

	/**
	 * 学校feed流
	 */
	public static final String CACHE_PATH_SCHOOL_FEED		= "school_feed";

	/**
	 * 学校更多页面
	 */
	public static final String CACHE_PATH_SCHOOL_BANNER		= "school_banner";

	public static final String CACHE_PATH_FIND			= "find";

	public static final String CACHE_PATH_SEARCH        = "search";

	public static final String CACHE_PATH_LIFERECORD    = "lifeRecord";

	public static final String CACHE_PATH_DYNAMIC_MSG   = "dynamicmsg";

	public static final String CACHE_PATH_SCHOOL        = "school";

	public static final String CACHE_PATH_PARENTSCHOOL        = "parentschool";

	public static final String CACHE_PATH_BABY          = "baby";

	/**
	 * Source-retention marker with no elements. It is dropped at compile time and does not
	 * restrict which strings are passed.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface CachePathStage{
		
	}
	
	/**
	 * A null or empty key is returned unchanged (null stays null) and is not hashed.
	 */
	public static String getCacheFileName(String key){
		if (TextUtils.isEmpty(key)) {
			return key;
		}
		return StringUtil.MD5(key);
	}
	
}
