/*
 * Shows a full-width status row with an icon and a tip, driven by a BaseHolderStateBean. initView
 * caches the state views and a fallback height. updateView then applies the bean's height, image
 * and text on every bind. Subclasses choose the layout and may add a tap handler that reports to
 * the shared StateHolderListener.
 */
package com.talrarel.ui.uibase.adapter.holder;

import android.annotation.SuppressLint;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrarel.ui.uibase.R;
import com.talrarel.ui.uibase.adapter.BaseViewHolder;
import com.talrarel.ui.uibase.adapter.holder.bean.BaseHolderStateBean;

public class BaseStateHolder<T extends BaseHolderStateBean> extends BaseViewHolder<T> {

    protected LinearLayout stateLayout;
    protected ImageView    ivState;

    protected TextView     tvStateTips;

    protected StateHolderListener mStateHolderListener;

    /**
     * Fallback row height in pixels, used when the bean's height is 0.
     */
    private int height;

    public BaseStateHolder(ViewGroup parent, @LayoutRes int resId, StateHolderListener listener) {
        super(parent, resId);
        this.mStateHolderListener = listener;
    }

    @Override
    protected void initView(View view) {
        height = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_250_dip);
        stateLayout = view.findViewById(R.id.state_layout);
        ivState = view.findViewById(R.id.im_multi_icon_id);
        tvStateTips = view.findViewById(R.id.tv_multi_view_id);
    }

    @SuppressLint("ResourceType")
    @Override
    public void updateView(T t, int i) {
        // MATCH_PARENT (-1) fills the parent, and 0 (the bean's default) uses the 250dip fallback.
        // Any other value is taken as pixels, so a bean built with 300 gives a 300 px row. Width
        // is MATCH_PARENT in every case.
        if(t.getHeight() == ViewGroup.LayoutParams.MATCH_PARENT){
            ViewGroup.LayoutParams layoutParams = stateLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }else if(t.getHeight() == 0){
            ViewGroup.LayoutParams layoutParams = stateLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = height;
        }else{
            ViewGroup.LayoutParams layoutParams = stateLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = t.getHeight();
        }
        // A zero image or an empty tip skips the update, so the row keeps what the layout or an
        // earlier bind set.
        if(t.getStateImg() != 0){
            ivState.setImageResource(t.getStateImg());
        }
        if(!TextUtils.isEmpty(t.getStateTips())){
            tvStateTips.setText(t.getStateTips());
        }
    }
}
