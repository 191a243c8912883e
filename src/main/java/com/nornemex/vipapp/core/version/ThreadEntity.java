package com.nornemex.vipapp.core.version;

/**
 * The part of the file one download thread fetches: bytes start to end, of which finished are done.
 */
public class ThreadEntity {

    private int id;
    private String url;
    private int start;
    private int end;
    private int finished;

    public ThreadEntity(int id, String url, int start, int end, int finished) {
        this.id = id;
        this.url = url;
        this.start = start;
        this.end = end;
        this.finished = finished;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }
}
