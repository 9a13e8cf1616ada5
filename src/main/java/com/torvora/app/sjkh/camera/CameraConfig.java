package com.torvora.app.sjkh.camera;

import android.hardware.Camera;
import android.os.Handler;

import java.io.FileOutputStream;

/**
 * The camera the face screen previews with. init takes a photo, writes it to the given file and
 * then sends message 3 to the handler (message 2 if writing failed).
 */
@SuppressWarnings("deprecation")
public class CameraConfig {
    private static final CameraConfig INSTANCE = new CameraConfig();
    private Camera camera;
    int facing = Camera.CameraInfo.CAMERA_FACING_FRONT;

    public static CameraConfig getInstance() {
        return INSTANCE;
    }

    void setCamera(Camera camera, int facing) {
        this.camera = camera;
        this.facing = facing;
    }

    public Camera getCamera() {
        return camera;
    }

    public Camera.Parameters getParameters() {
        return camera == null ? null : camera.getParameters();
    }

    public void init(final Handler handler, final String filePath) {
        if (camera == null) {
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                try (FileOutputStream out = new FileOutputStream(filePath)) {
                    out.write(data);
                    handler.sendEmptyMessage(3);
                } catch (Exception e) {
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }
}
