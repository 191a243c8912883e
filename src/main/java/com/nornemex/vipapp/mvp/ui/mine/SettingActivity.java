/*
 * Settings screen. On start it shows the combined size of four storage locations and the app
 * version name. Clicks lead to confirmed cache clearing, confirmed logout, the privacy and
 * agreement pages, the update and profile screens, or a version check through `SettingPresenter`.
 * When the presenter hands `versionUpdate` a download URL, the user must grant storage-write
 * permission and confirm. Then `update` shows a horizontal progress dialog and starts the download
 * through `VersionUpdateConfig`.
 */
package com.nornemex.vipapp.mvp.ui.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.nornemex.vipapp.R;
import com.nornemex.vipapp.app.Constants;
import com.nornemex.vipapp.app.HtmlParams;
import com.nornemex.vipapp.app.ShopApp;
import com.nornemex.vipapp.base.activity.BaseMVPActivity;
import com.nornemex.vipapp.core.version.VersionUpdateConfig;
import com.nornemex.vipapp.mvp.contract.SettingContract;
import com.nornemex.vipapp.mvp.presenter.SettingPresenter;
import com.nornemex.vipapp.mvp.ui.dialog.ChooseDialogFragment;
import com.nornemex.vipapp.mvp.ui.login.LoginActivity;
import com.nornemex.vipapp.utils.DataCleanManager;
import com.nornemex.vipapp.utils.JudgeUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

/**
 * description: 设置页面
 */
@SuppressLint("CheckResult")
public class SettingActivity extends BaseMVPActivity<SettingPresenter> implements SettingContract.View {
    //隐私政策
    private final static String URL_PRIVACY = HtmlParams.HOST + "privacyPageNew";

    @BindView(R.id.all_toolbar)
    Toolbar mAllToolbar;
    @BindView(R.id.all_toolbar_title)
    TextView mAllToolbarTitle;
    @BindView(R.id.setting_btn_update)
    TextView mSettingBtnUpdate;
    @BindView(R.id.setting_btn_edit)
    TextView mSettingBtnEdit;
    @BindView(R.id.setting_btn_clear)
    TextView mSettingBtnClear;
    @BindView(R.id.setting_btn_versionName)
    TextView mSettingBtnVersionName;
    @BindView(R.id.setting_btn_out)
    TextView mSettingBtnOut;
    @BindView(R.id.setting_btn_privacy)
    TextView mPrivacy;
    @BindView(R.id.setting_btn_agreement)
    TextView mSettingBtnAgreement;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }


    @Override
    protected void initEventAndData() {
        // Both helpers write into bound `TextView`s: the clear button's label and the version
        // label.
        setToolBar(mAllToolbar, mAllToolbarTitle, "设置");
        getCacheSize();
        getVersionName();
    }

    @Override
    public void showDialog(String info) {
        showTip(info);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @OnClick({R.id.setting_btn_clear, R.id.setting_btn_out, R.id.setting_btn_privacy, R.id.setting_btn_update,
            R.id.setting_btn_versionName, R.id.setting_btn_edit, R.id.setting_btn_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_btn_clear:
                clearCache();
                break;
            case R.id.setting_btn_out:
                ChooseDialogFragment.getInstance(null, null).setMessage("是否退出登录？")
                        .setChooseListener(new ChooseDialogFragment.ChooseClickListener() {
                            @Override
                            public void confirm() {
                                // Logout removes the push alias first, then clears the stored user
                                // data before opening the login screen.
                                JPushInterface.deleteAlias(SettingActivity.this, 0);
                                ShopApp.getAppComponent().getDataManager().clearUserData();
                                // `NEW_TASK` with `CLEAR_TASK` removes every activity in the task,
                                // this one included, so Back cannot return to logged-in screens.
                                startActivity(new Intent(getApplicationContext(), LoginActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            }

                            @Override
                            public void cancel() {

                            }
                        }).show(getSupportFragmentManager(), "out_dialog");
                break;
            case R.id.setting_btn_privacy:
                // The privacy page is opened with a title from string resources; the agreement
                // page below uses the overload without a title.
                JudgeUtils.judgeToWeb(this, URL_PRIVACY, getString(R.string.setting_privacy));
                break;
            case R.id.setting_btn_update:
                startActivity(new Intent(getApplicationContext(), UpdateActivity.class));
                break;
            case R.id.setting_btn_versionName:
                // Only starts the check; this screen acts again when `versionUpdate` receives a
                // download URL.
                mPresenter.checkVersion();
                break;
            case R.id.setting_btn_edit:
                startActivity(new Intent(getApplicationContext(), PersonalActivity.class));
                break;
            case R.id.setting_btn_agreement:
                JudgeUtils.judgeToWeb(this, HtmlParams.HOST + "user/userProtocol");
                break;
            default:
                break;
        }
    }


    private void getVersionName() {
        String str = HtmlParams.getAppVersionName(this);
        // The version name gets a "v" prefix; for example, "1.2" becomes "当前版本号 v1.2".
        mSettingBtnVersionName.setText(String.format("当前版本号 v" + str));
    }

    /**
     * 获取缓存大小
     */
    private void getCacheSize() {
        try {
            // Adds up the photo, web view, app cache and app files folders before formatting. For
            // example, 100 + 0 + 200 + 50 bytes gives 350 bytes to `getFormatSize`.
            long photo = DataCleanManager.getFolderSize(new File(Constants.PHOTO_DIR));
            long web = DataCleanManager.getFolderSize(new File(Constants.WEBVIEW_DIR));
            long cache = DataCleanManager.getFolderSize(getCacheDir());
            long files = DataCleanManager.getFolderSize(getFilesDir());
            String cacheSize = DataCleanManager.getFormatSize(photo + web + cache + files);
            mSettingBtnClear.setText(String.format(getString(R.string.clear_cache), cacheSize));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除缓存文件
     */
    private void clearCache() {
        // The progress dialog is created up front but shown only after the user confirms.
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("缓存清理中");
        ChooseDialogFragment.getInstance(null, null).setMessage("是否需要清理缓存？")
                .setChooseListener(new ChooseDialogFragment.ChooseClickListener() {
                    @Override
                    public void confirm() {
                        dialog.show();
                        // Cleans the same four locations that `getCacheSize` counts, so the
                        // recount afterwards reflects the cleanup.
                        DataCleanManager.cleanCustomCache(Constants.PHOTO_DIR);
                        DataCleanManager.cleanCustomCache(Constants.WEBVIEW_DIR);
                        DataCleanManager.cleanFiles(SettingActivity.this);
                        DataCleanManager.cleanInternalCache(SettingActivity.this);
                        // The recount, toast and dismissal run 2000 ms after the clean calls have
                        // returned.
                        new Handler().postDelayed(() -> {
                            // If the activity was destroyed during the delay, views and the dialog
                            // are left untouched.
                            if (isDestroyed()) return;
                            getCacheSize();
                            Toast.makeText(SettingActivity.this, "清理完成", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }, 2000);
                    }

                    @Override
                    public void cancel() {

                    }
                }).show(getSupportFragmentManager(), "cache_log");
    }


    private void update(String url) {
        // The dialog is cancelable and shows a horizontal bar that `VersionUpdateConfig` drives
        // during the download.
        ProgressDialog pd = new ProgressDialog(SettingActivity.this);
        pd.setCancelable(true);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setTitle("版本升级");
        pd.setMessage("正在下载安装包，请稍后");
        // The two `%d` slots receive the current progress and the maximum, in that order.
        pd.setProgressNumberFormat("%1d kb/%2d kb");
        pd.show();
        // The package is saved under `Constants.DOWNLOAD_DIR`, and a notification with this title
        // is set for the download.
        VersionUpdateConfig.getInstance().setContext(this)
                .setDownLoadUrl(url)
                .setNotificationTitle("新版本下载中")
                .setFileSavePath(Constants.DOWNLOAD_DIR)
                .setDialogProgressbar(pd).startDownLoad();
    }

    @Override
    public void versionUpdate(String url) {
        RxPermissions rxPermissions = new RxPermissions(this);
        // The subscriber receives `true` only when storage-write permission is granted.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    // Only with the permission granted is the update confirmation offered;
                    // otherwise the user is asked to enable read/write permission.
                    if (aBoolean) {
                        ChooseDialogFragment.getInstance(null, null).setMessage("是否要更新到最新版本")
                                .setChooseListener(new ChooseDialogFragment.ChooseClickListener() {
                                    @Override
                                    public void confirm() {
                                        SettingActivity.this.update(url);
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
}
