/*
 * Stand-in for the video SDK (com.easefun.polyvsdk), which no registry here serves: what a media
 * controller does for a player of type P, on-demand or live.
 */
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class PolyvMediaController<P> extends FrameLayout {

    public PolyvMediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setMediaPlayer(P player);

    public abstract void setAnchorView(View view);

    public abstract void show(int timeout);

    public abstract void show();

    public abstract void hide();

    public abstract boolean isShowing();

    /**
     * The player let go of its video.
     */
    public abstract void release();

    /**
     * The player is gone.
     */
    public abstract void destroy();
}
