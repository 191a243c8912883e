/*
 * Stand-in for the video SDK (com.easefun.polyvsdk), which no registry here serves: the base of a
 * live player's media controller.
 */
package com.easefun.polyvsdk.live.video;

import android.content.Context;
import android.util.AttributeSet;

import com.easefun.polyvsdk.video.PolyvMediaController;

public abstract class PolyvLiveMediaController extends PolyvMediaController<IPolyvLiveVideoView> {

    public PolyvLiveMediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
