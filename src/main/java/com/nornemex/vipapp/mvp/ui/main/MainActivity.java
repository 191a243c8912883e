/*
 * Hosts the app's four main tabs in one container and switches between them from a bottom
 * navigation bar. initEventAndData wires up the bar, builds the four fragments in tab order and
 * shows the first one. It also listens on RxBus for MainTurnEvent so other screens can select a
 * tab, and asks the presenter to check the version. Choosing any tab except the first needs a
 * stored token; without one the user gets a login prompt. versionUpdate, part of the view
 * contract, asks for storage permission, confirms with the user and then starts a download with a
 * progress dialog.
 */
package com.nornemex.vipapp.mvp.ui.main;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.nornemex.vipapp.R;
import com.nornemex.vipapp.app.Constants;
import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.base.activity.BaseMVPActivity;
import com.nornemex.vipapp.base.fragment.AbstractSimpleFragment;
import com.nornemex.vipapp.component.ActivityController;
import com.nornemex.vipapp.component.RxBus;
import com.nornemex.vipapp.core.bean.home.CateMenuBean;
import com.nornemex.vipapp.core.version.VersionUpdateConfig;
import com.nornemex.vipapp.event.MainTurnEvent;
import com.nornemex.vipapp.mvp.contract.MainContract;
import com.nornemex.vipapp.mvp.presenter.MainPresenter;
import com.nornemex.vipapp.mvp.ui.dialog.ChooseDialogFragment;
import com.nornemex.vipapp.mvp.ui.login.LoginActivity;
import com.nornemex.vipapp.utils.CommonUtils;
import com.nornemex.vipapp.utils.LogUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseMVPActivity<MainPresenter> implements
        BottomNavigationView.OnNavigationItemReselectedListener,
        BottomNavigationView.OnNavigationItemSelectedListener, MainContract.View {

    @BindView(R.id.main_container)
    FrameLayout mMainContainer;
    @BindView(R.id.main_normal_menu)
    BottomNavigationView mMainNormalMenu;
    private NormalHomeFragment mNormalHomeFragment;
    private NormalCourseFragment mNormalCourseFragment;
    private NormalDownloadFragment mNormalDownloadFragment;
    private NormalMineFragment mNormalMineFragment;
    /**
     * Fragments in tab order: indexes 0 to 3 match nav1 to nav4 in onNavigationItemSelected and
     * the positions passed to switchFragment.
     */
    private ArrayList<AbstractSimpleFragment> mFragments;
    private int mCurrentIndex;
    /**
     * Index of the fragment now shown, which the next switchFragment hides. It starts at 0, so the
     * first switch to 0 hides and then shows the same fragment in one transaction.
     */
    private int mLastFgIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void initEventAndData() {
        mMainNormalMenu.setVisibility(View.VISIBLE);
        CommonUtils.disableShiftMode(mMainNormalMenu);
        mMainNormalMenu.setOnNavigationItemSelectedListener(this);
        mMainNormalMenu.setOnNavigationItemReselectedListener(this);
        initData();
        // Must follow initData because switchFragment reads mFragments. It shows the home tab
        // directly, without going through the menu listener, so no token check runs.
        switchFragment(0);
        // setSelectedItemId runs onNavigationItemSelected, so an event naming a locked tab still
        // goes through the token check. The filter drops events once the activity is destroyed,
        // and the subscription is held in mCompositeDisposable.
        mCompositeDisposable.add(RxBus.getDefault()
                .toFlowable(MainTurnEvent.class)
                .filter(mainTurnEvent -> !this.isDestroyed())
                .subscribe(mainTurnEvent -> {
                    LogUtil.e(mainTurnEvent.getId() + "");
                    mMainNormalMenu.setSelectedItemId(mainTurnEvent.getId());
                }));
        mPresenter.checkVersion();
    }

    private void initData() {
        mFragments = new ArrayList<>();
        mNormalHomeFragment = NormalHomeFragment.getInstance();
        mNormalCourseFragment = NormalCourseFragment.getInstance();
        mNormalDownloadFragment = NormalDownloadFragment.getInstance();
        mNormalMineFragment = NormalMineFragment.getInstance();
        mFragments.add(mNormalHomeFragment);
        mFragments.add(mNormalCourseFragment);
        mFragments.add(mNormalDownloadFragment);
        mFragments.add(mNormalMineFragment);
    }

    private void switchFragment(int position) {
        // Positions past the last tab are ignored; the menu only ever passes 0 to 3.
        if (position >= mFragments.size()) {
            return;
        }
        mCurrentIndex = position;
        // Hides fragments rather than removing them, so each tab keeps its views and state.
        // Example: going from tab 1 to tab 3 hides index 1, adds index 3 on its first visit, shows
        // it and sets mLastFgIndex to 3.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        //后一个fragment
        Fragment targetFg = mFragments.get(position);
        //前一个fragment
        Fragment lastFg = mFragments.get(mLastFgIndex);
        //把当前位置保存为最后一个tab位置
        mLastFgIndex = position;
        //隐藏之前的fragment
        ft.hide(lastFg);
        //判断当前fragment 是否添加，没有则添加
        if (!targetFg.isAdded()) {
            // Each fragment is added only once; later visits just show it again.
            ft.add(R.id.main_container, targetFg);
        }
        //显示切换的fragment
        ft.show(targetFg);
        //提交
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onNavigationItemReselected(@NonNull MenuItem item) {

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returning false keeps the previous item highlighted, so a locked tab is not marked as
        // selected while the login prompt is up. Returning true lets the bar mark the chosen item.
        switch (item.getItemId()) {
            case R.id.action_normal_nav1:
                switchFragment(0);
                break;
            case R.id.action_normal_nav2:
                // An empty or null token counts as logged out for tabs two to four.
                if (TextUtils.isEmpty(mDataManager.getToken())) {
                    toLogin();
                    return false;
                }
                switchFragment(1);
                break;
            case R.id.action_normal_nav3:
                if (TextUtils.isEmpty(mDataManager.getToken())) {
                    toLogin();
                    return false;
                }
                switchFragment(2);
                break;
            case R.id.action_normal_nav4:
                if (TextUtils.isEmpty(mDataManager.getToken())) {
                    toLogin();
                    return false;
                }
                switchFragment(3);
                break;
            default:
                break;
        }
        return true;
    }


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void setAdapterData(List<CateMenuBean> cateMenuBeans) {

    }

    @Override
    public void versionUpdate(String url) {
        // Asks for write-storage permission before offering the update. If granted, it shows a
        // confirm dialog: confirm starts update(url) and cancel just closes it. If denied, it
        // shows an error asking for read/write permission.
        RxPermissions rxPermissions = new RxPermissions(MainActivity.this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        ChooseDialogFragment.getInstance(null, null)
                                .setMessage("是否要更新到最新版本")
                                .setChooseListener(new ChooseDialogFragment.ChooseClickListener() {
                                    @Override
                                    public void confirm() {
                                        update(url);
                                    }

                                    @Override
                                    public void cancel() {
                                    }
                                }).show(getSupportFragmentManager(), "version_dialog");
                    } else {
                        showErrorMsg("请打开读写权限");
                    }
                });
    }

    private void update(String url) {
        // Builds a cancelable horizontal progress dialog whose number format prints the current
        // and maximum values followed by kb. The dialog is handed to the download config together
        // with the url and the save directory before the download starts.
        ProgressDialog pd = new ProgressDialog(MainActivity.this);//进度条对话框
        pd.setCancelable(true);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setTitle("版本升级");
        pd.setMessage("正在下载安装包，请稍后");
        pd.setProgressNumberFormat("%1d kb/%2d kb");
        pd.show();//显示进度条
        VersionUpdateConfig.getInstance()
                .setContext(MainActivity.this)
                .setDownLoadUrl(url)
                .setNotificationTitle("新版本下载中")
                .setFileSavePath(Constants.DOWNLOAD_DIR)
                .setDialogProgressbar(pd)
                .startDownLoad();
    }

    private void toLogin() {
        // User data is cleared before the dialog appears, so it stays cleared even if the user
        // cancels.
        mDataManager.clearUserData();
        ChooseDialogFragment.getInstance(null, null)
                .setMessage("请先登录账号")
                .setSingleBtn()
                .setChooseListener(new ChooseDialogFragment.ChooseClickListener() {
                    @Override
                    public void confirm() {
                        // Closes every activity the controller tracks, then starts the login
                        // screen from the application context. That context is not an activity,
                        // which is why FLAG_ACTIVITY_NEW_TASK is needed.
                        ActivityController.getInstance().removeAllActivity();
                        ShopApp.getInstance().startActivity(new Intent(ShopApp.getInstance(),
                                LoginActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }

                    @Override
                    public void cancel() {

                    }
                }).show(getSupportFragmentManager(), "login_dialog");
    }
}
