/*
 * The gesture detector is built lazily on the first intercepted event, and again whenever events
 * come from a different RecyclerView. Every event is fed to it but none is intercepted, so
 * scrolling and the rows' own touch handling carry on as usual. A single tap up or a long press
 * calls dispatch. It finds the row under the touch, turns it into a data index, and chooses
 * between the child and item targets; subclasses then get two callbacks for the gesture.
 */
package com.talrarel.ui.uibase.adapter.recycler.listener;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.talrarel.ui.uibase.adapter.BaseRecyclerAdapter;
import com.talrarel.ui.uibase.adapter.BaseViewHolder;

import java.util.Set;

/**
 * Touch listener for a RecyclerView with a BaseRecyclerAdapter, added with
 * addOnItemTouchListener. A tap or long press on a data row is reported as a child event when it
 * lands on one of the ids the holder registered (addOnClickListener / addOnLongClickListener),
 * otherwise as an item event; each goes to the adapter form and to the holder form with the item.
 * Positions are data indexes.
 */
public abstract class SimpleClickListener<T, H extends BaseViewHolder> implements RecyclerView.OnItemTouchListener {
    /**
     * The detector and the RecyclerView it was built for are kept as a pair; dispatch reads the
     * view through mRecyclerView.
     */
    private GestureDetectorCompat mGestureDetector;
    private RecyclerView mRecyclerView;

    public abstract void onItemClick(BaseRecyclerAdapter adapter, View view, int position);

    public abstract void onItemLongClick(BaseRecyclerAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position);

    public abstract void onItemChildLongClick(BaseRecyclerAdapter adapter, View view, int position);

    protected abstract void onItemHolderClick(H viewHolder, T data, View childView, int childPosition);

    protected abstract void onItemHolderLongClick(H viewHolder, T data, View childView, int childPosition);

    protected abstract void onItemHolderChildClick(H viewHolder, T data, View childView, int childPosition);

    protected abstract void onItemChildHolderLongClick(H viewHolder, T data, View childView, int childPosition);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Rebuilding on a new RecyclerView makes dispatch look up rows in the list that actually
        // produced the event.
        if (mRecyclerView != rv) {
            mRecyclerView = rv;
            mGestureDetector = new GestureDetectorCompat(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    dispatch(e, false);
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    dispatch(e, true);
                }
            });
        }
        mGestureDetector.onTouchEvent(e);
        // Returning false leaves every event to the RecyclerView and its children. As a result
        // onTouchEvent below is never called.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void dispatch(MotionEvent e, boolean longPress) {
        View itemView = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
        // A touch between rows, or on a list whose adapter is of another type, does nothing.
        if (itemView == null || !(mRecyclerView.getAdapter() instanceof BaseRecyclerAdapter)) return;
        BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) mRecyclerView.getAdapter();
        H holder = (H) mRecyclerView.getChildViewHolder(itemView);
        // This turns the row's layout position into a data index. The footer (position equal to
        // the data size) and the empty view (position 0 of empty data) fall outside the data and
        // are dropped by the next check.
        int position = holder.getLayoutPosition() - adapter.getHeaderLayoutCount();
        if (position < 0 || position >= adapter.getData().size()) return;
        T item = (T) adapter.getItem(position);
        // Taps are checked against the click ids and long presses against the long-click ids, so
        // an id registered for only one gesture is ignored for the other.
        Set<Integer> childIds = longPress ? holder.getItemChildLongClickViewIds() : holder.getChildClickViewIds();
        for (int id : childIds) {
            View child = itemView.findViewById(id);
            // The first registered view that is shown and contains the touch wins, in the set's
            // iteration order. A hidden view is skipped even when its bounds contain the point.
            if (child != null && child.isShown() && isTouched(child, e)) {
                if (longPress) {
                    onItemChildLongClick(adapter, child, position);
                    onItemChildHolderLongClick(holder, item, child, position);
                } else {
                    onItemChildClick(adapter, child, position);
                    onItemHolderChildClick(holder, item, child, position);
                }
                // Returning here makes the child event replace the item event rather than add to
                // it.
                return;
            }
        }
        if (longPress) {
            onItemLongClick(adapter, itemView, position);
            onItemHolderLongClick(holder, item, itemView, position);
        } else {
            onItemClick(adapter, itemView, position);
            onItemHolderClick(holder, item, itemView, position);
        }
    }

    /**
     * Raw event coordinates are screen-based, like getLocationOnScreen, so both sides share one
     * frame. getX and getY would be relative to the RecyclerView instead.
     */
    private boolean isTouched(View view, MotionEvent e) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // All edges count as inside. For example, a 50x40 view at screen (100,200) accepts a raw
        // touch at (150,240).
        return e.getRawX() >= location[0] && e.getRawX() <= location[0] + view.getWidth()
                && e.getRawY() >= location[1] && e.getRawY() <= location[1] + view.getHeight();
    }
}
