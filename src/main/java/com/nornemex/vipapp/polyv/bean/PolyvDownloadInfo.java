/*
 * Holds one video download's fixed details, given to the constructor, and its changing progress:
 * bytes received and total. The download database reads and writes these values.
 */
package com.nornemex.vipapp.polyv.bean;

/**
 * A video download: the video at one bitrate, with the bytes received (percent) of its total.
 */
public class PolyvDownloadInfo {
    private String vid;
    private String courseId;
    private String duration;
    /**
     * filesize comes from the constructor, while total starts at 0 and is set only as progress
     * arrives.
     */
    private long filesize;
    private int bitrate;
    /**
     * The cover image's address.
     */
    private String url;
    private String title;
    private long percent;
    private long total;

    public PolyvDownloadInfo(String vid, String courseId, String duration, long filesize, int bitrate, String url, String title) {
        this.vid = vid;
        this.courseId = courseId;
        this.duration = duration;
        this.filesize = filesize;
        this.bitrate = bitrate;
        this.url = url;
        this.title = title;
    }

    public String getVid() {
        return vid;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getDuration() {
        return duration;
    }

    public long getFilesize() {
        return filesize;
    }

    public int getBitrate() {
        return bitrate;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public long getPercent() {
        return percent;
    }

    /**
     * Not checked against total, so a value above total still counts as finished.
     */
    public void setPercent(long percent) {
        this.percent = percent;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    /**
     * Received all of a known total.
     */
    public boolean isFinished() {
        // Example: percent 500 with total 500 gives true; while total is 0 the result is false,
        // even when percent is also 0.
        return total > 0 && percent >= total;
    }

    @Override
    public String toString() {
        // Includes the progress fields, so a logged entry shows how far the download got.
        return "PolyvDownloadInfo{vid=" + vid + ", courseId=" + courseId + ", duration=" + duration
                + ", filesize=" + filesize + ", bitrate=" + bitrate + ", url=" + url + ", title=" + title
                + ", percent=" + percent + ", total=" + total + "}";
    }
}
