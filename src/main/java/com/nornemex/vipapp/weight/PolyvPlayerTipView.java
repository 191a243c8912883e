package com.nornemex.vipapp.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A note over the player while a gesture changes something; it goes shortly after the gesture
 * ends.
 */
@SuppressLint("AppCompatCustomView")
abstract class PolyvPlayerTipView extends TextView {
    private static final int HIDE_DELAY = 500;
    private final Runnable mHide = () -> setVisibility(GONE);

    PolyvPlayerTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Hidden until the first gesture shows it.
        setVisibility(GONE);
    }

    void showTip(String text, boolean end) {
        // Drops a hide still pending from an earlier gesture end, so it cannot hide this tip.
        removeCallbacks(mHide);
        setText(text);
        setVisibility(VISIBLE);
        if (end) {
            // Only the gesture's end schedules the hide, 500 ms later; during the gesture the tip
            // stays.
            postDelayed(mHide, HIDE_DELAY);
        }
    }
}
