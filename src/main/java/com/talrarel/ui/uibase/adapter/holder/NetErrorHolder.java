/*
 * Status row for a network error, using the net-error layout. Tapping it reports
 * StateHolder.NET_ERROR to the listener.
 */
package com.talrarel.ui.uibase.adapter.holder;

import android.view.View;
import android.view.ViewGroup;

import com.talrarel.ui.uibase.R;
import com.talrarel.ui.uibase.adapter.holder.bean.HolderNetErrorBean;

public class NetErrorHolder extends BaseStateHolder<HolderNetErrorBean> {

    public NetErrorHolder(ViewGroup parent, StateHolderListener listener) {
        super(parent, R.layout.view_holder_net_error, listener);
    }

    @Override
    protected void initView(View itemView) {
        super.initView(itemView);
        // Must follow super.initView, which assigns stateLayout; a null listener makes the tap a
        // no-op.
        stateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mStateHolderListener != null){
                    mStateHolderListener.statusHolderRetry(StateHolder.NET_ERROR);
                }
            }
        });
    }
}
