/*
 * Binds each AddressBean to a row of the address dialog list, showing name, phone, and area plus
 * street address. Unlike the main address list, it registers no child clicks, so a row reacts only
 * through the adapter's ordinary item click.
 */
package com.nornemex.vipapp.mvp.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nornemex.vipapp.R;
import com.nornemex.vipapp.core.bean.user.AddressBean;
import com.nornemex.vipapp.mvp.adapter.viewholder.AddressViewHolder;

import java.util.List;

public class AddressDialogAdapter extends BaseQuickAdapter<AddressBean, AddressViewHolder> {

    public AddressDialogAdapter(int layoutResId, @Nullable List<AddressBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(AddressViewHolder helper, AddressBean item) {
        helper.setText(R.id.dialog_address_name, item.getAcceptName());
        helper.setText(R.id.dialog_address_phone, item.getMobile());
        helper.setText(R.id.dialog_address_details, item.getArea() + item.getAddress());
        // The indicator is selected only when getIsDefault() is exactly 1 and cleared otherwise,
        // so recycled rows never keep a stale mark.
        helper.getView(R.id.dialog_address_iv).setSelected(item.getIsDefault() == 1);
    }
}
