/*
 * Stand-in for the video SDK (com.easefun.polyvsdk), which no registry here serves: what a local download lookup found.
 */
package com.easefun.polyvsdk.video;

/**
 * code 1: found at path; 2: no download; 3: a download that is not complete.
 */
class LocalVideoResult {
    final int code;
    final String path;

    LocalVideoResult(int code, String path) {
        this.code = code;
        this.path = path;
    }
}
