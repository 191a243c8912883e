package com.nornemex.vipapp.core.bean.home;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A category of the home menu; it expands to its sub categories.
 */
public class CateMenuBean extends AbstractExpandableItem<CateMenuChildBean> implements MultiItemEntity {

    private String title;
    private String imgUrl;
    private List<CateMenuChildBean> children;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<CateMenuChildBean> getChildren() {
        return children;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        // HomeMenuAdapter.TYPE_LEVEL_0
        return 0;
    }
}
