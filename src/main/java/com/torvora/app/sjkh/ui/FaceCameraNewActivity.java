/*
 * Runs a full-screen camera screen that writes one photo to the path given in the launching intent
 * under the fileFullName extra. The SurfaceView's holder callbacks drive the camera: creation
 * opens a front camera and starts a 640x480 preview with a focus loop that repeats every five
 * seconds, and destruction stops and releases it. Tapping the capture button clears previewing,
 * which ends the loop, then focuses once, takes the picture, saves it rotated by the sensor
 * orientation and finishes with RESULT_OK. The cameraId field is set while opening a camera and is
 * read by the orientation and saving code; previewing decides whether finish() resets the result
 * to 0.
 */
package com.torvora.app.sjkh.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.PictureCallback;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvora.app.sjkh.resource.ResourceUtil;
import com.torvora.app.sjkh.util.FlashlightUtil;
import com.torvora.app.sjkh.util.LogUtil;
import com.torvora.app.sjkh.util.MessageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FaceCameraNewActivity extends Activity {
    SurfaceView previewView;

    // 是否正在预览
    boolean previewing = false;
    // Camera 对象
    Camera camera;
    /**
     * Holder of previewView; both the first start and the camera switch attach the camera's
     * preview to it.
     */
    SurfaceHolder previewHolder;
    /**
     * Intent extra key whose string value is the full path the JPEG is written to; it is read once
     * in onCreate.
     */
    private static String FILE_NAME_KEY = "fileFullName";

    ImageView takePictureButton;
    TextView backText;
    // 拍照后照片的保存路径
    private String filePath;
    private ImageView flashButton;
    private ImageView switchCameraButton;

    private TextView tipText;

    private boolean flashOn = false;

    // 存当前使用相机id
    private int cameraId;

    // 初始化定义自动对焦回调 Callback
    AutoFocusCallback continuousFocusCallback = new AutoFocusCallback() {
        // Each completed focus posts another autoFocus five seconds later through a Handler on the
        // current thread's looper, forming a loop that startCamera starts; the loop stops once
        // previewing is false or camera is null when the delayed run fires, as set by takePhoto,
        // cancelAndClose or surface destruction.
        public void onAutoFocus(boolean success, final Camera arg1) {
            Handler handler = new Handler();
            Runnable run = new Runnable() {

                @Override
                public void run() {
                    if (previewing && camera != null) {
                        camera.autoFocus(continuousFocusCallback);
                    }
                }
            };
            // 5 * 1000 ms, so one focus pass every 5 seconds.
            handler.postDelayed(run, 5 * 1000);
        }
    };

    // 拍照自动对焦回调 Callback
    AutoFocusCallback takePhotoFocusCallback = new AutoFocusCallback() {
        // Second step of a capture: the picture is taken once the focus pass ends, whatever its
        // success flag, so a failed focus still produces a photo.
        public void onAutoFocus(boolean success, Camera arg1) {
            if (camera != null) {
                camera.takePicture(null, null, pictureCallback);
            }
        }
    };

    // 拍照 Callback (取得数据)
    PictureCallback pictureCallback = new PictureCallback() {
        // Decodes the JPEG bytes, rotates them by the orientation of the camera at cameraId and
        // writes them at quality 100 to filePath; afterwards it stops the preview and closes with
        // RESULT_OK even when saving threw, since the IOException is only logged.
        public void onPictureTaken(byte[] imageData, Camera arg1) {
            Bitmap bmp = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
            File file = new File(filePath);
            FileOutputStream fos;
            try {
                // createNewFile returns false when the file already exists; the FileOutputStream
                // then truncates it, so an earlier photo at the same path is overwritten.
                file.createNewFile();
                fos = new FileOutputStream(file);
                int height = bmp.getHeight();
                int width = bmp.getWidth();

                Matrix matrix = new Matrix();
                // The decoded image is turned by the sensor orientation of the camera that took it.
                CameraInfo info = new CameraInfo();
                Camera.getCameraInfo(cameraId, info);
                matrix.postRotate(info.orientation); // 按传感器方向旋转

                // Example: a 640x480 capture from a sensor with orientation 90 becomes a 480x640
                // bitmap; filter true smooths the rotated pixels.
                Bitmap myBitmap = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);
                myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();

            } catch (IOException e) {
                e.printStackTrace();
                LogUtil.error("拍照后保存图片出错，目录[" + filePath + "]");
            }

            if (arg1 != null) {
                arg1.stopPreview();
            }
            // Because takePhoto already set previewing to false, the overridden finish() leaves
            // this RESULT_OK in place instead of resetting it to 0.
            setResult(RESULT_OK);
            // 关闭当前Activity
            finish();

        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getIdentifier("layout", "activity_face_camera_new"));
        // The launching intent must carry extras with the fileFullName string; filePath is only
        // used when a picture is saved.
        filePath = this.getIntent().getExtras().getString(FILE_NAME_KEY);
        initViews();
    }

    /**
     * 初始化控件设置控件监听
     */
    private void initViews() {
        previewView = (SurfaceView) this.findViewById(ResourceUtil.getIdentifier("id", "camera_surfaceview"));
        takePictureButton = (ImageView) this.findViewById(ResourceUtil.getIdentifier("id", "iv_take"));
        backText = (TextView) this.findViewById(ResourceUtil.getIdentifier("id", "tv_back"));
        flashButton = (ImageView) this.findViewById(ResourceUtil.getIdentifier("id", "iv_flash"));
        switchCameraButton = (ImageView) this.findViewById(ResourceUtil.getIdentifier("id", "iv_turnover_camera"));
        tipText = (TextView) this.findViewById(ResourceUtil.getIdentifier("id", "top_tip"));

        // 顶部提示文字设置，有些字符显示颜色不同
        String strings = String.format(getString(ResourceUtil.getIdentifier("string", "crh_string_facecamera_new_top_tip")), "身份证正面");
        SpannableStringBuilder builder = new SpannableStringBuilder(strings);
        // Colours the characters at indices 8 to 13, since the end index 14 is exclusive; the
        // offsets are fixed, so changing the resource template or the inserted label shifts which
        // characters turn yellow, and EXCLUSIVE_INCLUSIVE lets text inserted at the span's end
        // take the colour.
        builder.setSpan(new ForegroundColorSpan(Color.YELLOW), 8, 14, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tipText.setText(builder);

        // 控制闪光按钮事件监听
        flashButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // flashOn changes only in this listener and starts false, so it follows the button
                // taps rather than reading the camera's flash mode.
                if (!flashOn) {
                    // 打开闪光灯
                    FlashlightUtil.turnOn(camera);
                    flashOn = true;
                } else {
                    // 关闭闪光灯
                    FlashlightUtil.turnOff(camera);
                    flashOn = false;
                }

            }
        });

        // 切换摄像头按钮事件监听
        switchCameraButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 切换前后摄像头
                int cameraCount = 0;
                CameraInfo cameraInfo = new CameraInfo();
                cameraCount = Camera.getNumberOfCameras(); // 得到摄像头的个数

                // cameraId is compared with CAMERA_FACING_FRONT (1); each loop only checks that a
                // camera of the other facing exists, and if none does the click does nothing.
                if (cameraId == CameraInfo.CAMERA_FACING_FRONT) {
                    for (int i = 0; i < cameraCount; i++) {

                        Camera.getCameraInfo(i, cameraInfo); // 得到每一个摄像头的信息
                        if (cameraInfo.facing == CameraInfo.CAMERA_FACING_BACK) // 现在是前置，变更为后置
                        {
                            // 先关闭原来摄像头
                            cameraId = 0;
                            // The current camera is stopped and released before another is opened,
                            // since the Camera object keeps hold of the device until release.
                            camera.stopPreview();
                            camera.release();
                            camera = null;

                            // 打开当前选中的摄像头
                            camera = openCamera(0);

                            // 通过surfaceview显示取景画面
                            try {
                                camera.setPreviewDisplay(previewHolder);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // On this path the new camera only gets its preview attached and
                            // started; startCamera's 640x480 parameters and its autoFocus call are
                            // not repeated here.
                            camera.startPreview();
                            break;
                        }
                    }

                } else {
                    for (int i = 0; i < cameraCount; i++) {

                        Camera.getCameraInfo(i, cameraInfo);

                        if (cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT)// 现在是后置，变更为前置
                        {
                            // 先关闭原来摄像头
                            cameraId = 1;
                            camera.stopPreview();
                            camera.release();
                            camera = null;

                            // 打开当前选中的摄像头
                            camera = openCamera(1);
                            // 通过surfaceview显示取景画面
                            try {
                                camera.setPreviewDisplay(previewHolder);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            camera.startPreview();
                            break;
                        }
                    }
                }

            }
        });

        // 开始抓拍图片按钮事件监听
        takePictureButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // 抓拍图片之前不可再次点击按钮
                takePictureButton.setClickable(false);
                takePhoto(arg0);
            }
        });
        // 退出按钮事件监听
        backText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                cancelAndClose(arg0);
            }
        });

        // Push-buffer surfaces were required for camera preview on old Android versions; later
        // versions set this automatically and ignore the call.
        previewView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        previewHolder = previewView.getHolder();
        // The camera lives only while the surface exists: creation opens it and starts the
        // preview, destruction releases it, so leaving the screen and coming back opens the camera
        // again from scratch.
        previewHolder.addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceDestroyed(SurfaceHolder arg0) {
                // 当surfaceview关闭时，关闭预览并释放资源
                if (camera != null) {
                    if (previewing) {
                        camera.stopPreview();
                    }
                    // Nulling camera after release makes the flash, capture and cancel paths see
                    // no camera, and clearing previewing lets the next surfaceCreated start again.
                    camera.release();
                    camera = null;
                    previewing = false;
                }
            }

            @Override
            public void surfaceCreated(SurfaceHolder arg0) {
                try {
                    // 每次 holder 被创建，就开启预览模式
                    startCamera();
                } catch (Exception exept) {
                    // Runtime failures from startCamera, for example setParameters rejecting the
                    // sizes, end here: the user sees a camera permission message and no preview
                    // runs.
                    exept.printStackTrace();
                    LogUtil.error("相机初始化失败...");
                    MessageUtil.showMessage(FaceCameraNewActivity.this, "您未允许系统访问您的相机，视频操作无法继续进行，请到手机设置中打开相关设置进行视频");
                }

            }

            @Override
            public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {

            }
        });
    }

    /**
     * 查询前向摄像头，没有找到返回-1
     * 
     * @return 前向摄像头ID
     */
    private int findFrontCameraId() {
        // Returns the index of the first camera reporting front facing, or -1 when none does,
        // including when the device has zero cameras.
        CameraInfo cameraInfo = new CameraInfo();
        int numberOfCameras;
        int cameraId = -1;
        numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }
        return cameraId;
    }

    /**
     * 查询后向摄像头，没有找到返回-1
     * 
     * @return 后向摄像头ID
     */
    private int findBackCameraId() {
        // Same scan as findFrontCameraId but for back facing; -1 means no back camera.
        CameraInfo cameraInfo = new CameraInfo();
        int numberOfCameras;
        int cameraId = -1;
        numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                break;
            }
        }
        return cameraId;
    }

    /**
     * 打开Camera，如果失败则再次尝试打开，报错则返回null
     * 
     * @param cameraType 前向(CameraInfo.CAMERA_FACING_FRONT)还是后向
     *        (CameraInfo.CAMERA_FACING_BACK)
     * @return 已打开的相机，失败返回null;
     */
    private Camera openCamera(int cameraType) {
        // Picks the preferred facing and falls back to the other, storing the chosen index in the
        // cameraId field as a side effect; any exception while opening or setting up leads to one
        // retry with the first back camera, and if that also throws the result is null.
        Camera camera = null;
        try {

            if (cameraType == CameraInfo.CAMERA_FACING_FRONT) {
                // 判断前向是否存在
                cameraId = findFrontCameraId();
                if (cameraId == -1) { // 不存在则取后向，没有则报错
                    cameraId = findBackCameraId();
                }
            } else {
                // 判断后向是否存在
                cameraId = findBackCameraId();
                if (cameraId == -1) { // 不存在则取前向，没有则报错
                    cameraId = findFrontCameraId();
                }
            }
            // Example: on a device whose only camera is a back camera at index 0, a front request
            // finds -1, falls back to 0 and opens index 0.
            camera = Camera.open(cameraId);

            // 取消自动对焦
            camera.cancelAutoFocus();

            // 设置显示角度
            setCameraDisplayOrientation(this, cameraId, camera);

        } catch (Exception e) {
            e.printStackTrace();
            try {
                // 尝试开启后置摄像头
                cameraId = findBackCameraId();
                camera = Camera.open(cameraId);

                // 设置显示角度
                setCameraDisplayOrientation(this, cameraId, camera);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return camera;

    }

    /**
     * 开始捕捉画面
     */
    @SuppressLint("NewApi")
    private void startCamera() {
        // Skipped while previewing, so a repeated surfaceCreated does not open the camera again;
        // the scan opens front-facing cameras and only logs a failed open instead of throwing.
        if (!previewing) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int cameraCount = Camera.getNumberOfCameras(); // 得到摄像头的个数

            for (int i = 0; i < cameraCount; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) { // 打开前置摄像头
                    try {
                        camera = Camera.open(i);
                        cameraId = 1;
                    } catch (RuntimeException e) {
                        LogUtil.error("Camera failed to open: " + e.getLocalizedMessage());
                    }
                }
            }

            setCameraDisplayOrientation(this, cameraId, camera);
        }
        if (!previewing && camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            // Fixed 640x480 preview and picture sizes with JPEG quality 80; setParameters throws a
            // RuntimeException when the device rejects them, and that exception reaches the catch
            // in surfaceCreated.
            parameters.setPreviewSize(640, 480);
            parameters.setPictureFormat(ImageFormat.JPEG);
            parameters.set("jpeg-quality", 80);
            parameters.setPictureSize(640, 480);
            try {
                camera.setParameters(parameters);
                camera.setPreviewDisplay(previewHolder);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            camera.startPreview();
            // previewing has to be true before the focus loop starts, because each delayed rerun
            // checks it.
            previewing = true;
            // 初始化自动对焦
            camera.autoFocus(continuousFocusCallback);
        }
    }

    /**
     * 设置预览窗口的角度
     * 
     * @param activity 当前Activity
     * @param cameraId 摄像头ID
     * @param camera 摄像头
     */
    public void setCameraDisplayOrientation(Activity activity, int cameraId, android.hardware.Camera camera) {
        // Combines the sensor's mounting angle with the current screen rotation so the preview
        // shows upright.
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(cameraId, info);

        // 得到当前屏幕的旋转方向
        int rotation = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        int degrees = 0;

        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        int result;

        // 判断当前被打开摄像头是前向还是后向
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front example: sensor 270 with the screen at ROTATION_0 gives (270 + 0) % 360 = 270,
            // then (360 - 270) % 360 = 90; the second step offsets the mirrored front preview.
            result = (info.orientation + degrees) % 360; // 前向摄像头需要旋转的度数
            result = (360 - result) % 360; // 对得到的旋转度数逆向旋转
        } else {
            // Back example: sensor 90 with the screen at ROTATION_90 gives (90 - 90 + 360) % 360 =
            // 0; adding 360 keeps the value non-negative before the modulo.
            result = (info.orientation - degrees + 360) % 360;// 后向摄像头需要旋转的度数
        }
        camera.setDisplayOrientation(result);
    }

    /**
     * 拍照
     */
    public void takePhoto(View v) {
        if (camera == null) {
            return;
        }
        // Clearing previewing ends the focus loop and marks the capture as started, so finish()
        // keeps RESULT_OK; a single focus pass then triggers the picture through
        // takePhotoFocusCallback.
        previewing = false;
        if (camera != null) {
            camera.autoFocus(takePhotoFocusCallback);
        }

    }

    /**
     * 取消捕捉，关闭Activity
     */
    public void cancelAndClose(View v) {
        // Stops the preview and finishes with result 0 (RESULT_CANCELED); the camera itself is
        // released in surfaceDestroyed, not here.
        if (camera != null) {
            camera.stopPreview();
        }
        previewing = false;
        setResult(0);
        finish();
    }

    @Override
    public void finish() {

        // previewing still true means no capture started, for example after a system back press,
        // so the preview is stopped and the result set to 0; after a capture previewing is already
        // false and RESULT_OK is kept.
        if (previewing) {
            if (camera != null) {
                camera.stopPreview();
            }
            previewing = false;
            setResult(0);
        }
        super.finish();
    }
}
