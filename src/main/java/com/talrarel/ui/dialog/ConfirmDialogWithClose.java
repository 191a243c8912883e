/*
 * A confirmation dialog with an image close button in place of a bottom text button. initView
 * wires the close image and the left and right buttons to onClick. onClick dismisses first and
 * then calls onCloseBtnClick, onLeftBtnClick or onRightBtnClick on the listener. Because the
 * dialog is non-cancelable, these three views are the user's way to close it. The setters ignore
 * calls made before initView has assigned the views.
 */
package com.talrarel.ui.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrarel.ui.dialog.base.BaseDialog;
import com.talrarel.ui.uibase.R;
import com.talrarel.ui.uibase.utils.LocalDisplay;

/**
 * 对话框(带关闭按钮)
 */

public class ConfirmDialogWithClose extends BaseDialog implements View.OnClickListener {
    /**
     * All four are null until initView runs, and each setter checks the one it touches.
     */
    private TextView titleTv, contentTv, leftBtn, rightBtn;
    /**
     * This image acts as a button, and its click reaches onCloseBtnClick.
     */
    private ImageView imgClose;
    /**
     * When it is null, the buttons still dismiss the dialog but no callback fires.
     */
    private DialogClickListener listener;

    protected ConfirmDialogWithClose(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_confirm_with_close;
    }

    @Override
    protected void initView() {
        imgClose = (ImageView) findViewById(R.id.img_close);
        titleTv = (TextView) findViewById(R.id.dialog_confirm_title);
        contentTv = (TextView) findViewById(R.id.dialog_confirm_content);
        leftBtn = (TextView) findViewById(R.id.dialog_confirm_left_btn);
        rightBtn = (TextView) findViewById(R.id.dialog_confirm_right_btn);
        imgClose.setOnClickListener(this);
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        // Back presses are ignored, so the user leaves only through the close image or one of the
        // two buttons.
        mDialog.setCancelable(false);

        //一开始就设置好 windowAnimation 就不会有默认的动画了
        mDialog.getWindow().setWindowAnimations(R.style.anim_dialog);
    }

    public void setListener(DialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Each branch dismisses before calling the listener, so a callback that opens a new dialog
        // does not stack it on top of this one.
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
        } else if (v.getId() == R.id.img_close) {
            // The close image dismisses in the same way as the text buttons. It differs only in
            // which callback runs.
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (listener != null) {
                listener.onCloseBtnClick();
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
            // The size is taken in sp, for example 15 gives 15sp.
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
            // The cast requires the content view's parent in dialog_confirm_with_close to be a
            // LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentTv.getLayoutParams();
            // Top and bottom are converted from dp to pixels. The left and right margins keep
            // their existing pixel values.
            params.setMargins(params.leftMargin, LocalDisplay.dp2px(top), params.rightMargin, LocalDisplay.dp2px(bottom));
            contentTv.setLayoutParams(params);
        }
    }

    /**
     * 设置标题是否可见性
     *
     * @param visibility 可见性，如 View.VISIBLE、View.GONE
     */
    public void setTitleVisibility(int visibility) {
        if (titleTv != null) {
            titleTv.setVisibility(visibility);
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

}
