/*
 * Constant preference file names and key groups; MemoryKeys.MAXTEXTURE is the only key defined,
 * and the other groups are empty.
 */
package com.talrarel.ui.common.sharepreference;

public class CommonParamsCacheKeys {
    public static final String SP_NAME = "sp_common";
    public static final String SP_HTTPDNS_NAME = "sp_httpdns";

    public interface MemoryKeys {
        String MAXTEXTURE = "maxTexture";
    }
    public interface SPAndMemoryKeys {

    }
    public interface TemporaryMemoryKeys {

    }
    public interface SPKeys {

    }
}
