/*
 * Holds the two image views and the title text of a top-level menu row, all filled by ButterKnife
 * when the holder is built.
 */
package com.nornemex.vipapp.mvp.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.nornemex.vipapp.R;

/**
 * 主页父级菜单viewholder
 */

public class CateMenuLe0ViewHolder extends BaseViewHolder {

    @BindView(R.id.home_menu_lv0_image)
    ImageView mHomeMenuLv0Image;
    @BindView(R.id.home_menu_lv0_title)
    TextView mHomeMenuLv0Title;
    @BindView(R.id.home_menu_lv0_type)
    ImageView mHomeMenuLv0Type;

    public CateMenuLe0ViewHolder(View itemView) {
        super(itemView);
        // Binding in the constructor means the three fields are set as soon as the adapter creates
        // the holder.
        ButterKnife.bind(this,itemView);
    }
}
