/*
 * Form screen for adding a shipping address or editing one, chosen by the int extra param1.
 * Province, city and area are held in three fields, filled either from the edited address's
 * comma-separated area or from the area picker. On confirm they are sent with the typed name,
 * phone, detail and default flag to the presenter's insert or update call. When the presenter
 * calls closeActivity, an AddressEvent is posted on the RxBus so the address list can refresh, and
 * the screen finishes.
 */
package com.nornemex.vipapp.mvp.ui.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornemex.vipapp.R;
import com.nornemex.vipapp.base.activity.BaseMVPActivity;
import com.nornemex.vipapp.component.RxBus;
import com.nornemex.vipapp.core.bean.user.AddressBean;
import com.nornemex.vipapp.event.AddressEvent;
import com.nornemex.vipapp.mvp.contract.AddressContract;
import com.nornemex.vipapp.mvp.presenter.AddressPresenter;
import com.nornemex.vipapp.utils.AddressPickTask;
import com.utils.picker.entity.City;
import com.utils.picker.entity.County;
import com.utils.picker.entity.Province;

import java.util.List;

/**
 * 新增或修改收货地址
 */
public class AddActivity extends BaseMVPActivity<AddressPresenter> implements AddressContract.View {

    @BindView(R.id.all_toolbar)
    Toolbar mAllToolbar;

    @BindView(R.id.all_toolbar_title)
    TextView mAllToolbarTitle;

    @BindView(R.id.add_tv_name)
    EditText mAddTvName;

    @BindView(R.id.add_tv_phone)
    EditText mAddTvPhone;

    @BindView(R.id.add_tv_area)
    TextView mAddTvArea;

    @BindView(R.id.add_tv_details)
    EditText mAddTvDetails;

    @BindView(R.id.add_tv_default)
    TextView mAddTvDefault;

    @BindView(R.id.add_btn_ok)
    TextView mAddBtnOk;

    @BindView(R.id.add_btn_area)
    LinearLayout mAddBtnArea;

    /**
     * 0 means add and 1 means edit; the title and button text treat every non-zero value as edit,
     * while prefilling happens only for 1.
     */
    private int mType;

    /**
     * Names sent with the request; they stay null until set from the edited address or from the
     * picker.
     */
    private String mProvince, mCity, mArea;

    /**
     * Address being edited, set only when mType is 1; its id identifies the record in the update
     * call.
     */
    private AddressBean mAddressBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add;
    }

    @Override
    protected void initEventAndData() {
        mType = getIntent().getIntExtra("param1", 0);
        setToolBar(mAllToolbar, mAllToolbarTitle, (mType == 0) ? "新增收货地址" : "修改收货地址");

        mAddBtnOk.setText((mType == 0) ? "确定新增" : "确定修改");

        if (mType == 1) {
            mAddressBean = getIntent().getParcelableExtra("param2");
            mAddTvName.setText(mAddressBean.getAcceptName());
            mAddTvPhone.setText(mAddressBean.getMobile());
            mAddTvArea.setText(mAddressBean.getArea());
            mAddTvDetails.setText(mAddressBean.getAddress());
            // The default flag lives in the view's selected state, which is selected when
            // isDefault is 1.
            mAddTvDefault.setSelected(mAddressBean.getIsDefault() == 1);

            try {
                // Example: area "A,B,C" gives province A, city B and area C. With only "A,B",
                // index 2 throws after province and city are set, the exception is caught, and
                // area stays null. A null area is caught the same way.
                String[] strings = mAddressBean.getArea().split(",");
                mProvince = strings[0];
                mCity = strings[1];
                mArea = strings[2];
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @OnClick({R.id.add_btn_area, R.id.add_tv_default, R.id.add_btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_btn_area:
                initAddressPicker();
                break;
            case R.id.add_tv_default:
                // The selected state toggles here and is read at confirm time as "1" or "0".
                mAddTvDefault.setSelected(!mAddTvDefault.isSelected());
                break;
            case R.id.add_btn_ok:
                // Inputs are only trimmed here, not checked, so empty strings go on to the
                // presenter.
                String name = mAddTvName.getText().toString().trim();
                String phone = mAddTvPhone.getText().toString().trim();
                String detail = mAddTvDetails.getText().toString().trim();
                String isDefault = mAddTvDefault.isSelected() ? "1" : "0";

                if (mType == 0) {
                    mPresenter.insertAddress(name, mProvince, mCity, mArea, detail, phone, isDefault);
                } else {
                    // Province, city and area go as they are: one still null (not parsed and not
                    // picked) is left out of the request, not sent as the text "null".
                    mPresenter.updateAddress(mAddressBean.getId() + "", name, mProvince, mCity, mArea, detail, phone, isDefault);
                }
                break;
        }
    }

    /**
     * 地区选取器
     */
    @Override
    public void initAddressPicker() {
        // The picker opens on the three preset names passed to execute, with both the province and
        // county columns shown.
        AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                // Picker data failed to load; the fields keep whatever they already held.
                showTip("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // A null county stores an empty area instead of null. The displayed text joins the
                // names with spaces and ends in a space, unlike the comma form read from an
                // existing address.
                if (county == null) {
                    mAddTvArea.setText(province.getAreaName().concat(" ").concat(city.getAreaName()).concat(" "));
                    mProvince = province.getAreaName();
                    mCity = city.getAreaName();
                    mArea = "";
                } else {
                    mAddTvArea.setText(province.getAreaName().concat(" ").concat(city.getAreaName()).concat(" ").concat(county.getAreaName().concat(" ")));
                    mProvince = province.getAreaName();
                    mCity = city.getAreaName();
                    mArea = county.getAreaName();
                }
            }
        });

        task.execute(new String[]{"福建", "福州", "晋安"});
    }

    /**
     * These list callbacks of the shared contract have nothing to show on this form, so they are
     * empty.
     */
    @Override
    public void setAddressData(List<AddressBean> addressBeanList) {

    }

    @Override
    public void addAddressData(List<AddressBean> addressBeanList) {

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
        // Posting before finish lets the address list's RxBus subscription reload it.
        RxBus.getDefault().post(new AddressEvent());
        finish();
    }
}
