/*
 * A top-level category of the home menu, with a title, an image and its sub categories in
 * children. Through AbstractExpandableItem it also carries the expanded state that the adapter
 * toggles.
 */
package com.nornemex.vipapp.core.bean.home;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.nornemex.vipapp.mvp.adapter.HomeMenuAdapter;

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

    /**
     * Level 0 and TYPE_LEVEL_0 keep the category at the top of the tree; when it is expanded, its
     * CateMenuChildBean items (TYPE_LEVEL_1) show below it.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return HomeMenuAdapter.TYPE_LEVEL_0;
    }
}
