/*
 * Shows a two-button dialog explaining that camera and storage permissions are needed. Confirming
 * opens this app's system settings page, and either button closes the dialog.
 */
package com.utils.takephoto;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

/**
 * 对话框
 */

public class FailDialog {
    /***
     * 未授权-弹出dialog，显示提示，选择是否前往设置
     */
    public static void openSetting(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage("因APP获取图片需要相机和读写权限，请打开设置页面开启相应权限")
                .setPositiveButton("确认", (dialog, which) -> {
                    //跳转到应用设置页面
                    Intent intent = new Intent();
                    // The context passed in may be a non-activity context, and starting an
                    // activity from one requires a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A package-scheme uri with this app's package name selects the details page
                    // for this app.
                    Uri uri = Uri.fromParts("package",
                            context.getApplicationInfo().packageName, null);
                    intent.setData(uri);
                    context.startActivity(intent);
                    dialog.dismiss();
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }
}
