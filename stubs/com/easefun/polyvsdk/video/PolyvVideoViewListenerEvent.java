/*
 * Stand-in for the video SDK (com.easefun.polyvsdk), which no registry here serves: the player's
 * listeners and the touch gestures it reports. A vertical drag on the left or right half reports
 * left/right up or down, a horizontal drag swipe left or right, each step with start on the first
 * and end when the finger lifts; a tap reports a click.
 */
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.video.listener.IPolyvOnErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener;

public class PolyvVideoViewListenerEvent extends FrameLayout {
    protected IPolyvOnPreparedListener2 onPreparedListener;
    protected IPolyvOnVideoPlayErrorListener2 onVideoPlayErrorListener;
    private IPolyvOnGestureListener leftUp, leftDown, rightUp, rightDown, swipeLeft, swipeRight, click;
    private boolean needGestureDetector;
    /**
     * The gesture under way, null between gestures.
     */
    private IPolyvOnGestureListener current;
    private boolean vertical;
    private final GestureDetector detector;

    public PolyvVideoViewListenerEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                current = null;
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                report(click, true, true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent down, MotionEvent move, float dx, float dy) {
                boolean start = current == null;
                if (start) {
                    vertical = Math.abs(dy) > Math.abs(dx);
                }
                boolean left = down.getX() < getWidth() / 2f;
                if (vertical) {
                    current = dy > 0 ? (left ? leftUp : rightUp) : (left ? leftDown : rightDown);
                } else {
                    current = dx > 0 ? swipeLeft : swipeRight;
                }
                report(current, start, false);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!needGestureDetector) {
            return super.onTouchEvent(event);
        }
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && current != null) {
            report(current, false, true);
            current = null;
        }
        return true;
    }

    private static void report(IPolyvOnGestureListener listener, boolean start, boolean end) {
        if (listener != null) {
            listener.callback(start, end);
        }
    }

    public void setNeedGestureDetector(boolean need) {
        needGestureDetector = need;
    }

    public void setOnPreparedListener(IPolyvOnPreparedListener2 listener) {
        onPreparedListener = listener;
    }

    /**
     * The stand-in's renderer has no decoder that could fail, so this listener is never called.
     */
    public void setOnErrorListener(IPolyvOnErrorListener2 listener) {
    }

    /**
     * The stand-in's stream has no status codes to report, so this listener is never called.
     */
    public void setOnVideoStatusListener(IPolyvOnVideoStatusListener listener) {
    }

    public void setOnVideoPlayErrorListener(IPolyvOnVideoPlayErrorListener2 listener) {
        onVideoPlayErrorListener = listener;
    }

    public void setOnGestureLeftUpListener(IPolyvOnGestureListener listener) {
        leftUp = listener;
    }

    public void setOnGestureLeftDownListener(IPolyvOnGestureListener listener) {
        leftDown = listener;
    }

    public void setOnGestureRightUpListener(IPolyvOnGestureListener listener) {
        rightUp = listener;
    }

    public void setOnGestureRightDownListener(IPolyvOnGestureListener listener) {
        rightDown = listener;
    }

    public void setOnGestureSwipeLeftListener(IPolyvOnGestureListener listener) {
        swipeLeft = listener;
    }

    public void setOnGestureSwipeRightListener(IPolyvOnGestureListener listener) {
        swipeRight = listener;
    }

    public void setOnGestureClickListener(IPolyvOnGestureListener listener) {
        click = listener;
    }
}
