package com.nornemex.vipapp.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Fragment基类: inflates and binds the layout, then lets the subclass set up. onSupportVisible is
 * called whenever the fragment comes into view: on resume while shown, and when it is shown again.
 */
public abstract class AbstractSimpleFragment extends Fragment {

    /**
     * Set in onAttach; it holds the activity the fragment is attached to.
     */
    protected FragmentActivity _mActivity;
    /**
     * Set by fragments that live inside another screen's pager rather than as a screen of their own.
     */
    protected boolean isInnerFragment;
    private Unbinder unBinder;
    /**
     * Subscriptions that end with the view.
     */
    protected final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a FragmentActivity.
        _mActivity = (FragmentActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        unBinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInitView();
        initEventAndData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment that resumes with its host while hidden does not count as visible.
        if (!isHidden()) {
            onSupportVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown while its host is paused waits for onResume to report itself visible.
        if (!hidden && isResumed()) {
            onSupportVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear, not dispose, because the fragment can outlive its view and build a new one, for
        // example when it returns from the back stack.
        mCompositeDisposable.clear();
        if (unBinder != null) {
            unBinder.unbind();
        }
    }

    /**
     * The fragment has come into view.
     */
    public void onSupportVisible() {
    }

    /**
     * The view is bound; subclasses prepare what initEventAndData needs.
     */
    protected void onInitView() {
    }

    protected abstract int getLayout();

    protected abstract void initEventAndData();
}
