/*
 * ViewGroup that builds one TextView tag per string and places the tags left to right, wrapping to
 * a new line when the next tag would pass the right edge. The style setters only store values, and
 * setFlowLayout reads them when it creates tags, so they must be called before it. onMeasure and
 * onLayout walk the children with the same wrapping rule, so the measured height fits the lines
 * laid out. The spacing and padding setters take dp and store pixels.
 */
package com.nornemex.vipapp.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 流式布局: shows texts as tags that wrap onto new lines; a tap hands the tag's text on.
 */
public class FlowLayout extends ViewGroup {

    /**
     * In sp; applied with COMPLEX_UNIT_SP.
     */
    private float mTextSize = 14;
    /**
     * Starts at 0, a fully transparent color, so tag text cannot be seen until setTextColor is
     * called.
     */
    private int mTextColor;
    private int mTagBackgroundResId;
    private int mHorizontalSpacing;
    private int mVerticalSpacing;
    private int mTextPaddingH;
    private int mTextPaddingV;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextSize(float sp) {
        mTextSize = sp;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    /**
     * The background of the tags, not of the layout.
     */
    @Override
    public void setBackgroundResource(int resId) {
        // Stored for the tags only; 0 leaves them without a background.
        mTagBackgroundResId = resId;
    }

    public void setHorizontalSpacing(int dp) {
        mHorizontalSpacing = dp2px(dp);
    }

    public void setVerticalSpacing(int dp) {
        mVerticalSpacing = dp2px(dp);
    }

    public void setTextPaddingH(int dp) {
        mTextPaddingH = dp2px(dp);
    }

    public void setTextPaddingV(int dp) {
        mTextPaddingV = dp2px(dp);
    }

    /**
     * Replaces the tags with the given texts.
     */
    public void setFlowLayout(List<String> texts, OnItemClickListener listener) {
        // Tags from an earlier call are dropped.
        removeAllViews();
        for (String text : texts) {
            TextView tag = new TextView(getContext());
            tag.setText(text);
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
            tag.setTextColor(mTextColor);
            if (mTagBackgroundResId != 0) {
                tag.setBackgroundResource(mTagBackgroundResId);
            }
            tag.setPadding(mTextPaddingH, mTextPaddingV, mTextPaddingH, mTextPaddingV);
            // A null listener fails only when a tag is tapped.
            tag.setOnClickListener(v -> listener.onItemClick(text));
            addView(tag);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width that tags can use, without the layout's padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // x > 0 keeps a tag wider than the line on its own line instead of leaving an empty
            // line above it. With width 300, tags 120 wide and spacing 10, x runs 0, 130, 260, and
            // the third tag wraps because 260 + 120 > 300.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                height += lineHeight + mVerticalSpacing;
                x = 0;
                lineHeight = 0;
            }
            // x includes the spacing after each tag, so the wrap test counts the gap before the
            // next tag.
            x += child.getMeasuredWidth() + mHorizontalSpacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // The last line's height is added here, since only wraps add it inside the loop.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // Width always takes the full size of the spec, even for wrap_content; height is resolved
        // against its spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right limit in the layout's own coordinates, inside its right padding.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            // The same wrapping rule as onMeasure, shifted by the left padding.
            if (x > getPaddingLeft() && x + w > maxRight) {
                y += lineHeight + mVerticalSpacing;
                x = getPaddingLeft();
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + mHorizontalSpacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    private int dp2px(int dp) {
        // The float is truncated, so 5dp at density 1.5 gives 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public interface OnItemClickListener {
        void onItemClick(String text);
    }
}
