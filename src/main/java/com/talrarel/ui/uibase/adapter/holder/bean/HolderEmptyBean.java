/*
 * Empty-state bean; it inherits every display field and reports TYPE_EMPTY_HOLDER.
 */
package com.talrarel.ui.uibase.adapter.holder.bean;

import com.talrarel.ui.uibase.adapter.holder.HolderConstant;

public class HolderEmptyBean extends BaseHolderStateBean {

    @Override
    public int getViewType() {
        return HolderConstant.TYPE_EMPTY_HOLDER;
    }
}
