/*
 * Base activity for the MVP screens. Once the view is created, the subclass's initInject fills the
 * injected presenter and DataManager, and the presenter is then attached with this activity as its
 * view. On destroy, the presenter is detached and any loading dialog is closed. Presenter
 * callbacks show messages through CommonUtils and a single tracked progress dialog. A token error
 * clears the stored user data and, once the user confirms, removes the tracked activities and
 * opens the login screen in a new task.
 */
package com.nornemex.vipapp.base.activity;

import android.app.ProgressDialog;
import android.content.Intent;

import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.base.presenter.AbstractPresenter;
import com.nornemex.vipapp.base.view.BaseView;
import com.nornemex.vipapp.component.ActivityController;
import com.nornemex.vipapp.core.DataManager;
import com.nornemex.vipapp.dagger.component.ActivityComponent;
import com.nornemex.vipapp.dagger.component.DaggerActivityComponent;
import com.nornemex.vipapp.dagger.module.ActivityModule;
import com.nornemex.vipapp.mvp.ui.dialog.ChooseDialogFragment;
import com.nornemex.vipapp.mvp.ui.login.LoginActivity;
import com.nornemex.vipapp.utils.CommonUtils;

import javax.inject.Inject;

/**
 * MVP架构中Activity的基类
 */

public abstract class BaseMVPActivity<T extends AbstractPresenter> extends AbstractSimpleActivity
        implements BaseView {

    /**
     * Holds at most one loading dialog. It is null when none is showing, so hiddenLoading can be
     * called any number of times.
     */
    private ProgressDialog mProgressDialog;

    @Inject
    protected T mPresenter;
    @Inject
    protected DataManager mDataManager;

    /**
     * 在Activity destroy的时候释放资源
     */
    @Override
    protected void onDestroy() {
        // Guarded because mPresenter is only set once initInject has run in onViewCreated.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        hiddenLoading();// 在Activity销毁的时候停止展示Loading
        super.onDestroy();
    }

    /**
     * 获取Activity的Dagger组件
     */
    protected ActivityComponent getActivityComponent() {
        // Builds a new component on each call. It is linked to the app-wide component and tied to
        // this activity through ActivityModule.
        return DaggerActivityComponent.builder()
                .appComponent(ShopApp.getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    /**
     * Activity的View加载完毕的时候绑定Presenter
     */
    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Injection has to come before attachView; otherwise mPresenter is still null and the
        // presenter is never attached.
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    /**
     * 初始化Dagger2
     */
    protected abstract void initInject();

    @Override
    public void showErrorMsg(String errorMsg) {
        CommonUtils.showMessage(this,errorMsg);
        hiddenLoading();
    }

    @Override
    public void showError() {
        hiddenLoading();
    }

    @Override
    public void showLoading() {
        if(!isFinishing()){
            // 关闭上一个Loading,避免其无法再被隐藏
            hiddenLoading();
            mProgressDialog =new ProgressDialog(this);
            mProgressDialog.setMessage("数据获取中...");
            mProgressDialog.show();
        }
    }

    @Override
    public void hiddenLoading() {
        if(mProgressDialog!=null){
            mProgressDialog.cancel();
            mProgressDialog=null;
        }
    }

    @Override
    public void showTip(String tipMsg) {
        CommonUtils.showMessage(this, tipMsg);
    }

    @Override
    public void showDialog(String tip) {

    }

    @Override
    public void tokenError(String tip) {
        // The user data is cleared before the dialog appears, so it is gone whether or not the
        // user confirms.
        mDataManager.clearUserData();
        ChooseDialogFragment.getInstance(null, null).setMessage(tip).setSingleBtn().setChooseListener(new ChooseDialogFragment.ChooseClickListener() {
            @Override
            public void confirm() {
                ActivityController.getInstance().removeAllActivity();
                // Starts login from the application context, which is not an activity, so
                // FLAG_ACTIVITY_NEW_TASK is required.
                ShopApp.getInstance().startActivity(new Intent(ShopApp.getInstance(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }

            @Override
            public void cancel() {

            }
        }).show(getSupportFragmentManager(), "token_dialog");
    }
}
