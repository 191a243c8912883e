/*
 * Progress dialog for a download: the caller sets a message before showing it, then pushes
 * progress and total size from outside. initEventAndData shows the raw message and zero progress.
 * setMaxMsg later formats the message with a readable file size. setProgress and setMaxMsg skip
 * view updates while the views are unbound, so only max is kept from calls made before the view
 * exists.
 */
package com.nornemex.vipapp.mvp.ui.dialog;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.nornemex.vipapp.R;
import com.nornemex.vipapp.base.fragment.AbstractSimpleDialogFragment;
import com.nornemex.vipapp.utils.FileUtils;
import com.nornemex.vipapp.weight.pb.NumberProgressBar;

/**
 * Description：下载弹窗
 */
public class DownloadDialogFragment extends AbstractSimpleDialogFragment {

  @BindView(R.id.msg_progress_bar)
  TextView          mMsgProgressBar;
  @BindView(R.id.number_progress_bar)
  NumberProgressBar mNumberProgressBar;

  private String message;
  /**
   * Last value passed to setMaxMsg. It is only stored and returned by getMax, and is not used here
   * to scale progress.
   */
  private int    max;

  public int getMax() {
    return max;
  }

  /**
   * 设置提示信息
   *
   * @param message 提示信息
   */
  public DownloadDialogFragment setMessage(String message) {
    this.message = message;
    return this;
  }

  public DownloadDialogFragment() {

  }

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @param param1 Parameter 1.
   * @param param2 Parameter 2.
   * @return A new instance of fragment DownloadDialogFragment.
   */
  public static DownloadDialogFragment getInstance(String param1, String param2) {
    DownloadDialogFragment fragment = new DownloadDialogFragment();
    Bundle args = new Bundle();
    args.putString("param1", param1);
    args.putString("param2", param2);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onStart() {
    Window dialogWindow = getDialog().getWindow();
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    //设置dialog的宽度为300dp
    lp.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300,
        getResources().getDisplayMetrics());
    super.onStart();
  }

  @Override
  protected int getLayout() {
    return R.layout.dialog_download;
  }

  @Override
  protected void initEventAndData() {
    mMsgProgressBar.setText(message);
    mNumberProgressBar.setProgress(0);
  }

  /**
   * Passes the value straight to NumberProgressBar. Whether it counts as a percentage or as bytes
   * depends on that bar's max, which is not set here.
   */
  public void setProgress(int progress) {
    if (mNumberProgressBar != null) {
      mNumberProgressBar.setProgress(progress);
    }
  }

  /**
   * 设置最大的文件大小
   *
   * @param length 最大的文件大小
   */
  public void setMaxMsg(int length) {
    max = length;
    if (mMsgProgressBar != null) {
      // message is used as a format string, so it needs a placeholder such as %s for the size; a
      // message with no placeholder is shown unchanged. A null message makes String.format throw
      // NullPointerException.
      mMsgProgressBar.setText(String.format(message, FileUtils.formartFileSize(max)));
    }
  }
}
