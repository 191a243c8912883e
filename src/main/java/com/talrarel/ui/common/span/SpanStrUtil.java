/*
 * Builds a SpannableString whose leading characters are styled in consecutive segments. Each
 * SpanStr gives one segment's text, color resource, pixel size and optional click handler.
 */
package com.talrarel.ui.common.span;

import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import com.talrarel.ui.common.Core;

public class SpanStrUtil {

    public static SpannableString getSpannableString(String text, SpanStr... pair) {

        if (TextUtils.isEmpty(text)) {
            return new SpannableString("");
        }
        SpannableString spannableString = new SpannableString(text);

        if (pair == null || pair.length == 0) {
            return spannableString;
        }

        // Segments are laid end to end from index 0: for the text "Hello World" with segments
        // "Hello" and " World", the spans cover 0..5 and 5..11. Segment texts are only measured,
        // never compared with text, and their summed length must not exceed the length of text.
        int start = 0;
        for (int i = 0; i < pair.length; i++) {
            String txt = pair[i].getText();
            int color = pair[i].getColor();
            int size = pair[i].getSize();
            ClickableSpan clickableSpan = pair[i].getClickableSpan();
            int end = start + txt.length();
            // A size of 0 or below applies no size span; otherwise AbsoluteSizeSpan treats it as
            // pixels.
            if (size > 0) {
                spannableString.setSpan(new AbsoluteSizeSpan(size), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (clickableSpan != null) {
                spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // color is a color resource id resolved through Core.getContext(); 0 or a negative
            // value leaves the segment uncolored.
            if (color > 0) {
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(Core.getContext(), color)),
                        start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            start = start + txt.length();
        }
        return spannableString;
    }
}
