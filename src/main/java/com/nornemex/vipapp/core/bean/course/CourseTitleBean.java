/*
 * A chapter row that the expandable adapter can open. AbstractExpandableItem supplies the expanded
 * state and the sub items, and getItemType picks the chapter layout.
 */
package com.nornemex.vipapp.core.bean.course;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.nornemex.vipapp.mvp.adapter.CourseAdapter;

import java.util.List;

/**
 * A chapter of a course; it expands to its lessons.
 */
public class CourseTitleBean extends AbstractExpandableItem<CourseChildBean> implements MultiItemEntity {

    private String title;
    private List<CourseChildBean> children;

    public String getTitle() {
        return title;
    }

    public List<CourseChildBean> getChildren() {
        return children;
    }

    @Override
    public int getLevel() {
        // Level 0 places the chapter at the top of the tree, with its lessons below it.
        return 0;
    }

    @Override
    public int getItemType() {
        return CourseAdapter.COURSE_TYPE_ONE;
    }
}
