/*
 * Base for a dialog with an image on top, a title, a content text, one bottom button and a close
 * icon. BaseDialog inflates the subclass layout and then calls initView, which looks up these
 * views by id and sends clicks on the close icon and on the bottom button to onClick. Each of
 * those two clicks dismisses the dialog and then notifies the DialogClickListener given to
 * setListener. The setters write into the looked-up views and quietly do nothing for any view that
 * the layout lacks.
 */
package com.talrarel.ui.dialog.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrarel.ui.common.glide.GlideUtils;
import com.talrarel.ui.dialog.DialogClickListener;
import com.talrarel.ui.uibase.R;
import com.talrarel.ui.view.roundview.RoundTextView;

public abstract class AbsImageTextTextBtnWitthCloseDialog extends BaseDialog implements View.OnClickListener {

    /**
     * These fields must keep no initializers: initView runs from inside the BaseDialog
     * constructor, before subclass field initializers, so an initializer such as "= null" would
     * overwrite the views found there.
     */
    private ImageView imageView;
    protected TextView titleTv;
    protected TextView contentTv;
    private TextView btnTv;

    public AbsImageTextTextBtnWitthCloseDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        imageView = (ImageView) findViewById(R.id.dialog_top_image);
        titleTv = (TextView) findViewById(R.id.dialog_middle_title);
        contentTv = (TextView) findViewById(R.id.dialog_middle_second_hint);
        btnTv = (TextView) findViewById(R.id.dialog_bottom_btn);

        ImageView imgClose = (ImageView) findViewById(R.id.img_close);
        // This is the same id as btnTv, so the bottom button must be a RoundTextView in the
        // layout, or this cast fails.
        RoundTextView tvBottom = (RoundTextView) findViewById(R.id.dialog_bottom_btn);

        imgClose.setOnClickListener(this);
        tvBottom.setOnClickListener(this);

        // Back key and outside touches cannot cancel the dialog, so only the close icon and the
        // bottom button close it.
        mDialog.setCancelable(false);
        mDialog.getWindow().setWindowAnimations(R.style.anim_dialog);
    }

    private DialogClickListener listener;

    public void setListener(DialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener runs, so a callback that shows another
        // dialog does so after this one is already closing.
        if (v.getId() == R.id.img_close) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (listener != null) {
                listener.onCloseBtnClick();
            }
        } else if (v.getId() == R.id.dialog_bottom_btn) {
            if (mDialog != null)
                mDialog.dismiss();
            if (listener != null) {
                listener.onBottomBtnClick();
            }
        }
    }

    public void setImageResource(@DrawableRes int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    public void setImageViewLayoutParamWrapContent() {
        if (imageView != null) {
            // The cast needs the image to sit directly in a FrameLayout. Only the width changes to
            // wrap content; the height stays as laid out.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            imageView.setLayoutParams(layoutParams);
        }
    }

    public void setGif(Context context, @DrawableRes int resId) {
        if (imageView != null) {
            // The GIF is loaded through GlideUtils with the dialog's own mContext.
            GlideUtils.loadAsGif(mContext, imageView, resId);
        }
    }

    public void setImageBitmap(Bitmap bitmap) {
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * The parameter shadows the field, hence this.titleTv below.
     */
    public void setTitle(@StringRes int titleTv) {
        if (this.titleTv != null) {
            this.titleTv.setText(titleTv);
        }
    }


    public void setTitle(String title) {
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    /**
     * Expects View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void visibleTitle(int visible) {
        if (titleTv != null) {
            titleTv.setVisibility(visible);
        }
    }

    public void setContent(@StringRes int resId) {
        if (contentTv != null) {
            contentTv.setText(resId);
        }
    }

    public void setContent(CharSequence secondHint) {
        if (contentTv != null) {
            contentTv.setText(secondHint);
        }
    }

    public void setBtnText(@StringRes int resId) {
        if (btnTv != null)
            btnTv.setText(resId);
    }


    public void setBtnText(String btnText) {
        if (btnTv != null) {
            btnTv.setText(btnText);
        }
    }
}
