/*
 * Event carrying one URL string, set once at construction and only read afterwards.
 */
package com.nornemex.vipapp.event;

public class ThumbEvent {

    private String url;

    public ThumbEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
