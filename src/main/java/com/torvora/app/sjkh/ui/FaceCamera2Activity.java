/*
 * Shows a full-screen camera preview with face boxes and returns RESULT_OK once a capture
 * succeeds. Control runs through FaceHandler messages: code 1, sent 1.5 s after each resume,
 * starts face detection. Code 0 carries Camera.Face arrays to FaceView. Code 4, sent 0.5 s after
 * the capture button is tapped, hands the handler and file path to the CameraConfig singleton and
 * stops detection. Code 3 finishes the activity. The camera itself lives in CameraConfig, so this
 * activity only reaches it through that shared instance.
 */
package com.torvora.app.sjkh.ui;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvora.app.sjkh.resource.ResourceUtil;
import com.torvora.app.sjkh.camera.CameraConfig;
import com.torvora.app.sjkh.camera.CameraFaceDetector;
import com.torvora.app.sjkh.camera.CameraSurfaceView;

import java.lang.ref.WeakReference;

/**
 * 人脸检测拍照Activity
 */
public class FaceCamera2Activity extends Activity {

	private static String FILE_NAME_KEY = "fileFullName";
	CameraSurfaceView cameraSurfaceView = null;
	FaceView faceView;

	TextView backView;
	ImageView takePhotoView;

	float detectionScore = -1;
	private String filePath;

	private FaceHandler handler = null;
	CameraFaceDetector faceListener = null;

	/**
	 * 查找页面控件
	 */
	private void initViews() {
		cameraSurfaceView = (CameraSurfaceView) findViewById(ResourceUtil
				.getIdentifier("id", "camera_surfaceview"));
		faceView = (FaceView) findViewById(ResourceUtil.getIdentifier("id",
				"face_view"));
		backView = (TextView) findViewById(ResourceUtil.getIdentifier("id",
				"tv_back"));
		takePhotoView = (ImageView) findViewById(ResourceUtil.getIdentifier(
				"id", "iv_take"));
	}

	/**
	 * 读取文件路径并初始化控件事件
	 */
	private void initListeners() {
		// The launching intent must carry extras holding the target photo path under
		// "fileFullName"; the path is only used later, when message 4 binds the camera.
		filePath = getIntent().getExtras().getString(FILE_NAME_KEY);
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});

		takePhotoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tap does not capture directly: after 500 ms, message 4 binds the camera and
				// stops detection.
				handler.sendEmptyMessageDelayed(4, 500);
			}
		});
	}

	/**
	 * 将消息处理器和照片文件路径交给相机
	 */
	private void bindCamera() {
		CameraConfig.getInstance().init(handler, filePath);
	}

	/**
	 * 开启面部识别
	 */
	private void startFaceDetection2() {
		// Detection only starts when the hardware reports at least one detectable face; otherwise
		// the face overlay is left as it was.
		if (CameraConfig.getInstance().getParameters().getMaxNumDetectedFaces() > 0) {
			if (faceView != null) {
				faceView.clearFaces();
				faceView.setVisibility(View.VISIBLE);
			}
			// The listener is attached before startFaceDetection so that the first detection
			// callbacks reach CameraFaceDetector.
			CameraConfig.getInstance().getCamera()
					.setFaceDetectionListener(faceListener);
			CameraConfig.getInstance().getCamera().startFaceDetection();
		}
	}

	/**
	 * 停止面部识别
	 */
	private void stopFaceDetection2() {
		Camera.Parameters parameters = CameraConfig.getInstance().getParameters();
		// Parameters can be null before the camera is set up, as in the onCreate call, and then
		// nothing is stopped.
		if (parameters != null && parameters.getMaxNumDetectedFaces() > 0) {
			CameraConfig.getInstance().getCamera()
					.setFaceDetectionListener(null);
			CameraConfig.getInstance().getCamera().stopFaceDetection();
			faceView.clearFaces();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		this.setContentView(ResourceUtil.getIdentifier("layout",
				"face_camera2"));
		this.initViews();
		this.initListeners();
		handler = new FaceHandler(this);
		faceListener = new CameraFaceDetector(this.getApplicationContext(),
				this.handler);
		faceView.setHandler(handler);
		stopFaceDetection2();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			// Drops pending delayed messages such as 1 or 4, so they cannot act on a finished
			// activity.
			handler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume queues its own start; the 1500 ms delay gives the preview time to come up.
		handler.sendEmptyMessageDelayed(1, 1500);
	}

	/**
	 * Static, with a weak reference, so queued delayed messages do not hold the activity in
	 * memory.
	 */
	private static class FaceHandler extends Handler {

		WeakReference<FaceCamera2Activity> activityRef;

		public FaceHandler(FaceCamera2Activity activity) {
			activityRef = new WeakReference<FaceCamera2Activity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:// 检测到人脸，更新人脸框
				Camera.Face[] faces = (Camera.Face[]) msg.obj;
				activityRef.get().faceView.setFaces(faces);
				break;
			case 3: // 人脸照片抓拍成功
				activityRef.get().setResult(RESULT_OK);
				activityRef.get().finish();
				break;
			// Binding comes before stopping detection, so CameraConfig already has the handler and
			// path when detection ends.
			case 4:
				activityRef.get().bindCamera();
				activityRef.get().stopFaceDetection2();
				break;

			case 1:
				activityRef.get().startFaceDetection2();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	}

}
