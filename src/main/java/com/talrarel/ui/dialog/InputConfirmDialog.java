/*
 * A dialog that collects typed text. initView finds an EditText, a title and left and right
 * buttons, and wires both buttons to onClick. The left button dismisses the dialog and calls
 * onLeftBtnClick. The right button closes the dialog only when the field holds text, and then
 * passes that text to onRightBtnWithContentClick. Otherwise it shows a toast and leaves the dialog
 * open. The setters configure the field's text, hint, length limit, size, colour and margins, as
 * well as the title and button labels, and each one is ignored until initView has assigned the
 * views.
 */
package com.talrarel.ui.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrarel.ui.common.utils.ToastUtil;
import com.talrarel.ui.dialog.base.BaseDialog;
import com.talrarel.ui.uibase.R;
import com.talrarel.ui.uibase.utils.LocalDisplay;

/**
 * 需要输入内容的
 */

public class InputConfirmDialog extends BaseDialog implements View.OnClickListener {
    /**
     * This is an EditText, not a label, and its current text is what the right button hands to the
     * listener.
     */
    private EditText contentTv;
    private TextView leftBtn, rightBtn, tvTitle;
    /**
     * The right button depends on this being set, as onClick shows.
     */
    private DialogClickListener listener;

    protected InputConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_input_confirm;
    }

    @Override
    protected void initView() {
        contentTv = (EditText) findViewById(R.id.dialog_confirm_content);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        leftBtn = (TextView) findViewById(R.id.dialog_confirm_left_btn);
        rightBtn = (TextView) findViewById(R.id.dialog_confirm_right_btn);
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        // Because the dialog is non-cancelable, the back key cannot close it, so the user must
        // press one of the two buttons.
        mDialog.setCancelable(false);

        //一开始就设置好 windowAnimation 就不会有默认的动画了
        mDialog.getWindow().setWindowAnimations(R.style.anim_dialog);
    }

    public void setListener(DialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_confirm_left_btn) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (listener != null) {
                listener.onLeftBtnClick();
            }
        } else if (v.getId() == R.id.dialog_confirm_right_btn) {
            // With no listener set, the right button does nothing at all: it neither dismisses the
            // dialog nor shows the toast.
            if (listener != null) {
                // Only zero-length text counts as empty. Whitespace such as two spaces passes the
                // check and is delivered as it is.
                if (!TextUtils.isEmpty(contentTv.getText().toString())) {
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    // The text is read again after dismissing, and the listener receives the exact
                    // typed string, untrimmed.
                    listener.onRightBtnWithContentClick(contentTv.getText().toString());
                } else {
                    // The dialog stays open so the user can type something and press the button
                    // again.
                    ToastUtil.show("内容不能为空");
                }
            }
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

    /**
     * This replaces every filter already on the field with a single length limit, for example 20
     * caps input at 20 characters. Calling it again swaps the limit rather than adding a second
     * one.
     */
    public void setMaxLengh(int maxLengh) {
        if (contentTv != null) {
            contentTv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLengh)});
        }
    }

    public void setContentSize(float size) {
        if (contentTv != null) {
            // The size is taken in sp, for example 16 gives 16sp.
            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public void setContentColor(int color) {
        if (contentTv != null) {
            contentTv.setTextColor(color);
        }
    }

    public void setContentMargin(int top, int bottom) {
        if (contentTv != null) {
            // The cast requires the input field's parent in dialog_input_confirm to be a
            // LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentTv.getLayoutParams();
            // Top and bottom go from dp to pixels. The left and right margins stay as they are.
            params.setMargins(params.leftMargin, LocalDisplay.dp2px(top), params.rightMargin, LocalDisplay.dp2px(bottom));
            contentTv.setLayoutParams(params);
        }
    }

    /**
     * 设置对话框标题
     *
     * @param titleResId 标题的资源id
     */
    public void setTitle(int titleResId) {
        if (tvTitle != null) {
            tvTitle.setText(titleResId);
        }
    }

    public void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }


    /**
     * The hint is visible only while the field is empty, and it never counts as content for the
     * right button.
     */
    public void setHint(int hintResId) {
        if (contentTv != null) {
            contentTv.setHint(hintResId);
        }
    }

    public void setHint(String hint) {
        if (contentTv != null) {
            contentTv.setHint(hint);
        }
    }

    /**
     * 设置标题是否可见性
     *
     * @param visibility 可见性，如 View.VISIBLE、View.GONE
     */
    public void setTitleVisibility(int visibility) {
        if (tvTitle != null) {
            tvTitle.setVisibility(visibility);
        }
    }

    /**
     * 设置对话框内容
     *
     * @param content 内容文本
     */
    public void setContent(String content) {
        // This prefills the input. Prefilled text already counts as content, so the right button
        // accepts it without any edit.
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
