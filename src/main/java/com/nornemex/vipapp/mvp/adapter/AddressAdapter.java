/*
 * Binds each AddressBean to one row of the address list: recipient name, phone, and the area
 * joined to the street address with no separator. Taps on the edit, delete and tag views are
 * registered as child clicks, so the hosting screen's item-child-click listener can tell which of
 * the three was pressed.
 */
package com.nornemex.vipapp.mvp.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nornemex.vipapp.R;
import com.nornemex.vipapp.core.bean.user.AddressBean;
import com.nornemex.vipapp.mvp.adapter.viewholder.AddressViewHolder;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressBean, AddressViewHolder> {

    public AddressAdapter(int layoutResId, @Nullable List<AddressBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(AddressViewHolder helper, AddressBean item) {
        helper.setText(R.id.address_name, item.getAcceptName());
        helper.setText(R.id.address_phone, item.getMobile());
        helper.setText(R.id.address_details, item.getArea() + item.getAddress());
        // Only a default flag of exactly 1 selects the tag. Any other value clears it, which also
        // resets a recycled row that last showed the default address.
        helper.getView(R.id.address_tag).setSelected(item.getIsDefault() == 1);

        helper.addOnClickListener(R.id.address_btn_edit);
        helper.addOnClickListener(R.id.address_btn_del);
        helper.addOnClickListener(R.id.address_tag);
    }
}
