/*
 * Dialog that lets the user pick one saved address and returns its id through a CallBack. On setup
 * it subscribes to AddressEvent on RxBus, builds the list adapter over mAddressBeans and asks the
 * presenter for addresses. Replies arrive through setAddressData or addAddressData, which hide the
 * spinner and fill the list. The isDefault flag on each bean also serves as the selection: tapping
 * a row moves the flag, and confirm reports the first flagged entry. Any AddressEvent posted on
 * the bus triggers a reload.
 */
package com.nornemex.vipapp.mvp.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornemex.vipapp.R;
import com.nornemex.vipapp.base.fragment.BaseDialogFragment;
import com.nornemex.vipapp.component.RxBus;
import com.nornemex.vipapp.core.bean.user.AddressBean;
import com.nornemex.vipapp.event.AddressEvent;
import com.nornemex.vipapp.mvp.adapter.AddressDialogAdapter;
import com.nornemex.vipapp.mvp.contract.AddressContract;
import com.nornemex.vipapp.mvp.presenter.AddressPresenter;
import com.nornemex.vipapp.mvp.ui.mine.AddActivity;

import java.util.ArrayList;
import java.util.List;

public class AddressDialogFragment extends BaseDialogFragment<AddressPresenter> implements AddressContract.View {


  @BindView(R.id.address_tv_title)
  TextView mAddressTvTitle;
  @BindView(R.id.address_rv_content)
  RecyclerView mAddressRvContent;
  @BindView(R.id.address_pb_loading)
  ProgressBar mAddressPbLoading;

  /**
   * The adapter is built over this list, and the click handlers read selection state from each
   * bean's isDefault flag.
   */
  private List<AddressBean> mAddressBeans;
  private AddressDialogAdapter mAddressDialogAdapter;
  private CallBack             mCallBack;

  public AddressDialogFragment() {
    // Required empty public constructor
  }

  public CallBack getCallBack() {
    return mCallBack;
  }

  /**
   * Returns this so it can be chained after getInstance. With no callback set, confirm still finds
   * the selection but reports it to no one.
   */
  public AddressDialogFragment setCallBack(CallBack callBack) {
    mCallBack = callBack;
    return this;
  }


  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @param param1 Parameter 1.
   * @param param2 Parameter 2.
   * @return A new instance of fragment AddressDialogFragment.
   */
  public static AddressDialogFragment getInstance(String param1, String param2) {
    AddressDialogFragment fragment = new AddressDialogFragment();
    Bundle args = new Bundle();
    args.putString("param1", param1);
    args.putString("param2", param2);
    fragment.setArguments(args);
    // 设置点击返回不消失
    fragment.setCancelable(false);
    return fragment;
  }

  @Override
  public void initAddressPicker() {

  }

  @Override
  public void setAddressData(List<AddressBean> addressBeanList) {
    // The spinner is hidden and the list shown even when the list is null, so a null reply leaves
    // an unchanged list instead of a spinner.
    mAddressPbLoading.setVisibility(View.GONE);
    mAddressRvContent.setVisibility(View.VISIBLE);
    if (addressBeanList == null) return;
    mAddressDialogAdapter.replaceData(addressBeanList);
  }

  @Override
  public void addAddressData(List<AddressBean> addressBeanList) {
    mAddressPbLoading.setVisibility(View.GONE);
    mAddressRvContent.setVisibility(View.VISIBLE);
    if (addressBeanList == null) return;
    mAddressDialogAdapter.addData(addressBeanList);
  }

  @Override
  public void uiComplete() {

  }

  @Override
  public void setLoadMoreUi(boolean load) {

  }

  @Override
  public void removeItem(int pos) {

  }

  @Override
  public void closeActivity() {

  }

  @Override
  protected void initInject() {
    getFragmentComponent().inject(this);
  }

  @Override
  protected int getLayout() {
    return R.layout.dialog_address;
  }

  @Override
  protected void initEventAndData() {
    //监听地址添加后更新
    mCompositeDisposable.add(RxBus.getDefault()
         .toFlowable(AddressEvent.class)
         .filter(addressEvent -> !this.isDetached())
         .subscribe(addressEvent -> mPresenter.queryAddress(false, 100)));
    mAddressBeans = new ArrayList<>();
    mAddressDialogAdapter = new AddressDialogAdapter(R.layout.list_item_dialog_address, mAddressBeans);
    // Tapping the flagged row clears its flag and leaves nothing selected. Tapping another row
    // clears the first flagged row and flags the tapped one. Example: flags [1,0,0], tap row 2
    // gives [0,0,1]; tapping row 2 again gives [0,0,0].
    mAddressDialogAdapter.setOnItemClickListener(( adapter, view, position ) -> {
      if (mAddressBeans.get(position)
                       .getIsDefault() == 1) {
        mAddressBeans.get(position)
                     .setIsDefault(0);
        // Redraws the rows so the changed flags show.
        mAddressDialogAdapter.replaceData(mAddressBeans);
        return;
      }

      // The loop stops at the first flagged row, so only one earlier flag is cleared.
      for (int i = 0; i < mAddressBeans.size(); i++) {
        if (mAddressBeans.get(i)
                         .getIsDefault() == 1) {
          mAddressBeans.get(i)
                       .setIsDefault(0);
          break;
        }
      }
      mAddressBeans.get(position)
                   .setIsDefault(1);
      mAddressDialogAdapter.replaceData(mAddressBeans);
    });
    mAddressRvContent.setLayoutManager(new LinearLayoutManager(getContext()));
    mAddressRvContent.setAdapter(mAddressDialogAdapter);
    // First load. The presenter's reply comes back through this view's set or add methods.
    mPresenter.queryAddress(false, 100);
  }

  @OnClick({
      R.id.address_btn_cancel,
      R.id.address_btn_confirm,
      R.id.address_btn_add
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.address_btn_cancel:
        dismiss();
        break;
      case R.id.address_btn_confirm:
        // Takes the first entry flagged 1 and passes its id as a string, so id 42 becomes "42".
        // Nothing here dismisses the dialog after confirm. If no entry is flagged, the loop ends
        // and a tip asks the user to choose.
        for (int i = 0; i < mAddressBeans.size(); i++) {
          if (mAddressBeans.get(i)
                           .getIsDefault() == 1) {
            if (mCallBack != null) {
              mCallBack.setAddressStr(mAddressBeans.get(i)
                                                   .getId() + "");
            }
            return;
          }
        }
        showTip("请选择地址");
        break;
      case R.id.address_btn_add:
        startActivity(new Intent(getContext().getApplicationContext(), AddActivity.class));
        break;
      default:
        break;
    }
  }

  /**
   * Receives the chosen address id as a string when confirm is pressed with a row selected.
   */
  public interface CallBack {
    /**
     * 设置选择的地址
     *
     * @param addressStr 地址Id
     */
    void setAddressStr(String addressStr);
  }
}
