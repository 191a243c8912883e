/*
 * Load-error bean; it inherits every display field and reports TYPE_ERROR_HOLDER.
 */
package com.talrarel.ui.uibase.adapter.holder.bean;

import com.talrarel.ui.uibase.adapter.holder.HolderConstant;

public class HolderErrorBean extends BaseHolderStateBean {

    @Override
    public int getViewType() {
        return HolderConstant.TYPE_ERROR_HOLDER;
    }
}
