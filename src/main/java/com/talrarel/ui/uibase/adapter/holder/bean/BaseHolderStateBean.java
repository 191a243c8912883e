/*
 * Display data for a status row: the height rule, an icon resource and the tip text, all read by
 * BaseStateHolder.updateView.
 */
package com.talrarel.ui.uibase.adapter.holder.bean;

import android.support.annotation.IdRes;

import com.talrarel.ui.uibase.bean.BaseBean;

public class BaseHolderStateBean extends BaseBean {

    /**
     * Defaults to 0, which selects the fallback height; -1 fills the parent, and other values are
     * pixels.
     */
    private int height;
    @IdRes
    private int stateImg;
    private String stateTips;

    public BaseHolderStateBean(){}

    public BaseHolderStateBean(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @IdRes
    public int getStateImg() {
        return stateImg;
    }

    public void setStateImg(@IdRes int stateImg) {
        this.stateImg = stateImg;
    }

    public String getStateTips() {
        return stateTips;
    }

    public void setStateTips(String stateTips) {
        this.stateTips = stateTips;
    }
}
