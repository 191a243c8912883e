package com.nornemex.vipapp.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Resizes an activity's content above the soft keyboard, as adjustResize does, also while the
 * window is full screen, where adjustResize does nothing.
 */
public class WindowSoftModeAdjustResizeExecutor {
    private final View mContent;
    private int mLastVisibleHeight;

    private WindowSoftModeAdjustResizeExecutor(Activity activity) {
        ViewGroup frame = activity.findViewById(android.R.id.content);
        // The activity's own layout is the first child of the content frame, so this must run
        // after setContentView.
        mContent = frame.getChildAt(0);
        // The listener keeps this instance alive as long as the view tree lives, so nothing else
        // needs to hold it.
        mContent.getViewTreeObserver().addOnGlobalLayoutListener(this::resize);
    }

    public static void assistActivity(Activity activity) {
        new WindowSoftModeAdjustResizeExecutor(activity);
    }

    private void resize() {
        Rect visible = new Rect();
        mContent.getWindowVisibleDisplayFrame(visible);
        int visibleHeight = visible.height();
        // The layout that requestLayout causes gives the same height and stops here, so resizing
        // does not repeat.
        if (visibleHeight == mLastVisibleHeight) {
            return;
        }
        mLastVisibleHeight = visibleHeight;
        // The root view's height includes the part the keyboard covers.
        int windowHeight = mContent.getRootView().getHeight();
        // A keyboard takes more than a quarter of the window; anything less is a bar.
        boolean keyboardShown = windowHeight - visibleHeight > windowHeight / 4;
        // A 1920 px window with 1100 px visible: 820 > 480, so the content is made 1100 px high.
        mContent.getLayoutParams().height = keyboardShown ? visibleHeight : ViewGroup.LayoutParams.MATCH_PARENT;
        mContent.requestLayout();
    }
}
