/*
 * Row holder for address lists; its constructor runs ButterKnife binding on the row view, though
 * it declares no bound fields.
 */
package com.nornemex.vipapp.mvp.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 地址viewholder
 */

public class AddressViewHolder extends BaseViewHolder {

    public AddressViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
