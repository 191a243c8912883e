package com.talrarel.ui.uibase.adapter;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.talrarel.ui.uibase.R;
import com.talrarel.ui.uibase.adapter.holder.bean.BaseHolderStateBean;
import com.talrarel.ui.uibase.adapter.recycler.bean.IExpandable;
import com.talrarel.ui.uibase.adapter.recycler.loadmore.SimpleLoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Adapter over a data list (kept as the caller's instance) that adds two rows of its own: an
 * empty view while the list is empty, and a load-more footer after the data. The footer asks its
 * listener for the next page when it comes into view, and shows loading, failed (tap to retry) or
 * no more. Click listeners are read by BaseViewHolder, which binds the clicks itself. The adapter
 * has no header rows, so a data index is also the adapter position.
 *
 * @param <T> data item
 * @param <K> holder
 */
public abstract class BaseRecyclerAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    /**
     * View types of the adapter's own rows, which carry no data item.
     */
    public static final int TYPE_LOAD_MORE = -0x2001;
    /**
     * Data rows must never use these values from getMultiItemViewType, or they would be taken for
     * the adapter's own rows.
     */
    public static final int TYPE_EMPTY = -0x2002;

    /**
     * The caller's own list: changes made to it directly show only after a notify call.
     */
    protected List<T> mData;
    private RecyclerView mRecyclerView;
    private View mEmptyView;

    private final SimpleLoadMoreView mLoadMoreView = new SimpleLoadMoreView();
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable;
    private boolean mLoading;

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnItemChildLongClickListener mOnItemChildLongClickListener;
    private OnItemHolderClickListener<T> mOnItemHolderClickListener;
    private OnItemHolderLongClickListener<T> mOnItemHolderLongClickListener;
    private OnItemChildHolderClickListener<T> mOnItemChildHolderClickListener;
    private OnItemChildHolderLongClickListener<T> mOnItemChildHolderLongClickListener;
    private OnItemChildClickEventListener<T> mOnItemChildClickEventListener;

    public BaseRecyclerAdapter() {
        this(null);
    }

    public BaseRecyclerAdapter(@Nullable List<T> data) {
        // A null list becomes a new empty one, so mData is never null.
        mData = data == null ? new ArrayList<T>() : data;
    }

    /**
     * Creates the holder of a data row.
     */
    protected abstract K createBaseViewHolder(ViewGroup parent);

    protected K onCreateMultiViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent);
    }

    /**
     * View type of the data row at the data index.
     */
    protected int getMultiItemViewType(int position) {
        return 0;
    }

    protected boolean isFixedViewType(int type) {
        // Types that carry no data item: the empty view and the footer.
        return type == TYPE_EMPTY || type == TYPE_LOAD_MORE;
    }

    /**
     * Always 0 here; every data index is shifted by this when turned into an adapter position.
     */
    public int getHeaderLayoutCount() {
        return 0;
    }

    /*=============================== data ===============================*/

    @NonNull
    public List<T> getData() {
        return mData;
    }

    /**
     * Shows the given list (kept as it is) and resets the load-more footer to idle.
     */
    public void setData(@Nullable List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        // Clears a request in flight so the footer can ask again when next bound.
        mLoading = false;
        mLoadMoreView.setLoadMoreStatus(SimpleLoadMoreView.STATUS_DEFAULT);
        notifyDataSetChanged();
    }

    public void addData(@NonNull T data) {
        addData(mData.size(), data);
    }

    public void addData(@IntRange(from = 0) int position, @NonNull T data) {
        // The position must be 0..size, or the list throws before anything is notified.
        mData.add(position, data);
        notifyDataInserted(position, 1);
    }

    public void addData(@NonNull Collection<? extends T> data) {
        addData(mData.size(), data);
    }

    public void addData(@IntRange(from = 0) int position, @NonNull Collection<? extends T> data) {
        mData.addAll(position, data);
        notifyDataInserted(position, data.size());
    }

    private void notifyDataInserted(int position, int count) {
        // The first rows of an empty list replace the empty view and bring the footer.
        if (mData.size() == count) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(position + getHeaderLayoutCount(), count);
        }
    }

    /**
     * Removes the item at the data index.
     */
    public void remove(@IntRange(from = 0) int position) {
        mData.remove(position);
        // The last removal brings back the empty view and drops the footer, so the whole list is
        // refreshed.
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position + getHeaderLayoutCount());
        }
    }

    @Nullable
    public T getItem(@IntRange(from = 0) int position) {
        // Out of range gives null rather than throwing.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /**
     * Index of the item's parent: the nearest expandable item above it with a lower level (an
     * item that is not expandable is deeper than any level); -1 if there is none.
     */
    public int getParentPosition(@NonNull T item) {
        // indexOf matches by equals, so an equal item earlier in the list is the one used.
        int position = mData.indexOf(item);
        if (position < 0) return -1;
        int level = item instanceof IExpandable ? ((IExpandable) item).getLevel() : Integer.MAX_VALUE;
        // E.g. levels 0,1,2,1: the item at 3 has parent 0, the one at 2 has parent 1.
        for (int i = position - 1; i >= 0; i--) {
            T temp = mData.get(i);
            if (temp instanceof IExpandable && ((IExpandable) temp).getLevel() < level) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The view shown instead of the list while it has no data.
     */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        // The row count may switch between the single empty row and the data rows, so only a full
        // refresh fits.
        notifyDataSetChanged();
    }

    private boolean isEmptyViewShown() {
        return mEmptyView != null && mData.isEmpty();
    }

    /*=============================== rows ===============================*/

    @Override
    public int getItemCount() {
        // While empty, the empty view is the single row, with no footer.
        if (isEmptyViewShown()) {
            return 1;
        }
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyViewShown()) {
            return TYPE_EMPTY;
        }
        int dataPosition = position - getHeaderLayoutCount();
        // Any position past the data is the footer, the last row.
        return dataPosition < mData.size() ? getMultiItemViewType(dataPosition) : TYPE_LOAD_MORE;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        K holder;
        if (viewType == TYPE_LOAD_MORE) {
            // The footer holder is a plain BaseViewHolder whatever K is; the cast is unchecked, so
            // code handling fixed types must not treat it as a K subclass.
            holder = (K) new BaseViewHolder(parent, mLoadMoreView.getLayoutId());
            holder.itemView.findViewById(R.id.load_more_load_fail_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the failed footer sets it idle again, and its rebind asks anew.
                    mLoadMoreView.setLoadMoreStatus(SimpleLoadMoreView.STATUS_DEFAULT);
                    notifyLoadMoreChanged();
                }
            });
        } else if (viewType == TYPE_EMPTY) {
            // A view can have one parent only; a new holder for the same empty view must take it
            // from the old one.
            if (mEmptyView.getParent() != null) {
                ((ViewGroup) mEmptyView.getParent()).removeView(mEmptyView);
            }
            // Without layout params the empty view fills the list.
            if (mEmptyView.getLayoutParams() == null) {
                mEmptyView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            holder = (K) new BaseViewHolder(mEmptyView);
        } else {
            holder = onCreateMultiViewHolder(parent, viewType);
        }
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_LOAD_MORE:
                // Only an idle footer with no request in flight asks; loading, failed and end
                // states just show.
                if (mLoadMoreView.getLoadMoreStatus() == SimpleLoadMoreView.STATUS_DEFAULT && !mLoading) {
                    // Asked after this layout pass; the adapter must not change while binding.
                    startLoading();
                    // startLoading already ran, so rebinds before this runs skip the request.
                    holder.itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            // The listener is read when the post runs, as it may have been
                            // replaced or cleared.
                            if (mRequestLoadMoreListener != null) {
                                mRequestLoadMoreListener.onLoadMoreRequested();
                            }
                        }
                    });
                }
                // Shows the status set above, so a footer that just asked shows loading.
                mLoadMoreView.convert(holder);
                break;
            case TYPE_EMPTY:
                break;
            default:
                updateView(holder, position);
                break;
        }
    }

    /**
     * Binds the data row at the adapter position.
     */
    protected void updateView(K holder, int position) {
        int dataPosition = position - getHeaderLayoutCount();
        // A position past the data binds a null item.
        holder.updateView(getItem(dataPosition), dataPosition);
    }

    /**
     * Lets the row take a whole line of a staggered grid.
     */
    protected void setFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull K holder) {
        holder.viewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull K holder) {
        holder.viewDetachedFromWindow();
    }

    /*=============================== load more ===============================*/

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        // The first recycler view given is kept; later ones are ignored.
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
        // A new listener starts with no request in flight.
        mLoading = false;
        changeLoadMore(listener, true);
    }

    public void setEnableLoadMore(boolean enable) {
        changeLoadMore(mRequestLoadMoreListener, enable);
    }

    private int getLoadMoreViewCount() {
        // The footer needs a listener, load-more on and at least one data row, so a list of only
        // state rows gets none.
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || !hasDataRows()) {
            return 0;
        }
        return 1;
    }

    /**
     * Whether a row holds data: BaseMultiRecyclerAdapter's state rows (loading, empty, error) do not.
     */
    private boolean hasDataRows() {
        // Stops at the first data row; only a list of state rows is scanned to the end.
        for (T item : mData) {
            if (!(item instanceof BaseHolderStateBean)) return true;
        }
        return false;
    }

    private void changeLoadMore(RequestLoadMoreListener listener, boolean enable) {
        // Counts before and after show whether the footer appears or goes, e.g. 0 to 1 inserts it
        // after the data.
        int oldCount = getLoadMoreViewCount();
        mRequestLoadMoreListener = listener;
        mLoadMoreEnable = enable;
        int newCount = getLoadMoreViewCount();
        // The footer's position: right after the last data row.
        int position = getHeaderLayoutCount() + mData.size();
        if (oldCount > newCount) {
            notifyItemRemoved(position);
        } else if (oldCount < newCount) {
            notifyItemInserted(position);
        }
    }

    private void notifyLoadMoreChanged() {
        // Without a footer row there is nothing to refresh.
        if (getLoadMoreViewCount() > 0) {
            notifyItemChanged(getHeaderLayoutCount() + mData.size());
        }
    }

    private void startLoading() {
        mLoading = true;
        mLoadMoreView.setLoadMoreStatus(SimpleLoadMoreView.STATUS_LOADING);
    }

    /**
     * Asks for the next page now, without waiting for the footer to come into view.
     */
    public void autoLoadMore() {
        // Needs only a listener and no request in flight; unlike the footer it ignores whether
        // load-more is enabled and calls the listener at once rather than posting it.
        if (mRequestLoadMoreListener == null || mLoading) return;
        startLoading();
        notifyLoadMoreChanged();
        mRequestLoadMoreListener.onLoadMoreRequested();
    }

    /**
     * Turns load-more off when the rows do not fill the list, and on again after the next layout
     * if they do.
     */
    public void disableLoadMoreIfNotFullPage() {
        // Needs the view from bindToRecyclerView or setOnLoadMoreListener; otherwise nothing
        // happens.
        if (mRecyclerView == null) return;
        setEnableLoadMore(false);
        // Posted so the check runs after the new rows are laid out.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Scrolling either way means the rows overflow the view.
                if (mRecyclerView.canScrollVertically(1) || mRecyclerView.canScrollVertically(-1)) {
                    setEnableLoadMore(true);
                }
            }
        });
    }

    public void loadMoreComplete() {
        // Back to idle: the next bind of the footer asks for another page.
        mLoading = false;
        mLoadMoreView.setLoadMoreStatus(SimpleLoadMoreView.STATUS_DEFAULT);
        notifyLoadMoreChanged();
    }

    public void loadMoreFail() {
        mLoading = false;
        // The footer waits for a tap before asking again.
        mLoadMoreView.setLoadMoreStatus(SimpleLoadMoreView.STATUS_FAIL);
        notifyLoadMoreChanged();
    }

    /**
     * No more pages: the footer says so, or with gone it is removed.
     */
    public void loadMoreEnd(boolean gone) {
        mLoading = false;
        // The end status stops further requests until setData or loadMoreComplete sets it idle.
        mLoadMoreView.setLoadMoreStatus(SimpleLoadMoreView.STATUS_END);
        if (gone) {
            // Removes the footer by turning load-more off; setEnableLoadMore(true) brings it back,
            // still at the end status.
            changeLoadMore(mRequestLoadMoreListener, false);
        } else {
            notifyLoadMoreChanged();
        }
    }

    /*=============================== click listeners ===============================*/

    public interface OnItemClickListener {
        void onItemClick(BaseRecyclerAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseRecyclerAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseRecyclerAdapter adapter, BaseViewHolder holder, View view, int position);
    }

    public interface OnItemChildLongClickListener {
        void onItemChildLongClick(BaseRecyclerAdapter adapter, BaseViewHolder holder, View view, int position);
    }

    public interface OnItemHolderClickListener<T> {
        void onItemClick(BaseViewHolder holder, T item, View view, int position);
    }

    public interface OnItemHolderLongClickListener<T> {
        boolean onItemLongClick(BaseViewHolder holder, T item, View view, int position);
    }

    public interface OnItemChildHolderClickListener<T> {
        void onItemChildClick(BaseViewHolder holder, T item, View view, int position);
    }

    public interface OnItemChildHolderLongClickListener<T> {
        void onItemChildLongClick(BaseViewHolder holder, T item, View view, int position);
    }

    /**
     * An event a holder raises from one of its views, with an action code and parameters.
     */
    public interface OnItemChildClickEventListener<T> {
        void onClickEvent(BaseViewHolder holder, T item, View view, int position, int action, Map<String, Object> params);
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return mOnItemLongClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildLongClickListener getOnItemChildLongClickListener() {
        return mOnItemChildLongClickListener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        mOnItemChildLongClickListener = listener;
    }

    public OnItemHolderClickListener<T> getOnItemHolderClickListener() {
        return mOnItemHolderClickListener;
    }

    public void setOnItemHolderClickListener(OnItemHolderClickListener<T> listener) {
        mOnItemHolderClickListener = listener;
    }

    public OnItemHolderLongClickListener<T> getOnItemHolderLongClickListener() {
        return mOnItemHolderLongClickListener;
    }

    public void setOnItemHolderLongClickListener(OnItemHolderLongClickListener<T> listener) {
        mOnItemHolderLongClickListener = listener;
    }

    public OnItemChildHolderClickListener<T> getOnItemChildHolderClickListener() {
        return mOnItemChildHolderClickListener;
    }

    public void setOnItemChildHolderClickListener(OnItemChildHolderClickListener<T> listener) {
        mOnItemChildHolderClickListener = listener;
    }

    public OnItemChildHolderLongClickListener<T> getOnItemChildHolderLongClickListener() {
        return mOnItemChildHolderLongClickListener;
    }

    public void setOnItemChildHolderLongClickListener(OnItemChildHolderLongClickListener<T> listener) {
        mOnItemChildHolderLongClickListener = listener;
    }

    public OnItemChildClickEventListener<T> getOnItemChildClickEventListener() {
        return mOnItemChildClickEventListener;
    }

    public void setOnItemChildClickEventListener(OnItemChildClickEventListener<T> listener) {
        mOnItemChildClickEventListener = listener;
    }
}
