/*
 * Draws the adapter's items as rows of a vertical wheel, with the middle row between two lines as
 * the selection, and scrolls by a single offset in pixels. Touch moves change the offset directly;
 * on release a fast enough gesture starts a fling, and mScrollTask runs each animation frame until
 * the scroller ends, then snaps to the nearest row and reports it. setCurrentItem and setAdapter
 * jump without reporting, so the listener hears only of rows reached by the user's scrolling.
 */
package com.utils.picker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.utils.picker.adapter.WheelAdapter;
import com.utils.picker.common.AppConfig;
import com.utils.picker.listeners.OnSingleWheelListener;
import com.utils.picker.model.IPickerViewData;

/**
 * 滚轮：上下拖动或快速滑动选择一项，松手后停在最近的一项上
 */
public class WheelView extends View {
    //可见行数（奇数，中间一行为选中项）
    private static final int VISIBLE_ITEMS = 5;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private final OverScroller mScroller;
    /**
     * Row height 40dp and side padding 16dp, converted to pixels once for this screen.
     */
    private final int mItemHeight;
    private final int mPadding;
    /**
     * Platform fling thresholds: slower releases only snap, faster ones are capped at mMaxFling.
     */
    private final int mMinFling;
    private final int mMaxFling;
    //文字基线到行中心的距离
    private final float mTextCenterOffset;
    private VelocityTracker mTracker;
    private WheelAdapter<?> mAdapter;
    //滚动距离：mOffset == i * mItemHeight 时第i项居中
    private int mOffset;
    private float mLastY;
    private int mSelectedColor;
    private int mUnSelectedColor;
    /**
     * Last index reported or set; reportSelected stays quiet while the settled row equals it.
     */
    private int mReported;
    private OnSingleWheelListener mListener;

    /**
     * Moves the wheel on with the scroller, then settles it on the nearest item and reports it.
     */
    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            // While the fling runs, each new position goes through setOffset and is clamped.
            if (mScroller.computeScrollOffset()) {
                setOffset(mScroller.getCurrY());
                postOnAnimation(this);
            } else if (mOffset != getCurrentItem() * mItemHeight) {
                mScroller.startScroll(0, mOffset, 0, getCurrentItem() * mItemHeight - mOffset);
                postOnAnimation(this);
            } else {
                reportSelected();
            }
        }
    };

    public WheelView(Context context) {
        super(context);
        mScroller = new OverScroller(context);
        mItemHeight = dp(40);
        mPadding = dp(16);
        ViewConfiguration config = ViewConfiguration.get(context);
        mMinFling = config.getScaledMinimumFlingVelocity();
        mMaxFling = config.getScaledMaximumFlingVelocity();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Half of ascent plus descent; subtracting it from a row's centre y gives the baseline
        // that puts the text's middle on that centre.
        mTextCenterOffset = (fm.ascent + fm.descent) / 2;
        mLinePaint.setStrokeWidth(1);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Text shown for an item: its picker text when it has one, else its toString().
     */
    private static String textOf(Object item) {
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                : String.valueOf(item);
    }

    /**
     * Shows the adapter's items and moves to the first one.
     */
    public void setAdapter(WheelAdapter<?> adapter) {
        mAdapter = adapter;
        // The old offset may not fit the new item count, so the wheel goes back to item 0 without
        // reporting it.
        setCurrentItem(0);
        // Width depends on the widest item, so a new adapter needs a new measure.
        requestLayout();
    }

    public void setTextColor(int selectedColor, int unSelectedColor) {
        mSelectedColor = selectedColor;
        mUnSelectedColor = unSelectedColor;
        invalidate();
    }

    public void setLineColor(int color) {
        mLinePaint.setColor(color);
        invalidate();
    }

    /**
     * Called when the wheel comes to rest on another item than before.
     */
    public void setOnWheelListener(OnSingleWheelListener listener) {
        mListener = listener;
    }

    public void setCurrentItem(int index) {
        // Ends a running fling so its next step does not overwrite the new offset.
        mScroller.forceFinished(true);
        mOffset = index * mItemHeight;
        mReported = index;
        invalidate();
    }

    /**
     * The item nearest the middle line.
     */
    public int getCurrentItem() {
        // Rounds to the nearest row and clamps; with no items count() - 1 is -1 and the result is
        // 0.
        int index = Math.round(mOffset / (float) mItemHeight);
        return Math.max(0, Math.min(index, count() - 1));
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private void setOffset(int offset) {
        // Keeps the offset between the first and last row; with no items the upper bound is
        // negative and max makes it 0.
        mOffset = Math.max(0, Math.min(offset, (count() - 1) * mItemHeight));
        invalidate();
    }

    private void reportSelected() {
        int index = getCurrentItem();
        // A wheel with no items never reports, since there is no item to read.
        if (index == mReported || count() == 0) {
            return;
        }
        mReported = index;
        String text = textOf(mAdapter.getItem(index));
        if (AppConfig.DEBUG_ENABLE) {
            Log.d(AppConfig.DEBUG_TAG, "wheeled " + index + ": " + text);
        }
        if (mListener != null) {
            mListener.onWheeled(index, text);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        for (int i = 0; i < count(); i++) {
            // Width fits the widest item's text plus padding on both sides; resolveSize lets an
            // exact or smaller limit from the parent override it.
            width = Math.max(width, (int) mTextPaint.measureText(textOf(mAdapter.getItem(i))));
        }
        setMeasuredDimension(resolveSize(width + 2 * mPadding, widthMeasureSpec),
                resolveSize(mItemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        // First row to draw, one above the visible ones: offset 200 with 40px rows gives 5 - 2 - 1
        // = 2, and the loop draws through index 8, covering the partly shown rows at the edges.
        int top = mOffset / mItemHeight - VISIBLE_ITEMS / 2 - 1;
        int current = getCurrentItem();
        for (int i = Math.max(0, top); i < Math.min(count(), top + VISIBLE_ITEMS + 2); i++) {
            // Row i's centre sits i * mItemHeight - mOffset from the view's middle, so the row at
            // mOffset / mItemHeight is centred.
            float y = centerY + i * mItemHeight - mOffset - mTextCenterOffset;
            mTextPaint.setColor(i == current ? mSelectedColor : mUnSelectedColor);
            canvas.drawText(textOf(mAdapter.getItem(i)), getWidth() / 2f, y, mTextPaint);
        }
        // The two lines mark the top and bottom of the middle row.
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mLinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // One tracker spans a gesture from down until up or cancel, when it is recycled.
        if (mTracker == null) {
            mTracker = VelocityTracker.obtain();
        }
        mTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The finger takes the wheel over from a scroll still running.
                removeCallbacks(mScrollTask);
                mScroller.forceFinished(true);
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging up (y falling) raises the offset and brings later items to the middle.
                setOffset(mOffset + Math.round(mLastY - event.getY()));
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTracker.computeCurrentVelocity(1000, mMaxFling);
                int velocity = (int) mTracker.getYVelocity();
                mTracker.recycle();
                mTracker = null;
                if (Math.abs(velocity) > mMinFling) {
                    // Velocity is negated because a finger moving down should scroll back to
                    // earlier items; the bounds keep the fling within the item range.
                    mScroller.fling(0, mOffset, 0, -velocity, 0, 0, 0, (count() - 1) * mItemHeight);
                }
                // Removed first so only one task is queued; it also snaps when no fling started.
                removeCallbacks(mScrollTask);
                postOnAnimation(mScrollTask);
                break;
        }
        // Returning true for every event, down included, keeps the rest of the gesture coming to
        // this view.
        return true;
    }
}
