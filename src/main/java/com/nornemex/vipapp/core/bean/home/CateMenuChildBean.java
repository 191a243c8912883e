package com.nornemex.vipapp.core.bean.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A sub category of the home menu: it opens its page.
 */
public class CateMenuChildBean implements MultiItemEntity {

    private String title;
    private String categoryUrl;

    public String getTitle() {
        return title;
    }

    public String getCategoryUrl() {
        return categoryUrl;
    }

    @Override
    public int getItemType() {
        // HomeMenuAdapter.TYPE_LEVEL_1
        return 1;
    }
}
