/*
 * Base for models. It keeps a flag, pushed in through notifyDestroy, that says whether the owning
 * view is destroyed. It runs background work on new threads and logs under the subclass's simple
 * name.
 */
package com.talrarel.ui.uibase.model;

import com.talrarel.ui.uibase.utils.LogUtil;
import com.talrarel.ui.uibase.utils.StatisticsUtil;

public abstract class BaseModel implements IBaseModel{
    private final String TAG = getClass().getSimpleName();

    /**
     * Read through isViewDestroyed so that async results can be dropped once the view is gone.
     */
    protected boolean isViewDestroy = false;

    public boolean isViewDestroyed(){
        return isViewDestroy;
    }

    private StatisticsUtil statisticsUtil = new StatisticsUtil();

    /**
     * Final so that subclasses cannot bypass the flag that isViewDestroyed reports.
     */
    @Override
    public final void notifyDestroy(boolean isDestroy){
        isViewDestroy = isDestroy;
    }

    @Override
    public void runThread(Runnable runnable) {
        // Each call starts a separate new thread; no pool is used.
        new Thread(runnable).start();
    }

    protected void log(String msg){
        LogUtil.i(TAG,msg);
    }
}
