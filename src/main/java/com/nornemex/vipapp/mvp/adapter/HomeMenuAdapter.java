/*
 * Shows the home navigation menu as expandable level-0 categories with level-1 child entries.
 * mExpandItem tracks the one group believed to be expanded. handlerExpand collapses that group
 * before another is tapped and reports how far the tapped position shifted, so the caller can
 * expand at the corrected index.
 */
package com.nornemex.vipapp.mvp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.nornemex.vipapp.app.HtmlParams;
import com.nornemex.vipapp.R;
import com.nornemex.vipapp.core.bean.home.CateMenuBean;
import com.nornemex.vipapp.core.bean.home.CateMenuChildBean;
import com.nornemex.vipapp.utils.LogUtil;
import com.nornemex.vipapp.utils.glide.GlideUtils;

import java.util.List;

/**
 * 导航列表适配器
 *
 */

public class HomeMenuAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /** 一级类型 */
    public static final int TYPE_LEVEL_0 = 0;
    /** 二级类型 */
    public static final int TYPE_LEVEL_1 = 1;

    /** 展开的Item */
    private int mExpandItem = -1;

    public HomeMenuAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.list_item_menu_level0);
        addItemType(TYPE_LEVEL_1, R.layout.list_item_menu_level1);
    }

    // Collapses the previously expanded group; returns how many of its children were removed above pos
    public int handlerExpand(int pos) {
        // A repeated tap on the tracked group returns 0 and leaves mExpandItem as it is.
        if (mExpandItem == pos) {
            return 0;
        }

        int size = 0;

        // The -1 start value means no group has been tracked yet, so there is nothing to collapse.
        if (mExpandItem >= 0) {
            // The tracked position is assumed to still hold a CateMenuBean. This relies on the
            // list not being reordered between calls.
            CateMenuBean menuBean = (CateMenuBean) getData().get(mExpandItem);
            LogUtil.e(mExpandItem + "--" + menuBean.isExpanded() + "--" + pos);
            if (menuBean.isExpanded()) {
                collapse(mExpandItem, true);
                // Only a collapse above the tapped group shifts it upward. Collapsing a group
                // below it leaves pos unchanged and size stays 0.
                if (mExpandItem < pos) {
                    size = menuBean.getChildren().size();
                }
            }
        }

        // Example: group 1 is expanded with 3 children and pos is 6. Rows 2 to 4 are removed, size
        // is 3, and mExpandItem becomes 3, the tapped group's new position, which is also what the
        // caller should expand.
        mExpandItem = pos - size;
        return size;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case HomeMenuAdapter.TYPE_LEVEL_0: {
                CateMenuBean item0 = (CateMenuBean) item;

                // Selection mirrors expansion, and it is set in both branches so recycled rows
                // reset.
                if (item0.isExpanded()) helper.getView(R.id.home_menu_lv0_type).setSelected(true);
                else helper.getView(R.id.home_menu_lv0_type).setSelected(false);

                GlideUtils.loadImage(mContext,
                        HtmlParams.HOST + item0.getImgUrl(),
                        (ImageView) helper.getView(R.id.home_menu_lv0_image),
                        R.drawable.mine_default,
                        R.drawable.mine_default);
                helper.setText(R.id.home_menu_lv0_title, item0.getTitle());
                break;
            }
            case HomeMenuAdapter.TYPE_LEVEL_1: {
                CateMenuChildBean item1 = (CateMenuChildBean) item;
                helper.setText(R.id.home_menu_lv1_content, item1.getTitle());
                break;
            }
        }
    }
}
