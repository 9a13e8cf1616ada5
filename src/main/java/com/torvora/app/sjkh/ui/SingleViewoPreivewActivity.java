/*
 * A preview screen that plays the video file named by the launching intent, then either returns
 * RESULT_CANCELED or, after the user confirms, uploads the file with HttpUploader. The upload
 * request uses a cookie store built from static session values of SingleVideo2Activity. The upload
 * callbacks end the activity with an intent whose "status" is 0 on success or 1 on error. A failed
 * upload is retried automatically, and retryCount limits these retries before the user is asked
 * whether to upload again.
 */
package com.torvora.app.sjkh.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.view.Menu;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.torvora.app.sjkh.base.BaseFileUploadCallbackActivity;
import com.torvora.app.sjkh.util.AppLog;
import com.torvora.app.sjkh.util.HttpUploader;
import com.torvora.app.sjkh.util.LoadingDialog;
import com.torvora.app.sjkh.resource.ResourceUtil;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

import org.apache.http.client.CookieStore;

/**
 * setButton and setButton2 on AlertDialog are deprecated calls, which the suppression covers.
 */
@SuppressWarnings("deprecation")
public class SingleViewoPreivewActivity extends BaseFileUploadCallbackActivity
		implements OnBufferingUpdateListener, OnCompletionListener,
		OnPreparedListener, SurfaceHolder.Callback {

	/**
	 * Created with this activity as its callback target, so results arrive through the onUpload*
	 * overrides below.
	 */
	private HttpUploader uploader;

	private MediaPlayer mediaPlayer;  
    private SurfaceHolder surfaceHolder; 
    private VideoView videoView;
	private String videoFilePath;
	private ImageView backButton;
	private ImageView useButton;
	private LoadingDialog loadingDialog;

	private Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		// Keeps the screen on during preview and during a possibly long upload.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(ResourceUtil.getResourceId("layout",
				"activity_single_viewo_preivew"));
		uploader = new HttpUploader(this);
		
		context = this;
		
		initViews();

		loadingDialog = new LoadingDialog(this);
		
		Intent intent = getIntent();
		// Both playback and every upload attempt read this path.
		videoFilePath = intent.getStringExtra("videoFilePath");
		
		videoView = (VideoView) findViewById(ResourceUtil.getResourceId("id",
				"videoView_preview"));
		videoView.setVideoPath(videoFilePath);

		MediaController controller = new MediaController(this);

		// 不显示进度条
		controller.setVisibility(View.GONE);

		videoView.setMediaController(controller);

		videoView.requestFocus();

		// VideoView remembers the start request and begins playing once the media is prepared, so
		// starting right after setVideoPath works.
		videoView.start();
		
	}

	private void initViews() {
		backButton = (ImageView) findViewById(ResourceUtil.getResourceId("id",
				"imageView_back"));
		
		useButton = (ImageView) findViewById(ResourceUtil.getResourceId("id",
				"imageView_use"));
		
		
		backButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// stopPlayback releases the player before the screen closes.
				videoView.stopPlayback();
				//返回
				setResult(RESULT_CANCELED);
				finish();
			}
			
		});
		useButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Playback stays stopped even if the user then cancels the confirm dialog.
				videoView.stopPlayback();
				
				//使用
				showConfirmDialog();
			}
			
		});
		
	}

	private void uploadVideo() {
		// The dialog stays up until one of the upload callbacks dismisses it or retries end in the
		// failure dialog.
		loadingDialog.show("正在上传视频，由于视频文件较大，请耐心等待");
		RequestParams params = new RequestParams();
		File file = new File(videoFilePath);
		try {
			// If the file is missing, the trace is printed and the request is still sent without
			// this part.
			params.put("myFiles", file);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		
		// SingleVideo2Activity's static cookie and URL values must be set before an upload starts
		// here.
		CookieStore store = HttpUploader.getCookieStore(
				this, SingleVideo2Activity.cookieDomain,
				"/", SingleVideo2Activity.sessionCookie);
		// Each upload the user confirms starts with a fresh retry budget.
		retryCount = 0;
		uploader
				.upload(this, SingleVideo2Activity.uploadUrl, params, store);
	}
	
	/**
	 * Counts automatic retries within one confirmed upload; onUploadFailed compares it against 2.
	 */
	int retryCount = 0;
	private void retryUpload() {
		// Incremented before the request goes out, so the log shows the number of this attempt.
		retryCount++;
		AppLog.log("重新上传 -->" + "第" +retryCount + "次");
		File file = new File(videoFilePath);
		RequestParams params = new RequestParams();
		try {
			params.put("myFiles", file);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		CookieStore store = HttpUploader.getCookieStore(
				this, SingleVideo2Activity.cookieDomain,
				"/", SingleVideo2Activity.sessionCookie);
		uploader
				.upload(this, SingleVideo2Activity.uploadUrl, params, store);
	}
	@Override
	public void onUploadError(int errorNo, String errorInfo) {

		// Ends the activity with RESULT_OK and status 1; the caller tells success from error by
		// "status", not by the result code, and gets the path back to try again.
		loadingDialog.dismiss();
		
		Intent intent = new Intent();
		intent.putExtra("errorNo", errorNo);
		intent.putExtra("errorInfo", errorInfo);
		intent.putExtra("videoFilePath", videoFilePath);
		intent.putExtra("status", 1);
		setResult(RESULT_OK,intent);
		finish();
	}

	@Override
	public void onUploadSuccess(String json) {

		loadingDialog.dismiss();
		
		// Reuses the launching intent so its extras, including videoFilePath, return along with
		// the json.
		Intent intent = getIntent();
		intent.putExtra("json", json);
		intent.putExtra("status", 0);
		setResult(RESULT_OK,intent);
		finish();
	}

	@Override
	public void onUploadFailed(final int errorNo, final String errorInfo) {
		
		// Example: first failure with retryCount 0 retries (count 1), second with 1 retries (count
		// 2), third with 2 shows the dialog, so three attempts in all.
		if (retryCount < 2) {
			retryUpload();
		} else {
			loadingDialog.dismiss();
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("上传失败");
			builder.setMessage(errorInfo + "\n是否重新上传？");
			// Goes through the confirm dialog again, whose upload resets retryCount.
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int whichButton) {
	            	//重新上传
	            	showConfirmDialog();
	            }
	        });
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int whichButton) {
	            	//返回失败
	            	Intent intent = new Intent();
	        		intent.putExtra("errorNo", errorNo);
	        		intent.putExtra("errorInfo", errorInfo);
	        		intent.putExtra("videoFilePath", videoFilePath);
	        		intent.putExtra("status", 1);
	        		// Same result as onUploadError, so the caller handles both the same way.
	        		setResult(RESULT_OK,intent);
	        		finish();
	            }
	        });

	        AlertDialog ad = builder.create();
	        ad.show();
	    }
	}

	//是否确认录制完成对话框监听
	DialogInterface.OnClickListener confirmListener = new  DialogInterface.OnClickListener() {  
	    @Override  
	    public void onClick(DialogInterface dialog, int which) {  
	        // Only the positive button uploads; the setButton2 button sends BUTTON_NEGATIVE, which
	        // falls to default and leaves the preview open.
	        switch (which){  
	            case Dialog.BUTTON_POSITIVE:  //确认  
	            	uploadVideo();
	                break;  
	            default:  
	                break;  
	        }  
	    }  
	}; 
	public void showConfirmDialog() { 
		
			
		android.app.AlertDialog alert = new AlertDialog.Builder(this).create();
		alert.setTitle("温馨提示");  

		alert.setMessage("上传后将不能再重新录制，你确定已经录制好并开始上传吗？");  
        
        // setButton maps to BUTTON_POSITIVE and setButton2 to BUTTON_NEGATIVE, both handled by
        // confirmListener.
        alert.setButton("确定", confirmListener);  
        
        alert.setButton2("取消", confirmListener);  
        // A touch outside the dialog does not close it, so the user answers with a button.
        alert.setCanceledOnTouchOutside(false);
        alert.show();  
        
    } 
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding items, so the menu stays empty.
		return true;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {

	}

	@Override
	public void onCompletion(MediaPlayer mp) {

	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		int vWidth = mediaPlayer.getVideoWidth();  
        int vHeight = mediaPlayer.getVideoHeight();  
        if (vWidth != 0 && vHeight != 0) {  
            surfaceHolder.setFixedSize(vWidth, vHeight);   
            mediaPlayer.start();  
        }  
        surfaceHolder.setFixedSize(300, 400);   
        mediaPlayer.start();  

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
        // Keeps the holder in a field for onPrepared, which sizes the surface through it.
        surfaceHolder = holder;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		surfaceHolder = holder;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		
	}
	
}
