package com.nornemex.vipapp.core.bean.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.nornemex.vipapp.mvp.adapter.HomeMenuAdapter;

/**
 * A sub category of the home menu: it opens its page.
 */
public class CateMenuChildBean implements MultiItemEntity {

    private String title;
    /**
     * The page a tap opens; null if the answer leaves it out.
     */
    private String categoryUrl;

    public String getTitle() {
        return title;
    }

    public String getCategoryUrl() {
        return categoryUrl;
    }

    @Override
    public int getItemType() {
        // Always HomeMenuAdapter's level-1 row; it has no children of its own.
        return HomeMenuAdapter.TYPE_LEVEL_1;
    }
}
