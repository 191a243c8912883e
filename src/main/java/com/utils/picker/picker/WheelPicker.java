/*
 * Builds a bottom dialog whose header holds a cancel and a confirm button over a thin divider,
 * with the subclass's wheels below. show makes a new dialog and calls makeCenterView each time, so
 * colours set before show apply to the divider, the confirm text and every wheel made through
 * createWheel. Confirm closes the dialog and then calls onSubmit, which reads the positions the
 * wheels were left at; cancel only closes it.
 */
package com.utils.picker.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.ColorInt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.utils.picker.adapter.ArrayWheelAdapter;
import com.utils.picker.widget.WheelView;

import java.util.List;

/**
 * 底部弹出的滚轮选择框：顶部“取消”“确定”，中间为子类的滚轮
 */
public abstract class WheelPicker {
    protected final Activity activity;
    /**
     * Default colours as ARGB ints; the setters change them for the next show.
     */
    private int lineColor = 0xFFDDDDDD;
    private int submitTextColor = 0xFF333333;
    private int selectedTextColor = 0xFF333333;
    private int unSelectedTextColor = 0xFF999999;

    public WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setLineColor(@ColorInt int color) {
        lineColor = color;
    }

    public void setSubmitTextColor(@ColorInt int color) {
        submitTextColor = color;
    }

    public void setSelectedTextColor(@ColorInt int color) {
        selectedTextColor = color;
    }

    public void setUnSelectedTextColor(@ColorInt int color) {
        unSelectedTextColor = color;
    }

    /**
     * The wheels of this picker, built each time the dialog is shown.
     */
    protected abstract View makeCenterView();

    /**
     * Called when "确定" is tapped: hands the shown items to the listener.
     */
    protected abstract void onSubmit();

    /**
     * A wheel over the list, in this picker's colours.
     */
    protected <T> WheelView createWheel(List<T> items) {
        WheelView wheel = new WheelView(activity);
        wheel.setAdapter(new ArrayWheelAdapter<>(items));
        wheel.setTextColor(selectedTextColor, unSelectedTextColor);
        wheel.setLineColor(lineColor);
        return wheel;
    }

    public void show() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = new LinearLayout(activity);
        header.addView(makeButton("取消", 0xFF666666, v -> dialog.dismiss()));
        // A zero-width view with weight 1 takes the spare width, pushing cancel to the left end
        // and confirm to the right.
        header.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1f));
        header.addView(makeButton("确定", submitTextColor, v -> {
            // Dismiss comes before onSubmit, so the listener runs with the dialog already closing.
            dialog.dismiss();
            onSubmit();
        }));
        root.addView(header);
        View line = new View(activity);
        line.setBackgroundColor(lineColor);
        root.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        root.addView(makeCenterView());
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // The window sits at the bottom at full width and content height, sliding in with the
        // platform's input-method animation.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(android.R.style.Animation_InputMethod);
        dialog.show();
    }

    private TextView makeButton(String text, int color, View.OnClickListener listener) {
        TextView button = new TextView(activity);
        // 16dp in pixels for this screen, e.g. 32px at density 2; the vertical padding is half of
        // that.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                activity.getResources().getDisplayMetrics());
        button.setPadding(padding, padding / 2, padding, padding / 2);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(color);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }
}
