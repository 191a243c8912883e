/*
 * Lets each list item report its int view type, such as the HolderConstant values the status beans
 * return.
 */
package com.talrarel.ui.uibase.adapter.recycler.bean;

public interface IMultiItemBean {


    /**
     * ViewType
     */
     int getViewType();
}
