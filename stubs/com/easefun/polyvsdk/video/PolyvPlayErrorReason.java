/*
 * Stand-in for the video SDK (com.easefun.polyvsdk), which no registry here serves: why a video cannot play.
 */
package com.easefun.polyvsdk.video;

public class PolyvPlayErrorReason {
    /** The cloud has no video for the vid. */
    public static final int VIDEO_NOT_FOUND = 1;
    /** The download to play is not there, or not complete. */
    public static final int LOCAL_VIDEO_ERROR = 2;
}
