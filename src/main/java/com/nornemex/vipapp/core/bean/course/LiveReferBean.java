/*
 * Value object for a live lesson's introduction: its title, its live time as the server's string,
 * and its teacher.
 */
package com.nornemex.vipapp.core.bean.course;

/**
 * The introduction of a live lesson.
 */
public class LiveReferBean {

    private String title;
    private String liveTime;
    private String teacher;

    public String getTitle() {
        return title;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public String getTeacher() {
        return teacher;
    }
}
