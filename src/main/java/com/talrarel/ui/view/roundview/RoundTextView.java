/*
 * Replaces a plain colour background with a GradientDrawable of the same colour whose corner
 * radius is half the view's height, and updates the radius of an existing GradientDrawable, each
 * time the size changes. Other background types are left as they are.
 */
package com.talrarel.ui.view.roundview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView whose plain colour background is drawn with fully rounded ends (corner radius half the
 * height).
 */
public class RoundTextView extends AppCompatTextView {

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RoundTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Drawable background = getBackground();
        // After the first swap the background is a GradientDrawable, so later size changes take
        // the second branch.
        if (background instanceof ColorDrawable) {
            GradientDrawable round = new GradientDrawable();
            round.setColor(((ColorDrawable) background).getColor());
            // Half the height makes each short end a semicircle; a 48px tall view gets a 24px
            // radius.
            round.setCornerRadius(h / 2f);
            setBackground(round);
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setCornerRadius(h / 2f);
        }
    }
}
