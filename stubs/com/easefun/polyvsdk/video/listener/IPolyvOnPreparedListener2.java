/*
 * Stand-in for the video SDK (com.easefun.polyvsdk), which no registry here serves: the player has its video and can play.
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnPreparedListener2 {
    void onPrepared();
}
