/*
 * Lazily created, process-wide holder for one ParamsCacheManager backed by the preference file
 * named ParamsCacheKeys.SP_NAME.
 */
package com.talrarel.ui.common.sharepreference;

public class GlobalParamsManager {

    private ParamsCacheManager paramsCacheManager;
    private static GlobalParamsManager instance;

    private GlobalParamsManager() {
        // Built with spName only, so the builder's version code is 0 and its listener is null.
        paramsCacheManager = new ParamsCacheManager.Builder().spName(ParamsCacheKeys.SP_NAME).build();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static GlobalParamsManager getInstance() {
        if (instance == null) {
            instance = new GlobalParamsManager();
        }

        return instance;
    }

    public ParamsCacheManager getParamsCacheManager() {
        return paramsCacheManager;
    }
}
