/*
 * Stand-in for the video SDK (com.easefun.polyvsdk), which no registry here serves: the live
 * player. It renders nothing: given an account and a channel it joins the stream after a load
 * time and plays until paused; a tap shows or hides its media controller.
 */
package com.easefun.polyvsdk.live.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class PolyvLiveVideoView extends FrameLayout implements IPolyvLiveVideoView {
    private static final int LOAD_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable join = () -> playing = true;
    private PolyvLiveMediaController mediaController;
    private String channelId;
    private boolean playing;

    public PolyvLiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaController(PolyvLiveMediaController controller) {
        mediaController = controller;
    }

    /**
     * Joins the channel's stream; an empty account or channel is not joined.
     *
     * @param isRecord the channel's recording rather than its live stream: the stand-in serves
     *                 both alike
     */
    public void setLivePlay(String userId, String channelId, boolean isRecord) {
        release();
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(channelId)) {
            this.channelId = channelId;
            handler.postDelayed(join, LOAD_MS);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        playing = false;
    }

    /**
     * Plays the joined stream again.
     */
    public void onStart() {
        playing = channelId != null;
    }

    public void destroy() {
        release();
        if (mediaController != null) {
            mediaController.destroy();
        }
    }

    private void release() {
        handler.removeCallbacks(join);
        channelId = null;
        playing = false;
        if (mediaController != null) {
            mediaController.release();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mediaController != null) {
            if (mediaController.isShowing()) {
                mediaController.hide();
            } else {
                mediaController.show();
            }
        }
        return true;
    }
}
