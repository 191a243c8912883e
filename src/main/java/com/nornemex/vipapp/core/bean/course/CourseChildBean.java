/*
 * One lesson row in CourseAdapter's list, filled from a chapter's children. It holds the title,
 * live time, teacher, live status and cover image; vid is set for a recorded lesson and cid for a
 * live one.
 */
package com.nornemex.vipapp.core.bean.course;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.nornemex.vipapp.mvp.adapter.CourseAdapter;

/**
 * A lesson: a recorded one has a vid, a live one a cid.
 */
public class CourseChildBean implements MultiItemEntity {

    private int id;
    private String title;
    private String livetime;
    private String teacher;
    private int liveStatus;
    private String imgUrl;
    private String vid;
    private String cid;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLivetime() {
        return livetime;
    }

    public String getTeacher() {
        return teacher;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getVid() {
        return vid;
    }

    public String getCid() {
        return cid;
    }

    @Override
    public int getItemType() {
        // Always returns the lesson row type, so the adapter draws every instance with the lesson
        // layout, unlike CourseTitleBean's chapter type.
        return CourseAdapter.COURSE_TYPE_TWO;
    }
}
