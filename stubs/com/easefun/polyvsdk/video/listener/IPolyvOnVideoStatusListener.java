/*
 * Stand-in for the video SDK (com.easefun.polyvsdk), which no registry here serves: a status code of the video stream.
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnVideoStatusListener {
    void onStatus(int code);
}
