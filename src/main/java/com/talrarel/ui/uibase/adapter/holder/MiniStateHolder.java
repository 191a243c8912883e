/*
 * Shows a footer row that reuses the load-more layout and displays the loading, failed or end
 * view, or none, according to the bean's state. initView looks up the three views once. updateView
 * then toggles their visibility on every bind.
 */
package com.talrarel.ui.uibase.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.talrarel.ui.uibase.R;
import com.talrarel.ui.uibase.adapter.BaseViewHolder;
import com.talrarel.ui.uibase.adapter.holder.bean.MiniStateBean;
import com.talrarel.ui.uibase.adapter.recycler.loadmore.SimpleLoadMoreView;

public class MiniStateHolder extends BaseViewHolder<MiniStateBean> {

    private LinearLayout loadingView;
    private FrameLayout loadFailView;
    private FrameLayout loadEndView;

    public MiniStateHolder(ViewGroup parent) {
        // A SimpleLoadMoreView is created only to read its layout id, and the three view ids in
        // initView must exist in that layout.
        super(parent, new SimpleLoadMoreView().getLayoutId());
    }

    @Override
    protected void initView(View itemView) {
        loadingView = (LinearLayout) itemView.findViewById(R.id.load_more_loading_view);
        loadFailView = (FrameLayout) itemView.findViewById(R.id.load_more_load_fail_view);
        loadEndView = (FrameLayout) itemView.findViewById(R.id.load_more_load_end_view);
    }

    @Override
    public void updateView(MiniStateBean miniStateBean, int i) {
        // Each case shows at most one view and hides the others with GONE, so they take no space;
        // STATUS_DEFAULT hides all three. A state that matches no case leaves visibility as the
        // previous bind left it.
        switch (miniStateBean.getState()) {
            // 加载完成
            case SimpleLoadMoreView.STATUS_DEFAULT:
                visible(loadingView, false);
                visible(loadFailView, false);
                visible(loadEndView, false);
                break;

            // 加载中
            case SimpleLoadMoreView.STATUS_LOADING:
                visible(loadingView, true);
                visible(loadFailView, false);
                visible(loadEndView, false);
                break;

            // 加载失败
            case SimpleLoadMoreView.STATUS_FAIL:
                visible(loadingView, false);
                visible(loadFailView, true);
                visible(loadEndView, false);
                break;

            // 没有更多
            case SimpleLoadMoreView.STATUS_END:
                visible(loadingView, false);
                visible(loadFailView, false);
                visible(loadEndView, true);
                break;
        }
    }

    private void visible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
