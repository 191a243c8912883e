/*
 * Stand-in for the video SDK (com.easefun.polyvsdk), which no registry here serves: the player cannot play its video (a PolyvPlayErrorReason).
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnVideoPlayErrorListener2 {
    /**
     * @return true when handled
     */
    boolean onVideoPlayError(int errorReason);
}
