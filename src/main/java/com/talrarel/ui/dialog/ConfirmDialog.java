/*
 * A confirmation dialog built on BaseDialog. getLayoutId supplies the layout. initView looks up
 * the title, the content and the three button views, routes every button to this class's onClick,
 * makes the dialog non-cancelable and sets its window animation. onClick dismisses the dialog
 * before it notifies the DialogClickListener, so the callback runs while the dialog is already
 * closing. Each setter changes its view only when that field is non-null, so a call made before
 * initView has filled the fields is ignored without error.
 */
package com.talrarel.ui.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrarel.ui.dialog.base.BaseDialog;
import com.talrarel.ui.uibase.R;
import com.talrarel.ui.uibase.utils.LocalDisplay;

public class ConfirmDialog extends BaseDialog implements View.OnClickListener {
    /**
     * These stay null until initView assigns them, which is why every setter checks its own field
     * before using it.
     */
    private TextView titleTv, contentTv, leftBtn, rightBtn, dialogBottomBtn;
    /**
     * Optional. When it is null, a button press still dismisses the dialog but notifies no one.
     */
    private DialogClickListener listener;

    protected ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    protected void initView() {
        titleTv = (TextView) findViewById(R.id.dialog_confirm_title);
        contentTv = (TextView) findViewById(R.id.dialog_confirm_content);
        leftBtn = (TextView) findViewById(R.id.dialog_confirm_left_btn);
        rightBtn = (TextView) findViewById(R.id.dialog_confirm_right_btn);
        dialogBottomBtn = (TextView) findViewById(R.id.dialog_bottom_btn);
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        dialogBottomBtn.setOnClickListener(this);
        // With cancelable false, the back key does not close the dialog, so closing normally goes
        // through the buttons and reaches the listener.
        mDialog.setCancelable(false);

        //一开始就设置好 windowAnimation 就不会有默认的动画了
        mDialog.getWindow().setWindowAnimations(R.style.anim_dialog);
    }

    /**
     * This can be set or replaced at any time, because onClick reads the field when the click
     * happens rather than when the view is built.
     */
    public void setListener(DialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id. Each branch dismisses first and then calls the matching
        // callback, and a view with any other id does nothing.
        if (v.getId() == R.id.dialog_confirm_left_btn) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (listener != null) {
                listener.onLeftBtnClick();
            }
        } else if (v.getId() == R.id.dialog_confirm_right_btn) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (listener != null) {
                listener.onRightBtnClick();
            }
        } else if (v.getId() == R.id.dialog_bottom_btn) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (listener != null) {
                listener.onBottomBtnClick();
            }
        }

    }

    /**
     * 设置对话框标题
     *
     * @param titleResId 标题的资源id
     */
    public void setTitle(int titleResId) {
        if (titleTv != null) {
            titleTv.setText(titleResId);
        }
    }

    public void setTitle(String title) {
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    /**
     * 设置对话框内容
     *
     * @param resId 内容的资源id
     */
    public void setContent(int resId) {
        if (contentTv != null) {
            contentTv.setText(resId);
        }
    }

    public void setContentSize(float size){
        if(contentTv != null){
            // The size is read as sp, so 14 gives 14sp, which scales with the user's font-size
            // setting.
            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public void setContentColor(int color){
        if(contentTv != null){
            contentTv.setTextColor(color);
        }
    }

    public void setContentMargin(int top, int bottom){
        if(contentTv != null){
            // The cast requires the content view's parent in dialog_confirm to be a LinearLayout.
            // Any other parent type would throw ClassCastException here.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentTv.getLayoutParams();
            // Only the top and bottom margins change, and those values are given in dp and
            // converted to pixels. The left and right margins keep their current pixel values, so
            // setContentMargin(8, 12) changes only the vertical spacing.
            params.setMargins(params.leftMargin, LocalDisplay.dp2px(top), params.rightMargin, LocalDisplay.dp2px(bottom));
            // Reassigning the params requests a new layout, so the changed margins take effect.
            contentTv.setLayoutParams(params);
        }
    }

    /**
     * 设置标题是否可见性
     *
     * @param visibility 可见性，如 View.VISIBLE、View.GONE
     */
    public void setTitleVisibility(int visibility) {
        // View.GONE also frees the title's space in the layout, while View.INVISIBLE keeps the
        // space.
        if (titleTv != null) {
            titleTv.setVisibility(visibility);
        }
    }

    /**
     * 设置左边按钮是否可见性
     *
     * @param visibility 可见性，如 View.VISIBLE、View.GONE
     */
    public void setLeftBtnVisibility(int visibility) {
        if (leftBtn != null) {
            leftBtn.setVisibility(visibility);
        }
    }

    /**
     * 设置右边按钮是否可见性
     *
     * @param visibility 可见性，如 View.VISIBLE、View.GONE
     */
    public void setRightBtnVisibility(int visibility) {
        if (rightBtn != null) {
            rightBtn.setVisibility(visibility);
        }
    }

    /**
     * 设置底部按钮是否可见性
     *
     * @param visibility 可见性，如 View.VISIBLE、View.GONE
     */
    public void setBottomBtnVisibility(int visibility) {
        // The bottom button is separate from the left and right pair, and a press on it reaches
        // onBottomBtnClick.
        if (dialogBottomBtn != null) {
            dialogBottomBtn.setVisibility(visibility);
        }
    }

    /**
     * 设置对话框内容
     *
     * @param content 内容文本
     */
    public void setContent(CharSequence content) {
        if (contentTv != null) {
            contentTv.setText(content);
        }
    }

    /**
     * 设置左边按钮的文案
     *
     * @param resId 左边按钮的资源id
     */
    public void setLeftBtn(int resId) {
        if (leftBtn != null) {
            leftBtn.setText(resId);
        }
    }

    /**
     * 设置右边按钮的文案
     *
     * @param resId 右边按钮的资源id
     */
    public void setRightBtn(int resId) {
        if (rightBtn != null) {
            rightBtn.setText(resId);
        }
    }

    /**
     * 设置左边按钮的文案
     *
     * @param btnText 左边按钮的资源字符串
     */
    public void setLeftBtn(String btnText) {
        if (leftBtn != null) {
            leftBtn.setText(btnText);
        }
    }

    /**
     * 设置右边按钮的文案
     *
     * @param btnText 右边按钮的资源字符串
     */
    public void setRightBtn(String btnText) {
        if (rightBtn != null) {
            rightBtn.setText(btnText);
        }
    }

    /**
     * 设置底部按钮的文案
     *
     * @param resId 底部按钮的资源id
     */
    public void setBottomBtn(int resId) {
        if (dialogBottomBtn != null) {
            dialogBottomBtn.setText(resId);
        }
    }

    /**
     * 设置底部按钮的文案
     *
     * @param btnText 底部按钮的资源字符串
     */
    public void setBottomBtn(String btnText) {
        if (dialogBottomBtn != null) {
            dialogBottomBtn.setText(btnText);
        }
    }
}
