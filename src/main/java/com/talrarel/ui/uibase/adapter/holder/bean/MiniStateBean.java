package com.talrarel.ui.uibase.adapter.holder.bean;

import com.talrarel.ui.uibase.adapter.holder.HolderConstant;
import com.talrarel.ui.uibase.bean.BaseBean;

/**
 * The footer tip row of a multi-type list; state 1 done, 2 loading, 3 failed, 4 no more data.
 */
public class MiniStateBean extends BaseBean {
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int getViewType() {
        // Every state has the same view type; only state tells loading, failed and no-more rows
        // apart.
        return HolderConstant.TYPE_NO_MORE_DATA_TIPS;
    }
}
