/*
 * Network-error bean; it inherits every display field and reports TYPE_NET_ERROR_HOLDER.
 */
package com.talrarel.ui.uibase.adapter.holder.bean;

import com.talrarel.ui.uibase.adapter.holder.HolderConstant;

public class HolderNetErrorBean extends BaseHolderStateBean {

    @Override
    public int getViewType() {
        return HolderConstant.TYPE_NET_ERROR_HOLDER;
    }
}
