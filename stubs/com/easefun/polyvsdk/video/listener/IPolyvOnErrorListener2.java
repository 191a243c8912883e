/*
 * Stand-in for the video SDK (com.easefun.polyvsdk), which no registry here serves: the renderer failed.
 */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnErrorListener2 {
    /**
     * @return true when handled
     */
    boolean onError();
}
