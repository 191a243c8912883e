/*
 * Inflates a fixed status layout into this LinearLayout and applies the statusLayout styled
 * attributes while it is being constructed. The layout holds an image, a tip text and a button.
 * All three constructors chain to the last one, which calls initView; initView caches the child
 * views, and every setter and getter afterwards works on those cached views. The button passes its
 * clicks on to an OnStatusNetDisconnectListener supplied by the caller.
 */
package com.talrarel.ui.uibase.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talrarel.ui.uibase.R;
import com.talrarel.ui.uibase.widget.statusLayout.OnStatusNetDisconnectListener;

public class DefaultStatusLayout extends LinearLayout {


    private Button mButton;
    private ImageView mImageView;
    private FontTextView mTextView;
    /**
     * Container found by ll_base_root. setDefaultBackgroundColor paints this container, not the
     * outer layout.
     */
    private LinearLayout baseRootView;

    public DefaultStatusLayout(Context context) {
        this(context, null);
    }

    public DefaultStatusLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultStatusLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Because attachToRoot is true, the inflated views become children of this layout and
        // inflate returns this layout, so the lookups below search its new children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_status_layout, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.statusLayout);
        // The child views are looked up only inside this check, so the cached fields are set only
        // when a styled-attribute array comes back.
        if (typedArray != null) {
            baseRootView = (LinearLayout) rootView.findViewById(R.id.ll_base_root);
            mImageView = (ImageView) rootView.findViewById(R.id.iv_status_image);
            mTextView = (FontTextView) rootView.findViewById(R.id.tv_status_text);
            mButton = (Button) rootView.findViewById(R.id.btn_status_setting);

            // A result of -1 means no imageSrc was given; only a positive id is applied below.
            int imageRes = typedArray.getResourceId(R.styleable.statusLayout_imageSrc, -1);
            // The tipText attribute is read twice. Non-empty text from getString wins; otherwise a
            // string resource id, if one was given, is used.
            String tipText = typedArray.getString(R.styleable.statusLayout_tipText);
            int tipTextRes = typedArray.getResourceId(R.styleable.statusLayout_tipText, -1);
            boolean showBtn = typedArray.getBoolean(R.styleable.statusLayout_showBtn, false);
            // Every value has already been copied into locals, so the array can be recycled before
            // any of them is applied.
            typedArray.recycle();
            if (imageRes > 0) setImage(imageRes);
            if (!TextUtils.isEmpty(tipText)) setTipText(tipText);
            else if (tipTextRes != -1) setTipText(tipTextRes);
            // INVISIBLE hides the button but keeps its space in the layout. With showBtn unset,
            // the default is false.
            mButton.setVisibility(showBtn ? VISIBLE : INVISIBLE);
        }
    }

    public void setImage(@DrawableRes int resId) {
        mImageView.setImageResource(resId);
    }

    public void setTipText(@StringRes int strId) {
        mTextView.setText(strId);
        // This logs the raw resource id as an integer, not the text it resolves to.
        Log.d("status layout", "status layout DefaultStatusLayout setTipText:" + strId);
    }

    public void setTipText(CharSequence sequence) {
        mTextView.setText(sequence);
        Log.d("status layout", "status layout DefaultStatusLayout setTipText:" + sequence);
    }


    /**
     * The listener is called on click without a null check, so the caller must pass a non-null
     * one.
     */
    public void setBtnListener(final OnStatusNetDisconnectListener listener) {
        mButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickSetting(v);
            }
        });
    }

    public FontTextView getTextView() {
        return mTextView;
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public Button getButton() {
        return mButton;
    }

    public LinearLayout getRootLayoutView() {
        return baseRootView;
    }


    public void setDefaultBackgroundColor(@ColorRes int id) {
        // The argument is a color resource id; getColor turns it into an ARGB value before it is
        // painted on the root container.
        baseRootView.setBackgroundColor(getResources().getColor(id));
    }
}
