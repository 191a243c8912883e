/*
 * TextView whose every constructor ends in the three-argument one, which sets the custom typeface
 * after the styled attributes are applied.
 */
package com.talrarel.ui.uibase.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.talrarel.ui.uibase.utils.UIBaseCompat;

/**
 * TextView drawn in the library's custom typeface.
 */
public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, @Nullable AttributeSet attrs) {
        // Passing textViewStyle keeps the theme's default text style, as a plain TextView would.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FontTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(UIBaseCompat.getCustomTypeFace(context));
    }
}
