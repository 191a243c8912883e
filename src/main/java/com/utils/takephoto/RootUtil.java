package com.utils.takephoto;

import android.hardware.Camera;

/**
 * 相机可用性检测
 */
public class RootUtil {
    /**
     * Opens and releases the camera: false when there is none, or it is refused or in use.
     */
    public static boolean cameraIsCanUse() {
        Camera camera = null;
        try {
            camera = Camera.open();
            // Any exception from opening the camera or passing its parameters back gives false.
            // Camera.open returns null when there is no back-facing camera, and the
            // NullPointerException that follows is caught here too.
            camera.setParameters(camera.getParameters());
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // The camera is released on every path, including after return true, so the check
            // never leaves it open.
            if (camera != null) {
                camera.release();
            }
        }
    }
}
