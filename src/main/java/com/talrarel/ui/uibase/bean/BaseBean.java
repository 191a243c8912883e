/*
 * Serializable base for multi-item list data; by default it reports an empty id and type, and view
 * type 0.
 */
package com.talrarel.ui.uibase.bean;

import com.talrarel.ui.uibase.adapter.recycler.bean.IMultiItemBean;

import java.io.Serializable;

public abstract class BaseBean implements IMultiItemBean, Serializable {

    public String getDataId() {
        return "";
    }

    public String getDataType() {
        return "";
    }

    @Override
    public int getViewType() {
        return 0;
    }
}
