/*
 * Event carrying one user id string, fixed at construction and only read afterwards.
 */
package com.nornemex.vipapp.event;

public class DownloadEvent {

    private String userId;

    public DownloadEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
