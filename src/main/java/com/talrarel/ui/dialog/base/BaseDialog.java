/*
 * Wraps an android.app.Dialog whose content is a view inflated from the subclass's getLayoutId.
 * Each constructor ends in onCreate, which inflates the layout, creates the Dialog with the theme,
 * sets the content, calls the subclass's initView and then attaches show and dismiss listeners. So
 * getLayoutId and initView run inside this constructor, before any subclass field initializer.
 * Show events reach the overridable onShow, and dismiss events reach one replaceable external
 * listener. show, dismiss and setCancelable check the showing state and print any exception
 * instead of throwing it.
 */
package com.talrarel.ui.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.DialogInterface.OnShowListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.talrarel.ui.uibase.R;

public abstract class BaseDialog {
    protected boolean isSelectFuture = false;
    private OnDismissListener extListener = null;
    protected Dialog mDialog;
    protected View mRootView;
    protected Context mContext;

    public BaseDialog(Context context, int themeResId) {
        this.mContext = context;
        onCreate(themeResId);
    }

    public BaseDialog(Context context, boolean isSelectFuture) {
        this.mContext = context;
        this.isSelectFuture = isSelectFuture;
        onCreate(R.style.Base_dialog);
    }

    public BaseDialog(Context context) {
        this(context, R.style.Base_dialog);
    }

    public BaseDialog(Context context, int sType, boolean isSType) {
        this(context, sType);
    }

    private void onCreate(int themeResId) {
        mRootView = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        mDialog = new Dialog(mContext, themeResId);
        mDialog.setContentView(mRootView);
        // initView can call findViewById here because mRootView was set just above.
        initView();
        // showListener and dismissListener are field initializers of this class, so they are
        // already set when the constructor body reaches onCreate.
        mDialog.setOnShowListener(showListener);
        mDialog.setOnDismissListener(dismissListener);
    }

    //获取根布局
    public View getRootView() {
        return mRootView;
    }

    public View findViewById(int id) {
        return mRootView.findViewById(id);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    public void show() {
        try {
            if (mDialog != null && !mDialog.isShowing()) {
                mDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes effect only while the dialog is showing; a call made before show is ignored.
     */
    public void setCancelable(boolean relax) {
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.setCancelable(relax);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Dialog的标识
    protected String buildClassName() {
        return getClass().getName();
    }

    //带参数的Dialog标识
    protected final String getClassNameWithParam(Object param) {
        // For a param of 42 this gives the class name followed by "#42".
        return getClass().getName() + "#" + param;
    }

    public void dismiss() {
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Window getWindow() {
        // No null check is needed, since every constructor path assigns mDialog.
        return mDialog.getWindow();
    }

    public boolean isShowing() {
        if (mDialog != null && mDialog.isShowing()) {
            return true;
        }
        return false;
    }

    /**
     * Only one external listener is kept. A later call replaces the earlier one, and null stops
     * the forwarding.
     */
    public void setOnDismissListener(final OnDismissListener listener) {
        extListener = listener;
    }

    /**
     * The Dialog's own listener is fixed once in onCreate. Forwarding through extListener lets the
     * caller's listener change at any time afterwards.
     */
    private OnDismissListener dismissListener = new OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            if (extListener != null) {
                extListener.onDismiss(dialog);
            }
        }
    };

    private OnShowListener showListener = new OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            BaseDialog.this.onShow();
        }
    };

    //当显示的时候调用
    protected void onShow() {
    }
}
