/*
 * Adds a page of addresses to the shared BaseResponse fields; AddressPage holds the items, the
 * page index in number and the page count in totalPages.
 */
package com.nornemex.vipapp.core.bean.user;

import com.google.gson.annotations.SerializedName;
import com.nornemex.vipapp.core.bean.BaseResponse;

import java.util.List;

/**
 * One page of the user's addresses.
 */
public class AddressResponse extends BaseResponse {

    /**
     * Filled from the JSON key "response", not from the field's own name.
     */
    @SerializedName("response")
    private AddressPage mAddressResponse;

    public AddressPage getAddressResponse() {
        return mAddressResponse;
    }

    public static class AddressPage {
        private List<AddressBean> content;
        private int number;
        private int totalPages;

        public List<AddressBean> getContent() {
            return content;
        }

        public int getNumber() {
            return number;
        }

        public int getTotalPages() {
            return totalPages;
        }
    }
}
