/*
 * Holds the preference file name used by GlobalParamsManager, plus key-group interfaces that
 * declare no keys.
 */
package com.talrarel.ui.common.sharepreference;

public class ParamsCacheKeys {

    public static final String SP_NAME = "sp_app";

    public interface SPAndMemoryKeys {

    }

    public interface MemoryKeys {

    }

    public interface TemporaryMemoryKeys {

    }

    public interface SPKeys {

    }
}
