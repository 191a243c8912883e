/*
 * Stand-in for the video SDK (com.easefun.polyvsdk), which no registry here serves: the base of a live player's media controller.
 */
package com.easefun.polyvsdk.live.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class PolyvLiveMediaController extends FrameLayout {

    public PolyvLiveMediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setMediaPlayer(IPolyvLiveVideoView player);

    public abstract void setAnchorView(View view);

    public abstract void show(int timeout);

    public abstract void show();

    public abstract void hide();

    public abstract boolean isShowing();

    /**
     * The player left its channel.
     */
    public abstract void release();

    /**
     * The player is gone.
     */
    public abstract void destroy();
}
