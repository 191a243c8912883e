package com.talrarel.ui.common.span;

import android.support.annotation.ColorRes;
import android.text.style.ClickableSpan;

/**
 * One piece of styled text for SpanStrUtil: its text, a colour resource (0 for none), an absolute
 * size in px (0 for none) and an optional click span.
 */
public class SpanStr {
    private final String text;
    private final int color;
    private final int size;
    private final ClickableSpan clickableSpan;

    public SpanStr(String text, @ColorRes int color, int size, ClickableSpan clickableSpan) {
        this.text = text;
        // A colour resource id, not an ARGB value, so it has to be resolved through resources; 0
        // means none, as does 0 for size.
        this.color = color;
        this.size = size;
        this.clickableSpan = clickableSpan;
    }

    public String getText() {
        return text;
    }

    @ColorRes
    public int getColor() {
        return color;
    }

    public int getSize() {
        return size;
    }

    public ClickableSpan getClickableSpan() {
        return clickableSpan;
    }
}
