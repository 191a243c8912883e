/*
 * Confirm/cancel dialog whose texts and buttons are set through chained setters before it is
 * shown. The setters only store values. initEventAndData copies the non-empty ones onto the bound
 * views and hides cancel in single-button mode, so setters called after that point change nothing
 * on screen. Each button calls the matching listener method, if one is set, and then dismisses.
 * The alert_dialog style is applied in onCreate, and the window width is set to 300 dp on each
 * start.
 */
package com.nornemex.vipapp.mvp.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornemex.vipapp.R;
import com.nornemex.vipapp.base.fragment.AbstractSimpleDialogFragment;

/**
 * Description：选择的弹窗
 */
public class ChooseDialogFragment extends AbstractSimpleDialogFragment {


  @BindView(R.id.choose_tv_msg)
  TextView            mChooseTvMsg;
  @BindView(R.id.choose_btn_confirm)
  TextView            mChooseBtnConfirm;
  @BindView(R.id.choose_btn_cancel)
  TextView            mChooseBtnCancel;
  /**
   * A null or empty value keeps the text from the layout, because initEventAndData overrides it
   * only when TextUtils.isEmpty is false.
   */
  private String                message;
  private String                confirmMsg;
  private String                cancelMsg;
  private ChooseClickListener   mChooseClickListener;
  /**
   * setSingleBtn only ever sets this to true.
   */
  private boolean               singleBtn = false;//是否为单按钮

  public ChooseDialogFragment() {
    // Required empty public constructor
  }


  /**
   * 设置单按钮
   *
   */
  public ChooseDialogFragment setSingleBtn() {
    singleBtn = true;
    return this;
  }

  public ChooseDialogFragment setChooseListener(ChooseClickListener clickListener) {
    mChooseClickListener = clickListener;
    return this;
  }

  /**
   * 设置提示信息
   *
   * @param tipMessage 提示信息
   */
  public ChooseDialogFragment setMessage(String tipMessage) {
    message=tipMessage;
    return this;
  }

  /**
   * 设置确认按钮文字
   *
   * @param confirmMsg 确认按钮文字
   */
  public ChooseDialogFragment setConfirmMsg(String confirmMsg) {
    this.confirmMsg = confirmMsg;
    return this;
  }

  /**
   * 设置取消按钮文字
   *
   */
  public ChooseDialogFragment setCancelMsg(String cancelMsg){
    this.cancelMsg = cancelMsg;
    return this;
  }

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @param param1 Parameter 1.
   * @param param2 Parameter 2.
   * @return A new instance of fragment ChooseDialogFragment.
   */
  public static ChooseDialogFragment getInstance(String param1, String param2) {
    ChooseDialogFragment fragment = new ChooseDialogFragment();
    Bundle args = new Bundle();
    args.putString("param1", param1);
    args.putString("param2", param2);
    fragment.setArguments(args);
    // 设置点击返回不消失
    fragment.setCancelable(false);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 设置背景无白角
    setStyle(STYLE_NORMAL, R.style.alert_dialog);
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
    return R.layout.dialog_choose;
  }

  @Override
  protected void initEventAndData() {
    if (!TextUtils.isEmpty(message)) {
      mChooseTvMsg.setText(message);
    }
    if (!TextUtils.isEmpty(confirmMsg)) {
      mChooseBtnConfirm.setText(confirmMsg);
    }
    if (!TextUtils.isEmpty(cancelMsg)) {
      mChooseBtnCancel.setText(cancelMsg);
    }
    if (singleBtn) {
      mChooseBtnCancel.setVisibility(View.GONE);
    }
  }

  @OnClick({
      R.id.choose_btn_confirm,
      R.id.choose_btn_cancel
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.choose_btn_confirm:
        // The listener runs before dismiss. With no listener set, the button only closes the
        // dialog.
        if (mChooseClickListener != null) {
          mChooseClickListener.confirm();
        }
        dismiss();
        break;
      case R.id.choose_btn_cancel:
        if (mChooseClickListener != null) {
          mChooseClickListener.cancel();
        }
        dismiss();
        break;
      default:
        break;
    }
  }


  /**
   * At most one of the two methods is called per click, right before the dialog closes.
   */
  public interface ChooseClickListener {
    void confirm();

    void cancel();
  }
}
