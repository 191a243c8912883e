package com.nornemex.vipapp.core.version;

/**
 * What one download thread fetches, and how many bytes of it are done.
 */
public class ThreadEntity {

    private String url;
    /**
     * Starts at 0 and grows by each buffer DownLoadThread writes.
     */
    private int finished;

    public ThreadEntity(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }
}
