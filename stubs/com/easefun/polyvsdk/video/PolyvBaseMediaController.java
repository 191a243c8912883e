/*
 * Stand-in for the video SDK (com.easefun.polyvsdk), which no registry here serves: the base of an
 * on-demand player's media controller.
 */
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.util.AttributeSet;

public abstract class PolyvBaseMediaController extends PolyvMediaController<IPolyvVideoView> {

    public PolyvBaseMediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
