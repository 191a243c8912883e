package com.talrarel.ui.uibase.adapter.recycler.listener;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;

/**
 * <p>item的滑动的监听</p>
 *
 */
public interface OnItemSwipeListener {

    /**
     * 开始滑动
     */
    void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * 清空滑动
     */
    void clearView(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * 滑动中
     */
    void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);

    /**
     * 滑动结束
     */
    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos);
}
