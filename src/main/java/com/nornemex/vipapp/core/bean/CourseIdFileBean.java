package com.nornemex.vipapp.core.bean;

/**
 * A courseware file of a course: its size is in KB, its address relative to the host.
 */
public class CourseIdFileBean {

    private String fileName;
    /**
     * Integer, so null when the answer leaves it out; unboxing it then throws. For example, 2048
     * here means 2 MB.
     */
    private Integer fileSize;
    private String downloadUrl;

    public String getFileName() {
        return fileName;
    }

    public Integer getFileSize() {
        return fileSize;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
