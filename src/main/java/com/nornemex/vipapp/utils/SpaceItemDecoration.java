/*
 * RecyclerView decoration that puts a fixed gap in pixels under every item.
 */
package com.nornemex.vipapp.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表间距: leaves the given gap (px) below each item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public SpaceItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last item also gets the gap; the other sides keep the offsets RecyclerView passed
        // in.
        outRect.bottom = mSpace;
    }
}
