/*
 * Pairs the address screen's presenter and view: the presenter loads, pages, adds, edits and
 * deletes addresses, and the view has callbacks to replace or extend the list, remove a row,
 * close, set up the picker and report load state.
 */
package com.nornemex.vipapp.mvp.contract;

import com.nornemex.vipapp.base.presenter.AbstractPresenter;
import com.nornemex.vipapp.base.view.BaseView;
import com.nornemex.vipapp.core.bean.user.AddressBean;

import java.util.List;

/**
 * 地址页面
 */

public interface AddressContract {
    interface Presenter extends AbstractPresenter<View> {
        void loadAddress();
        void refreshAddress();
        void queryAddress(Boolean refresh);
        /**
         * The size overload sets the page size and starts again from the first page, while the
         * single argument form keeps both.
         */
        void queryAddress(Boolean refresh,int size);
        void insertAddress(String name,String province,String city,String district,String address,
                           String phone,String isDefault);
        void updateAddress(String id,String name,String province,String city,String district,
                           String address,String phone,String isDefault);
        /**
         * Takes both the record id and a list position, and the position has the same form as the
         * index that the view's removeItem accepts.
         */
        void delAddress(int id,int position);
    }

    interface View extends BaseView {
        void setAddressData(List<AddressBean> addresses);
        /**
         * Appends to the shown list, whereas setAddressData takes the whole list.
         */
        void addAddressData(List<AddressBean> addresses);
        void closeActivity();
        void initAddressPicker();
        void removeItem(int position);
        void uiComplete();
        void setLoadMoreUi(boolean load);
    }
}
