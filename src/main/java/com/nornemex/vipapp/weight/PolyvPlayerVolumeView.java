package com.nornemex.vipapp.weight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Shows the volume while a gesture changes it.
 */
public class PolyvPlayerVolumeView extends PolyvPlayerTipView {

    public PolyvPlayerVolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param volume 0..100
     * @param end    the gesture ended
     */
    public void setViewVolumeValue(int volume, boolean end) {
        // The value goes into the text as given; nothing here clamps it to 0..100.
        showTip("音量 " + volume + "%", end);
    }
}
