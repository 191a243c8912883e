/*
 * Fluent wrapper over SpannableStringBuilder: each append records where its piece starts, so a
 * color set right after covers only that piece.
 */
package com.nornemex.vipapp.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Builds a text piece by piece; a style applies to the piece appended last.
 */
public class SpannableStringUtils {

    public static Builder getBuilder(CharSequence text) {
        return new Builder().append(text);
    }

    public static class Builder {
        private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        /**
         * Offset where the latest append began; setForegroundColor spans from here to the current
         * end.
         */
        private int mStart;

        public Builder append(CharSequence text) {
            mStart = mBuilder.length();
            mBuilder.append(text);
            return this;
        }

        public Builder setForegroundColor(int color) {
            // getBuilder("Price: ").append("10").setForegroundColor(c) colors offsets 7 to 9 only;
            // EXCLUSIVE_EXCLUSIVE keeps text appended later from taking the color.
            mBuilder.setSpan(new ForegroundColorSpan(color), mStart, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpannableStringBuilder create() {
            // Returns the live builder, so later appends change text already handed out.
            return mBuilder;
        }
    }
}
