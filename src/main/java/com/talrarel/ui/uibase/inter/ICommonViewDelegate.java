/*
 * Delegate contract for the shared feedback a page hands off. It covers long and short toasts, the
 * same status layout states as IBaseView, and a progress dialog that shows a message. The short
 * toast also accepts a string resource id.
 */
package com.talrarel.ui.uibase.inter;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;

import com.talrarel.ui.uibase.widget.statusLayout.OnStatusCustomClickListener;

public interface ICommonViewDelegate {

    void showLongToast(CharSequence message);

    void showShortToast(CharSequence message);

    void showShortToast(@StringRes int message);

    /**
     * Shows a custom status layout, where clicks on any of the listed ids go to the listener,
     * which may be null.
     */
    void showCustomLayout(@LayoutRes int customLayout, OnStatusCustomClickListener listener, @IdRes int... onClickIds);

    void showSuccessLayout();

    void showLoadErrorLayout();

    void showEmptyLayout();

    void showNetErrorLayout();

    void showNetDisconnectLayout();

    void showLoadingLayout();

    /**
     * The message is shown as the dialog's text.
     */
    void showProgressDialog(String msg);

    void hideProgressDialog();
}
