/*
 * A bottom popup menu that offers one row per photo method and starts PhotoActivity for the chosen
 * row. Choosing a row requests that row's permissions, where Android 6.0 and later require it,
 * then checks the camera if the label names the camera. It then launches the activity, or shows
 * the settings dialog when a check fails. While the popup is open, the activity window is dimmed.
 * Any dismissal other than choosing a row reports a cancel through RxPhotos.
 */
package com.utils.takephoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 拍照/相册popup
 */
public class TakePhotoPopup extends PopupWindow {
    private Context mContext;
    //拍照方式
    private String[] mMethod;
    //拍照方式对应的权限
    private String[][] mPermission;
    private PhotoBean mPhotoBean;

    /**
     * This stays true for dismissals by the cancel button, an outside touch or back, so those are
     * reported as a cancel. Choosing a row sets it to false first.
     */
    private boolean mCancelEvent = true;

    /***
     * 父布局和监听
     * @param context
     * @param method
     * @param permission
     */
    public TakePhotoPopup(Context context, String[] method, String[][] permission,PhotoBean photoBean) {
        super(context);
        this.mContext = context;
        this.mMethod = method;
        this.mPermission = permission;
        this.mPhotoBean = photoBean;

        // init reads mMethod, so the fields must be assigned before it runs.
        init();
    }

    private void init() {
        //加载布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_menu, null);
        //设置View
        setContentView(view);
        //设置弹窗宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹窗高度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置是否可获得焦点
        setFocusable(true);
        //点击外面是否可以关闭
        setOutsideTouchable(true);
        //设置背景透明
        setBackgroundDrawable(null);
        //设置动画
        setAnimationStyle(R.style.popup_anim_menu);
        /**
         * 取消按钮监听
         */
        Button cancel = view.findViewById(R.id.btn_cancel);
        // Dismissing from here goes through the dismiss listener below, where mCancelEvent is
        // still true, so it reports a cancel.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        /**
         * 消失事件监听
         */
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                //关闭后恢复背景透明度
                setBackgroundAlpha(1f);
                // This uses getInstance, so a shared instance must already exist for the cancel to
                // reach the caller's listener.
                if (mCancelEvent) {
                    RxPhotos.getInstance(mContext).cancel();
                }
            }
        });

        LinearLayout container = view.findViewById(R.id.menu_container);
        // Rows and dividers alternate with no divider after the last row. Two methods, for
        // example, give text, line, text.
        for (int i = 0; i < mMethod.length; i++) {
            //添加文本,i是索引
            container.addView(createTextView(i));
            //添加间隔线
            if (i != mMethod.length - 1) {
                container.addView(createLine());
            }
        }
    }

    /***
     * 显示PopupWindow
     * @param view 跟布局
     */
    void show(View view) {
        // Dims the whole activity window before showing; the dismiss listener restores alpha to 1.
        setBackgroundAlpha(0.5f);
        // Posting to the view's queue delays showAtLocation until the view's window is attached,
        // since showing earlier can fail.
        view.post(new Runnable() {
            @Override
            public void run() {
                showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    /***
     * 设置背景透明度
     * @param bgAlpha 透明度
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // This changes the alpha of the activity's own window, so mContext must be an Activity.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * 创建菜单文本项
     *
     * @return
     */
    private TextView createTextView(int position) {
        TextView item = new TextView(mContext);
        // The row height is 48dp converted to pixels. At a density of 2.0, for example, that is
        // 96px.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, mContext.getResources().getDisplayMetrics()));
        item.setLayoutParams(params);
        item.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.white));
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        item.setGravity(Gravity.CENTER);
        item.setText(mMethod[position]);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be cleared before dismiss(), because dismiss triggers the dismiss listener
                // synchronously.
                mCancelEvent = false;
                dismiss();
                // The camera check is chosen by whether the label contains "拍照", while the action
                // itself is chosen by position in PhotoActivity.
                requestPermissions(position, mMethod[position].contains("拍照"));
            }
        });
        return item;
    }

    /***
     * 菜单之间的间隔布局创建
     * @return
     */
    private View createLine() {
        View v = new View(mContext);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 1, mContext.getResources().getDisplayMetrics()));
        v.setBackgroundColor(Color.parseColor("#cccccc"));
        v.setLayoutParams(params);
        return v;
    }

    /***
     * 启动拍照/相册页面
     */
    private void intentAct(int position) {
        Intent intent = new Intent(mContext.getApplicationContext(), PhotoActivity.class);
        Bundle bundle = new Bundle();
        //拍摄方式
        bundle.putInt("opera", position);
        //启动参数传入
        bundle.putParcelable("bean",mPhotoBean);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /***
     * 针对6.0以上系统进行权限申请
     * @param position   位置，便于跳转到对应的拍照页面
     * @param isPhoto    是否为拍照动作，便于权限提前检测
     */
    private void requestPermissions(int position, boolean isPhoto) {
        //6.0以后版本进行权限申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request emits true only when every permission in this method's row is granted.
            RxPermissions rxPermissions = new RxPermissions((Activity) mContext);
            rxPermissions.request(mPermission[position])
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            throughPermissions(position, isPhoto);
                        } else {
                            unauthorizedAccess();
                        }
                    });
        } else {
            //低版本直接跳转
            throughPermissions(position, isPhoto);
        }
    }

    /***
     * 权限检测通过，若是拍照，则检测相机是否可用，若可用出去拍照动作，否则弹框跳转到设置权限界面
     * @param position
     * @param isPhoto
     */
    private void throughPermissions(int position, boolean isPhoto) {
        //非拍照动作，直接跳转
        if (!isPhoto) {
            // The gallery and other non-camera rows need no camera check.
            intentAct(position);
        } else {
            //拍照动作，检测相机是否可用
            if (RootUtil.cameraIsCanUse()) {
                intentAct(position);
            } else {
                // A camera that fails cameraIsCanUse is handled like denied permission.
                unauthorizedAccess();
            }
        }
    }

    /***
     * 未授权-弹出dialog，显示提示，选择是否前往设置
     */
    private void unauthorizedAccess() {
        // Only the dialog is shown here. No fail or cancel callback is sent, and the shared
        // RxPhotos instance is kept.
        FailDialog.openSetting(mContext);
    }
}
