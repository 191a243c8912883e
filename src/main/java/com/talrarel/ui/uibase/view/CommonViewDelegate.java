/*
 * Gives one page toasts, status panels and a progress dialog, all built on the context it was
 * created with. Status panels need a set order: initStatusLayout prepares a StatusLayoutManager
 * builder with default panels, the page may adjust it through getStatusLayoutManagerBuilder or
 * setDefaultStatusListener, and build creates the manager that the show methods forward to. The
 * progress dialog is created on first show and then reused, with its text and cancel settings
 * reapplied each time. Permission requests go through RxPermissions and end in the page's
 * callback.
 */
package com.talrarel.ui.uibase.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.talrarel.ui.common.utils.ToastUtil;
import com.talrarel.ui.uibase.R;
import com.talrarel.ui.uibase.inter.ICommonViewDelegate;
import com.talrarel.ui.uibase.utils.PermissionUtil;
import com.talrarel.ui.uibase.widget.statusLayout.OnStatusCustomClickListener;
import com.talrarel.ui.uibase.widget.statusLayout.OnStatusNetDisconnectListener;
import com.talrarel.ui.uibase.widget.statusLayout.OnStatusRetryClickListener;
import com.talrarel.ui.uibase.widget.statusLayout.StatusLayoutManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * Toasts, the status panels over a page's content and the progress dialog of one activity or
 * fragment page.
 */
public class CommonViewDelegate implements ICommonViewDelegate {
    private final Context mContext;
    private StatusLayoutManager.Builder mBuilder;
    private StatusLayoutManager mStatusLayoutManager;
    private DefaultStatusLayout mEmptyLayout, mLoadErrorLayout, mNetErrorLayout;
    private Dialog mProgressDialog;
    private TextView mProgressText;
    /**
     * By default the dialog can be cancelled with the back key but not by a touch outside, and it
     * shows its text.
     */
    private boolean mCanceledOnTouchOutside, mCancelable = true, mHideLoadText;

    public CommonViewDelegate(Context context) {
        mContext = context;
    }

    @Override
    public void showLongToast(CharSequence message) {
        // Long and short toasts go through ToastUtil with the page's context.
        ToastUtil.show(mContext, message, Toast.LENGTH_LONG);
    }

    @Override
    public void showShortToast(CharSequence message) {
        ToastUtil.show(mContext, message, Toast.LENGTH_SHORT);
    }

    @Override
    public void showShortToast(@StringRes int message) {
        // Resolved with getText, so styled text in the resource keeps its spans.
        showShortToast(mContext.getText(message));
    }

    /*=============================== status layout ===============================*/

    /**
     * Prepares the default panels over the content view; build() puts them to use.
     */
    public void initStatusLayout(View contentView) {
        // The three panels kept in fields stay reachable through the getters, so their image or
        // text can be changed.
        mEmptyLayout = newStatusLayout(R.drawable.uibase_status_empty, R.string.uibase_status_empty);
        mLoadErrorLayout = newStatusLayout(R.drawable.uibase_status_error, R.string.uibase_status_load_error);
        mNetErrorLayout = newStatusLayout(R.drawable.uibase_status_error, R.string.uibase_status_net_error);
        DefaultStatusLayout netDisconnect = newStatusLayout(R.drawable.uibase_status_error, R.string.uibase_status_net_disconnect);
        // Only the no-network panel shows its button, which opens the wireless settings screen.
        netDisconnect.getButton().setVisibility(View.VISIBLE);
        netDisconnect.setBtnListener(new OnStatusNetDisconnectListener() {
            @Override
            public void onClickSetting(View view) {
                mContext.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        });
        // The loading panel is a spinner centred in a frame.
        FrameLayout loading = new FrameLayout(mContext);
        loading.addView(new ProgressBar(mContext), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Only a builder is stored here; nothing is swapped until build creates the manager.
        mBuilder = new StatusLayoutManager.Builder(contentView)
                .setLoadingLayout(loading)
                .setEmptyLayout(mEmptyLayout)
                .setErrorLayout(mLoadErrorLayout)
                .setNetErrorLayout(mNetErrorLayout)
                .setNetDisconnectLayout(netDisconnect);
    }

    private DefaultStatusLayout newStatusLayout(int image, int tip) {
        // Each panel shows one drawable and one tip string.
        DefaultStatusLayout layout = new DefaultStatusLayout(mContext);
        layout.setImage(image);
        layout.setTipText(tip);
        return layout;
    }

    public StatusLayoutManager.Builder getStatusLayoutManagerBuilder() {
        return mBuilder;
    }

    public void setDefaultStatusListener(OnStatusRetryClickListener listener) {
        // Throws a NullPointerException unless initStatusLayout ran first. Since the manager reads
        // the listener from its builder at tap time, this works before or after build when the
        // same builder is used.
        mBuilder.setOnStatusRetryClickListener(listener);
    }

    public void build(StatusLayoutManager.Builder builder) {
        // The builder passed in replaces the stored one, so later setDefaultStatusListener calls
        // reach the manager just built.
        mBuilder = builder;
        mStatusLayoutManager = builder.build();
    }

    public DefaultStatusLayout getEmptyLayout() {
        return mEmptyLayout;
    }

    public DefaultStatusLayout getLoadErrorLayout() {
        return mLoadErrorLayout;
    }

    public DefaultStatusLayout getNetErrorLayout() {
        return mNetErrorLayout;
    }

    /**
     * The show methods do nothing on a page that has no status layout.
     */
    @Override
    public void showCustomLayout(@LayoutRes int customLayout, OnStatusCustomClickListener listener, @IdRes int... onClickIds) {
        // Before build, mStatusLayoutManager is null and each show call is skipped.
        if (mStatusLayoutManager != null) mStatusLayoutManager.showCustomLayout(customLayout, listener, onClickIds);
    }

    @Override
    public void showSuccessLayout() {
        if (mStatusLayoutManager != null) mStatusLayoutManager.showSuccessLayout();
    }

    @Override
    public void showLoadErrorLayout() {
        if (mStatusLayoutManager != null) mStatusLayoutManager.showErrorLayout();
    }

    @Override
    public void showEmptyLayout() {
        if (mStatusLayoutManager != null) mStatusLayoutManager.showEmptyLayout();
    }

    @Override
    public void showNetErrorLayout() {
        if (mStatusLayoutManager != null) mStatusLayoutManager.showNetErrorLayout();
    }

    @Override
    public void showNetDisconnectLayout() {
        if (mStatusLayoutManager != null) mStatusLayoutManager.showNetDisconnectLayout();
    }

    @Override
    public void showLoadingLayout() {
        if (mStatusLayoutManager != null) mStatusLayoutManager.showLoadingLayout();
    }

    /*=============================== progress dialog ===============================*/

    /**
     * Shows the progress dialog with the message as its text.
     */
    @Override
    public void showProgressDialog(String msg) {
        // The dialog and its views are created once, on the first call, and reused afterwards.
        if (mProgressDialog == null) {
            LinearLayout content = new LinearLayout(mContext);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            // Black at alpha 0xCC, about 80% opaque.
            content.setBackgroundColor(0xCC000000);
            int padding = mContext.getResources().getDimensionPixelSize(R.dimen.uibase_progress_padding);
            content.setPadding(padding, padding, padding, padding);
            content.addView(new ProgressBar(mContext));
            mProgressText = new TextView(mContext);
            mProgressText.setTextColor(Color.WHITE);
            content.addView(mProgressText);
            mProgressDialog = new Dialog(mContext, R.style.Base_dialog);
            mProgressDialog.setContentView(content);
        }
        // The text is set even when hidden, so getProgressDialogText reflects the last message.
        mProgressText.setText(msg);
        mProgressText.setVisibility(mHideLoadText ? View.GONE : View.VISIBLE);
        // Reapplied on each call, so setter changes made while the dialog is open wait for the
        // next call.
        mProgressDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        mProgressDialog.setCancelable(mCancelable);
        // Calling again while shown only updates the text and settings.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Whether a touch outside or the back key closes the progress dialog; applies from the next
     * show.
     */
    public void setProgressDialogCanceled(boolean touchOutside, boolean back) {
        mCanceledOnTouchOutside = touchOutside;
        mCancelable = back;
    }

    public void setProgressDialogHideLoadTextView(boolean hide) {
        // Read at the next showProgressDialog call.
        mHideLoadText = hide;
    }

    /**
     * Null until the dialog was first shown.
     */
    public TextView getProgressDialogText() {
        return mProgressText;
    }

    public void requestPermission(final PermissionUtil.SimpleCallback callback, String... permissions) {
        // mContext must be an Activity, or the cast throws; RxPermissions emits a single Boolean
        // for the whole set of permissions.
        new RxPermissions((Activity) mContext).request(permissions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                if (granted) {
                    callback.onGranted();
                } else {
                    callback.onDenied();
                }
            }
        });
    }
}
