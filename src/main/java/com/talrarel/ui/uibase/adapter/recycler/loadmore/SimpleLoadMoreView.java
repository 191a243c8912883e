package com.talrarel.ui.uibase.adapter.recycler.loadmore;

import com.talrarel.ui.uibase.R;
import com.talrarel.ui.uibase.adapter.BaseViewHolder;

/**
 * The load-more footer row: its layout and which of its three parts (loading, failed, no more)
 * the current status shows. The status values are those of MiniStateBean.
 */
public class SimpleLoadMoreView {
    /**
     * Idle: nothing shown, a request starts when the footer comes into view.
     */
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    /**
     * A new footer starts idle.
     */
    private int mLoadMoreStatus = STATUS_DEFAULT;

    public int getLayoutId() {
        return R.layout.uibase_view_load_more;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    /**
     * The value is stored as given; it shows at the next convert.
     */
    public void setLoadMoreStatus(int loadMoreStatus) {
        mLoadMoreStatus = loadMoreStatus;
    }

    /**
     * For LOADING, FAIL and END exactly one part is visible; DEFAULT leaves all three hidden.
     */
    public void convert(BaseViewHolder holder) {
        holder.setGone(R.id.load_more_loading_view, mLoadMoreStatus == STATUS_LOADING);
        holder.setGone(R.id.load_more_load_fail_view, mLoadMoreStatus == STATUS_FAIL);
        holder.setGone(R.id.load_more_load_end_view, mLoadMoreStatus == STATUS_END);
    }
}
