package com.torvora.app.sjkh.util;

import android.hardware.Camera;

/**
 * Turns the camera's torch on and off.
 */
@SuppressWarnings("deprecation")
public class FlashlightUtil {
    public static void turnOn(Camera camera) {
        setFlashMode(camera, Camera.Parameters.FLASH_MODE_TORCH);
    }

    public static void turnOff(Camera camera) {
        setFlashMode(camera, Camera.Parameters.FLASH_MODE_OFF);
    }

    private static void setFlashMode(Camera camera, String mode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getSupportedFlashModes() != null && parameters.getSupportedFlashModes().contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }
}
