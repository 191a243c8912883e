/*
 * setProgress keeps a value from 0 to 100 and invalidates the view. onDraw then splits the width
 * inside the padding into three parts: a reached bar, the percentage text with a gap on each side,
 * and an unreached bar, all centred vertically. onMeasure takes the parent's width and a height
 * that fits the taller of the text and the bar, plus the vertical padding.
 */
package com.nornemex.vipapp.weight.pb;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A horizontal progress bar with its percentage written at the end of the reached part.
 */
public class NumberProgressBar extends View {

    private static final int REACHED_COLOR = Color.rgb(66, 145, 241);
    private static final int UNREACHED_COLOR = Color.rgb(204, 204, 204);
    private static final int MAX = 100;

    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Bar thickness and the gap on each side of the text, in px, fixed from dp when the view is
     * built.
     */
    private final float mBarHeight;
    private final float mTextOffset;
    private int mProgress;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBarHeight = dp2px(2);
        mTextOffset = dp2px(3);
        mReachedPaint.setColor(REACHED_COLOR);
        mUnreachedPaint.setColor(UNREACHED_COLOR);
        mTextPaint.setColor(REACHED_COLOR);
        // The text size is 10sp, so it follows the user's font scale.
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * Values outside 0..100 are ignored.
     */
    public void setProgress(int progress) {
        if (progress < 0 || progress > MAX) {
            return;
        }
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ascent is negative, so descent minus ascent is the full text line height. That is
        // compared with the bar's height.
        int height = (int) Math.max(mTextPaint.descent() - mTextPaint.ascent(), mBarHeight)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Because MAX is 100, this integer arithmetic gives the progress itself, for example 37
        // gives "37%".
        String text = mProgress * 100 / MAX + "%";
        float textWidth = mTextPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // The text moves along a track that excludes its own width and gaps. Example: with 300px
        // between the paddings, 30px of text and 6px gaps, the track is 258px, so at 50 the text
        // starts 129px in. At 100 the text ends flush with the right edge.
        float textStart = left + (right - left - textWidth - 2 * mTextOffset) * mProgress / MAX;
        // At 0 the text starts at the left edge, so no reached bar is drawn.
        if (textStart > left) {
            canvas.drawRect(left, centerY - mBarHeight / 2, textStart, centerY + mBarHeight / 2, mReachedPaint);
        }
        // Subtracting half of descent+ascent from the centre puts the text's vertical middle on
        // the bar's centre line.
        canvas.drawText(text, textStart + mTextOffset, centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        float unreachedStart = textStart + textWidth + 2 * mTextOffset;
        // At 100 the text ends exactly at the right edge, so no unreached bar remains.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - mBarHeight / 2, right, centerY + mBarHeight / 2, mUnreachedPaint);
        }
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
