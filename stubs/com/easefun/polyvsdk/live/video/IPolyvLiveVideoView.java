/*
 * Stand-in for the video SDK (com.easefun.polyvsdk), which no registry here serves: the live player as its media controller sees it.
 */
package com.easefun.polyvsdk.live.video;

public interface IPolyvLiveVideoView {
}
