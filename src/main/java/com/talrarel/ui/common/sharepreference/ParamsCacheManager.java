/*
 * Keeps key/value parameters in two layers: an in-memory HashMap holding objects as given, and a
 * SharedPreferences file holding each value as JSON text through SharePreferencesUtil. Instances
 * come only from Builder, and the constructor compares the stored version code with the builder's
 * and fires OnVersionChangedListener when they differ. Combined getters read memory first, fall
 * back to the file, and cache what they find. Memory can therefore hold a value the file no longer
 * matches until removeMemoryParam is called. Temporary getters remove the key after reading it.
 */
package com.talrarel.ui.common.sharepreference;

import android.text.TextUtils;

import com.talrarel.ui.common.utils.DataParserUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParamsCacheManager {

    /**
     * Reserved key under which the file keeps the last version code the builder supplied.
     */
    private final String SP_VERSION_KEY = "SP_version_code";

    private SharePreferencesUtil spUtil;
    private Map<String, Object> mapMemoryParams = new HashMap<>();

    private ParamsCacheManager(Builder builder) {
        spUtil = new SharePreferencesUtil(builder.spName);

        // The code was written by saveSPParam and is read back with Integer.valueOf; text that
        // does not parse falls back to 0 through getSPParam's catch.
        int currVersionCode = getSPParam(SP_VERSION_KEY, Integer.class, 0);
        // The listener runs only when the stored and requested versions differ; with the default
        // of 0 on both sides it is never called. The new version is then stored, so it runs once.
        if (currVersionCode != builder.versionCode) {
            builder.listener.onUpdate(currVersionCode, builder.versionCode);
            saveSPParam(SP_VERSION_KEY, builder.versionCode);
        }
    }

    /**
     * 保存参数到内存
     *
     * @param key
     * @param object
     */
    public void saveMemoryParam(String key, Object object) {
        if (mapMemoryParams != null) {
            mapMemoryParams.put(key, object);
        }
    }

    /**
     * Returns null both for a missing key and for a stored null. The cast is unchecked, so a value
     * of the wrong type fails at the caller's assignment rather than inside this try.
     */
    private <T> T getMemoryParam(String key) {
        if (mapMemoryParams != null) {
            try {
                Object object = mapMemoryParams.get(key);
                if (object != null) {
                    return (T) object;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 单纯取内存参数方法，不需要清除之前保存的对象
     *
     * @param key
     * @param defVal
     * @param <T>
     * @return
     */
    public <T> T getMemoryParam(String key, T defVal) {
        if (mapMemoryParams != null) {
            try {
                Object object = mapMemoryParams.get(key);
                if (object != null) {
                    return (T) object;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A key mapped to null also yields defVal, since only non-null entries are returned above.
        return defVal;
    }

    /**
     * 内存获取临时参数方法，取出后从内存中清除该参数
     *
     * @param key
     * @param <T> 参数类型
     * @return 参数
     */
    @Deprecated
    public <T> T getTemporaryMemoryParam(String key) {
        // The key is removed whether or not it was present, so a second read of the same key gets
        // null.
        T value = getMemoryParam(key);
        if (mapMemoryParams != null) {
            mapMemoryParams.remove(key);
        }
        return value;
    }

    /**
     * Uses the same read-then-remove as above; defVal is returned for a missing or null entry, and
     * the key is gone afterwards either way.
     */
    public <T> T getTemporaryMemoryParam(String key, T defVal) {
        T value = getMemoryParam(key);
        if (mapMemoryParams != null) {
            mapMemoryParams.remove(key);
        }
        if (value == null) {
            return defVal;
        }
        return value;
    }

    /**
     * 保存参数到sp文件
     *
     * @param key 键
     * @param object 任意类型参数
     */
    public void saveSPParam(String key, Object object) {
        if (spUtil == null) {
            return;
        }
        // Strings and numbers also go through DataParserUtil.parseToJson. getSPParam reverses this
        // with valueOf for boxed primitives and with DataParserUtil.parseObject for everything
        // else.
        String strJson = DataParserUtil.parseToJson(object);
        spUtil.setString(key, strJson);
    }

    /**
     * A missing key reads as an empty string from SharePreferencesUtil and yields defaultVal. Any
     * parse failure, such as the text "abc" requested as Integer, is caught and also yields
     * defaultVal.
     */
    public <T> T getSPParam(String key, Class<T> classzz, T defaultVal) {
        try {
            if (spUtil == null) {
                return defaultVal;
            }
            String values = spUtil.getString(key);
            if (!TextUtils.isEmpty(values)) {
                // Boxed primitive types are parsed straight from the stored text; for example,
                // stored text "42" requested as Integer.class returns 42.
                if (classzz.equals(Integer.class)) {
                    return (T) Integer.valueOf(values);
                } else if (classzz.equals(Long.class)) {
                    return (T) Long.valueOf(values);
                } else if (classzz.equals(Boolean.class)) {
                    return (T) Boolean.valueOf(values);
                } else if (classzz.equals(Double.class)) {
                    return (T) Double.valueOf(values);
                } else if (classzz.equals(Byte.class)) {
                    return (T) Byte.valueOf(values);
                } else if (classzz.equals(Short.class)) {
                    return (T) Short.valueOf(values);
                } else if (classzz.equals(Float.class)) {
                    return (T) Float.valueOf(values);
                }
                // Every other class, String included, is handed to DataParserUtil.parseObject.
                return DataParserUtil.parseObject(values, classzz);
            } else {
                return defaultVal;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultVal;
    }

    /**
     * 内存与sp中同步保存参数方法
     *
     * @param key
     * @param object
     */
    public void saveSPAndMemoryParam(String key, Object object) {
        // Memory keeps the original object reference, while the file keeps its JSON form.
        saveMemoryParam(key, object);
        saveSPParam(key, object);
    }

    public <T> T getSPAndMemoryParam(String key, Class<T> valueType, T defVal) {
        T value = getMemoryParam(key);
        if (value != null) {
            return value;
        }
        value = getSPParam(key, valueType, defVal);
        // Because getSPParam returns defVal for an absent key, a non-null defVal is cached into
        // memory here too. Later calls then return it from memory, even when they pass a different
        // defVal.
        if (value != null) {
            saveMemoryParam(key, value);
            return value;
        }
        return defVal;
    }

    public <T> List<T> getSPAndMemoryParamArrayList(String key, Class<T> valueType) {
        // The memory entry is cast to List unchecked, so a non-list stored under this key fails in
        // the caller.
        List<T> tList = getMemoryParam(key);
        if (tList != null) {
            return tList;
        }
        // Returns null when neither memory nor the file has the key. A parsed list is cached, so
        // later calls return that same list instance from memory.
        String strTmp = getSPParam(key, String.class, "");
        if (TextUtils.isEmpty(strTmp)) {
            return null;
        }
        tList = DataParserUtil.parseArray(strTmp, valueType);
        if (tList != null) {
            saveMemoryParam(key, tList);
            return tList;
        }

        return tList;
    }

    /**
     * Reads the file only and never touches memory. It parses a fresh list on each call, or
     * returns null for a missing or empty key.
     */
    public <T> List<T> getSPParamArrayList(String key, Class<T> valueType) {
        String strTmp = getSPParam(key, String.class, "");
        if (TextUtils.isEmpty(strTmp)) {
            return null;
        }
        return DataParserUtil.parseArray(strTmp, valueType);
    }

    public void removeSPParam(String key) {
        if (spUtil != null) {
            spUtil.removeByKey(key);
        }
    }

    public void removeMemoryParam(String key) {
        if (mapMemoryParams != null) {
            mapMemoryParams.remove(key);
        }
    }

    /**
     * Clears only the file; memory entries stay until they are removed one by one.
     */
    public void clearSpFile() {
        if (spUtil != null) {
            spUtil.clearSpFile();
        }
    }

    /**
     * Receives the stored code (0 when none was saved) and the builder's code.
     */
    public interface OnVersionChangedListener {
        void onUpdate(int currVersionCode, int newVersionCode);
    }

    /**
     * Collects the file name, version code and listener that the private constructor consumes.
     */
    public static class Builder {
        private String spName;
        private int versionCode;
        private OnVersionChangedListener listener;

        /**
         * The listener must be non-null whenever versionCode may differ from the stored code,
         * since the constructor calls it without a check.
         */
        public Builder spNameAndCode(String spName, int versionCode, OnVersionChangedListener listener) {
            this.spName = spName;
            this.versionCode = versionCode;
            this.listener = listener;
            return this;
        }

        /**
         * Leaves versionCode at 0 and listener null. The constructor then skips the listener only
         * while the stored code is also 0.
         */
        @Deprecated
        public Builder spName(String spName) {
            this.spName = spName;
            return this;
        }

        public ParamsCacheManager build() {
            return new ParamsCacheManager(this);
        }
    }
}
