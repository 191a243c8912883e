package com.nornemex.vipapp.weight;

import android.content.Context;
import android.util.AttributeSet;

import com.nornemex.vipapp.utils.TimerUtils;

/**
 * Shows where a swipe will seek to.
 */
public class PolyvPlayerProgressView extends PolyvPlayerTipView {
    private int mMax;

    public PolyvPlayerProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The video's length in ms, the farthest a swipe can seek.
     */
    public void setViewMaxValue(int max) {
        mMax = max;
    }

    /**
     * @param position the target in ms; below 0 means the start
     * @param forward  seeking forward rather than back
     */
    public void setViewProgressValue(int position, int duration, boolean end, boolean forward) {
        // Clamped to 0..mMax, e.g. with mMax 60000 a target of -500 becomes 0 and 70000 becomes
        // 60000. Until setViewMaxValue is called mMax is 0, so every target becomes 0.
        int target = Math.max(0, Math.min(position, mMax));
        showTip((forward ? "快进 " : "快退 ") + TimerUtils.generateTime(target) + " / " + TimerUtils.generateTime(duration), end);
    }
}
