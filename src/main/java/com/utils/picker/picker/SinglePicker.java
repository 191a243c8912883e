/*
 * Shows the items on one wheel and, on submit, passes the listener the wheel's current position
 * together with the item at that position in the list.
 */
package com.utils.picker.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.utils.picker.listeners.OnItemPickListener;
import com.utils.picker.widget.WheelView;

import java.util.Arrays;
import java.util.List;

/**
 * 单项选择器：一个滚轮，确定时返回选中项及其位置
 */
public class SinglePicker<T> extends WheelPicker {
    private final List<T> items;
    /**
     * Read only in makeCenterView, so setItemMatch must be called before show to take effect.
     */
    private boolean itemMatch;
    private WheelView wheelView;
    private OnItemPickListener<T> onItemPickListener;

    public SinglePicker(Activity activity, T[] items) {
        // Arrays.asList gives a fixed-size list backed by the array.
        this(activity, Arrays.asList(items));
    }

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        this.items = items;
    }

    /**
     * The wheel fills the dialog's width, instead of being as wide as its widest item.
     */
    public void setItemMatch() {
        itemMatch = true;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // Kept so onSubmit can read the wheel's position after confirm is tapped.
        wheelView = createWheel(items);
        layout.addView(wheelView, new LinearLayout.LayoutParams(itemMatch
                ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    @Override
    protected void onSubmit() {
        if (onItemPickListener != null) {
            int index = wheelView.getCurrentItem();
            // The position comes from the wheel and the item from this list; createWheel wrapped
            // this same list, so the two match.
            onItemPickListener.onItemPicked(index, items.get(index));
        }
    }
}
