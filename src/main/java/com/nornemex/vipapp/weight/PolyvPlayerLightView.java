package com.nornemex.vipapp.weight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Shows the brightness while a gesture changes it.
 */
public class PolyvPlayerLightView extends PolyvPlayerTipView {

    public PolyvPlayerLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param brightness 0..100
     * @param end        the gesture ended
     */
    public void setViewLightValue(int brightness, boolean end) {
        // The value goes into the text as given; nothing here clamps it to 0..100.
        showTip("亮度 " + brightness + "%", end);
    }
}
