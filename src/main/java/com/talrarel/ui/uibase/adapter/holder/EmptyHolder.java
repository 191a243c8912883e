/*
 * Status row for an empty list, using the empty layout. Tapping the state layout reports
 * StateHolder.EMPTY to the listener.
 */
package com.talrarel.ui.uibase.adapter.holder;

import android.view.View;
import android.view.ViewGroup;

import com.talrarel.ui.uibase.R;
import com.talrarel.ui.uibase.adapter.holder.bean.HolderEmptyBean;

public class EmptyHolder extends BaseStateHolder<HolderEmptyBean> {

    public EmptyHolder(ViewGroup parent, StateHolderListener listener) {
        super(parent, R.layout.view_holder_empty, listener);
    }

    @Override
    protected void initView(View itemView) {
        super.initView(itemView);
        // Set after super.initView, because stateLayout is only assigned there.
        stateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener may be null, and then taps do nothing.
                if(mStateHolderListener != null){
                    mStateHolderListener.statusHolderRetry(StateHolder.EMPTY);
                }
            }
        });
    }
}
