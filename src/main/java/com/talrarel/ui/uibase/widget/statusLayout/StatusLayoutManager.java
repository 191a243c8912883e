/*
 * Swaps a content view in its parent for one of several status panels and back, tracking in
 * mCurrentView whichever view now sits in that slot. The Builder collects the content view, the
 * panels and a retry listener; build() creates the manager, which wires retry taps onto the empty,
 * error, net error and no-network panels. Every show method funnels into show(), which does the
 * actual swap.
 */
package com.talrarel.ui.uibase.widget.statusLayout;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Swaps a content view in its parent for a status panel (loading, empty, load error, net error,
 * no network or a custom layout) and back. A panel takes the content's place, index and layout
 * params, so only the covered area changes.
 */
public class StatusLayoutManager {
    private final Builder mBuilder;
    private View mCurrentView;

    private StatusLayoutManager(Builder builder) {
        mBuilder = builder;
        // The content view is expected to be in its parent at build time; show() finds the slot
        // through it.
        mCurrentView = builder.contentView;
        setRetry(builder.emptyLayout, StatusLayoutType.EMPTY);
        setRetry(builder.errorLayout, StatusLayoutType.LOAD_ERROR);
        setRetry(builder.netErrorLayout, StatusLayoutType.NET_ERROR);
        setRetry(builder.netDisconnectLayout, StatusLayoutType.NET_DISCONNECT);
    }

    private void setRetry(View view, final StatusLayoutType type) {
        // Panels not set on the builder get no listener; the loading panel never gets one.
        if (view == null) return;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read from the builder at tap time, so one set on the builder
                // after build() still receives the taps.
                OnStatusRetryClickListener listener = mBuilder.retryClickListener;
                if (listener != null) {
                    listener.onClickRetry(v, type);
                    listener.onClickRetry(v);
                }
            }
        });
    }

    public void showSuccessLayout() {
        show(mBuilder.contentView);
    }

    public void showLoadingLayout() {
        show(mBuilder.loadingLayout);
    }

    public void showEmptyLayout() {
        show(mBuilder.emptyLayout);
    }

    public void showErrorLayout() {
        show(mBuilder.errorLayout);
    }

    public void showNetErrorLayout() {
        show(mBuilder.netErrorLayout);
    }

    public void showNetDisconnectLayout() {
        show(mBuilder.netDisconnectLayout);
    }

    /**
     * Inflates the layout as a panel; a tap on any of the given ids goes to the listener.
     */
    public View showCustomLayout(@LayoutRes int layoutId, final OnStatusCustomClickListener listener, @IdRes int... clickIds) {
        // Inflated without a parent, so the root's own layout params are dropped and the content's
        // params are used instead; each call inflates a new view.
        View custom = LayoutInflater.from(mBuilder.contentView.getContext()).inflate(layoutId, null);
        if (listener != null && clickIds != null) {
            for (int id : clickIds) {
                View clickView = custom.findViewById(id);
                if (clickView != null) {
                    clickView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onCustomClick(v);
                        }
                    });
                }
            }
        }
        show(custom);
        return custom;
    }

    private void show(View view) {
        // Showing the view already in place, or a panel that was never set, changes nothing.
        if (view == null || view == mCurrentView) return;
        ViewGroup parent = (ViewGroup) mCurrentView.getParent();
        // A current view outside any parent leaves the manager unable to swap.
        if (parent == null) return;
        // Example: content at index 2 of a LinearLayout; showEmptyLayout removes it and puts the
        // empty panel at index 2 with the content's params, and showSuccessLayout later swaps it
        // back the same way.
        int index = parent.indexOfChild(mCurrentView);
        ViewGroup.LayoutParams params = mCurrentView.getLayoutParams();
        parent.removeViewAt(index);
        // Detaches the view from any other parent first, since addView throws for a view that
        // already has one.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        parent.addView(view, index, params);
        mCurrentView = view;
    }

    public static class Builder {
        private final View contentView;
        private View loadingLayout, emptyLayout, errorLayout, netErrorLayout, netDisconnectLayout;
        private OnStatusRetryClickListener retryClickListener;

        public Builder(View contentView) {
            this.contentView = contentView;
        }

        public Builder setLoadingLayout(View view) {
            loadingLayout = view;
            return this;
        }

        public Builder setEmptyLayout(View view) {
            emptyLayout = view;
            return this;
        }

        public Builder setErrorLayout(View view) {
            errorLayout = view;
            return this;
        }

        public Builder setNetErrorLayout(View view) {
            netErrorLayout = view;
            return this;
        }

        public Builder setNetDisconnectLayout(View view) {
            netDisconnectLayout = view;
            return this;
        }

        public Builder setOnStatusRetryClickListener(OnStatusRetryClickListener listener) {
            retryClickListener = listener;
            return this;
        }

        public OnStatusRetryClickListener getOnStatusRetryClickListener() {
            return retryClickListener;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
