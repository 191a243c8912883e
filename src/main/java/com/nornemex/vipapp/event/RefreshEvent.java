/*
 * Event carrying one page string, set once at construction and only read afterwards.
 */
package com.nornemex.vipapp.event;

public class RefreshEvent {

    private String page;

    public RefreshEvent(String page) {
        this.page = page;
    }

    public String getPage() {
        return page;
    }
}
