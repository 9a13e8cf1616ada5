package com.torvora.app.sjkh.camera;

/**
 * Which way the previewing camera faces.
 */
public class CameraController {
    private static final CameraController INSTANCE = new CameraController();

    public static CameraController getInstance() {
        return INSTANCE;
    }

    public int getCameraFacing() {
        return CameraConfig.getInstance().facing;
    }
}
