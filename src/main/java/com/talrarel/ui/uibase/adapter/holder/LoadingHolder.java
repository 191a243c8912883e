/*
 * Loading status row with no tap handling; it only shows the bean's height, icon and tip.
 */
package com.talrarel.ui.uibase.adapter.holder;

import android.view.ViewGroup;

import com.talrarel.ui.uibase.R;
import com.talrarel.ui.uibase.adapter.holder.bean.HolderLoadingBean;

public class LoadingHolder extends BaseStateHolder<HolderLoadingBean> {

    public LoadingHolder(ViewGroup parent, StateHolderListener listener) {
        super(parent, R.layout.view_holder_loading, listener);
    }
}
