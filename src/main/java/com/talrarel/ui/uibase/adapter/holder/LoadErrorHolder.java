/*
 * Status row for a failed load, using the load-error layout. Tapping it reports
 * StateHolder.LOAD_ERROR to the listener.
 */
package com.talrarel.ui.uibase.adapter.holder;

import android.view.View;
import android.view.ViewGroup;

import com.talrarel.ui.uibase.R;
import com.talrarel.ui.uibase.adapter.holder.bean.HolderErrorBean;

public class LoadErrorHolder extends BaseStateHolder<HolderErrorBean> {

    public LoadErrorHolder(ViewGroup parent, StateHolderListener listener) {
        super(parent, R.layout.view_holder_load_error, listener);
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
                    mStateHolderListener.statusHolderRetry(StateHolder.LOAD_ERROR);
                }
            }
        });
    }
}
