/*
 * Stand-in for the video SDK (com.easefun.polyvsdk), which no registry here serves: a touch gesture on the player.
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureListener {
    /**
     * @param start the gesture's first step
     * @param end   the finger left the screen
     */
    void callback(boolean start, boolean end);
}
