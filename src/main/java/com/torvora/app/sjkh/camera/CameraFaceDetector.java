package com.torvora.app.sjkh.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;

/**
 * Passes each set of faces the camera finds to the handler as message 0.
 */
@SuppressWarnings("deprecation")
public class CameraFaceDetector implements Camera.FaceDetectionListener {
    private final Handler handler;

    public CameraFaceDetector(Context context, Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onFaceDetection(Camera.Face[] faces, Camera camera) {
        handler.obtainMessage(0, faces).sendToTarget();
    }
}
