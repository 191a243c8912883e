/*
 * Loading bean; it inherits every display field and reports TYPE_LOADING_HOLDER.
 */
package com.talrarel.ui.uibase.adapter.holder.bean;

import com.talrarel.ui.uibase.adapter.holder.HolderConstant;

public class HolderLoadingBean extends BaseHolderStateBean {

    @Override
    public int getViewType() {
        return HolderConstant.TYPE_LOADING_HOLDER;
    }
}
