package com.talrarel.ui.uibase.adapter.recycler.listener;

import android.support.v7.widget.RecyclerView;

/**
 * <p>拖拽的监听</p>
 *
 */
public interface OnItemDragListener {

    /**
     * 开始拖动
     */
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * 移动中
     */
    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    /**
     * 结束拖动
     */
    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
