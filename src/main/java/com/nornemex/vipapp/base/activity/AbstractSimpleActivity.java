/*
 * Gives every screen one start-up and tear-down order. onCreate sets the subclass's layout, binds
 * its views, makes a subscription set, registers the screen with ActivityController, then calls
 * onViewCreated and initEventAndData in that order. onDestroy undoes these steps. setToolBar sends
 * the toolbar's back arrow and the system back key through onBackPressedSupport, so one override
 * changes both.
 */
package com.nornemex.vipapp.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.nornemex.vipapp.component.ActivityController;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Activity基类: sets the layout, binds its views, then lets the subclass set up.
 */
public abstract class AbstractSimpleActivity extends AppCompatActivity {

    private Unbinder unBinder;
    protected CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks up views in the layout set here, so the two steps must stay in
        // this order.
        setContentView(getLayoutId());
        unBinder = ButterKnife.bind(this);
        mCompositeDisposable = new CompositeDisposable();
        // The screen is registered before the subclass hooks run, so it is in ActivityController's
        // list until onDestroy removes it.
        ActivityController.getInstance().addActivity(this);
        onViewCreated();
        initEventAndData();
    }

    @Override
    protected void onDestroy() {
        ActivityController.getInstance().removeActivity(this);
        // Subscriptions are disposed before the views are unbound, so no late result reaches an
        // unbound view.
        mCompositeDisposable.clear();
        unBinder.unbind();
        super.onDestroy();
    }

    /**
     * Shows the toolbar as the action bar, with its title and a back arrow.
     */
    protected void setToolBar(Toolbar toolbar, TextView title, String text) {
        title.setText(text);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressedSupport());
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * Subclasses override this to intercept back from both the key and the toolbar arrow; calling
     * super keeps the default close.
     */
    public void onBackPressedSupport() {
        super.onBackPressed();
    }

    /**
     * The view is set up; subclasses prepare what initEventAndData needs.
     */
    protected void onViewCreated() {
    }

    protected abstract int getLayoutId();

    protected abstract void initEventAndData();
}
