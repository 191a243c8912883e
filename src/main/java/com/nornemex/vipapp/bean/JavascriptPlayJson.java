package com.nornemex.vipapp.bean;

/**
 * The lesson a web page asks to play.
 */
public class JavascriptPlayJson {

    /**
     * Read from the JSON the page sends; a key the page leaves out stays null.
     */
    private String vid;
    private String courseId;

    public String getVid() {
        return vid;
    }

    public String getCourseId() {
        return courseId;
    }
}
