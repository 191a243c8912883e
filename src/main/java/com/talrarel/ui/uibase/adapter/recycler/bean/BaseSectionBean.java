/*
 * Entry in a sectioned list that is either a header or a data row wrapping an item t, with
 * sectionTag marking its section.
 */
package com.talrarel.ui.uibase.adapter.recycler.bean;

import com.talrarel.ui.uibase.bean.BaseBean;

public abstract class BaseSectionBean<T extends IMultiItemBean> extends BaseBean {

    //是否是 title
    public boolean isHeader;
    //数据区域标记
    public int sectionTag;
    //数据
    public T t;

    public BaseSectionBean() {

    }
    public BaseSectionBean(int sectionTag) {
        this.sectionTag = sectionTag;
    }

    /**
     * A header keeps t null, while the item constructor sets isHeader to false.
     */
    public BaseSectionBean(boolean isHeader) {
        this.isHeader = isHeader;
        t = null;
    }

    public BaseSectionBean(T t) {
        this.isHeader = false;
        this.t = t;
    }

    public int getSectionTag() {
        return sectionTag;
    }

    public void setSectionTag(int sectionTag) {
        this.sectionTag = sectionTag;
    }

    /**
     * Every instance reports 1092 unless a subclass overrides this.
     */
    @Override
    public int getViewType() {
        return 1092;
    }
}
