/*
 * Stand-in for the video SDK (com.easefun.polyvsdk), which no registry here serves: the on-demand player as its media controller sees it.
 */
package com.easefun.polyvsdk.video;

public interface IPolyvVideoView {
}
