/*
 * Holds the single text view of a sub-menu row, which ButterKnife binds from the row view when the
 * holder is constructed.
 */
package com.nornemex.vipapp.mvp.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.nornemex.vipapp.R;

/**
 * 主页子菜单viewholder
 */

public class CateMenuLe1ViewHolder extends BaseViewHolder {

    @BindView(R.id.home_menu_lv1_content)
    TextView mHomeMenuLv1Content;

    public CateMenuLe1ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
