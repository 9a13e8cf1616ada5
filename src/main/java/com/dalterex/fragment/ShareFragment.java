/*
 * Shares a news page to Weibo and WeChat through their SDKs and handles the results they return.
 * onCreateView creates both API objects, so sendMessage and sendWeixin need the view to exist
 * first. sendMessage picks a multi-message or single-message Weibo request, built from getTextObj,
 * getImageObj and getWebpageObj. sendWeixin builds a webpage message with a thumbnail. Results
 * come back through the PlatformActionListener methods, onResponse, and mHandler, which passes
 * login results to thridLoginSinaWeiBoCallback.
 */
package com.dalterex.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.dalterex.mvp.presenter.IResult;
import com.dalterex.news.R;
import com.dalterex.utils.Constants;
import com.dalterex.utils.ProgressHUD;
import com.dalterex.utils.StringTool;
import com.dalterex.utils.Util;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class ShareFragment extends BaseFragment implements PlatformActionListener, IWeiboHandler.Response {

	/**
	 * Null until onCreateView, and every Weibo send uses it.
	 */
	private IWeiboShareAPI mWeiboShareAPI = null; // 微博分享
	/**
	 * Thumbnail bytes computed on the first sendWeixin call and reused by every later call, even
	 * if the chosen bitmap would now differ.
	 */
	private byte[] array;
	private String mUrl = "http://www.news-portal.example/mobile/newshelper/newsdetail/";
	private IWXAPI api;
	/**
	 * Only read in sendWeixin. When it is non-empty and Constants.bit is set, Constants.bit
	 * becomes the thumbnail.
	 */
	private String mImageUrl;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(mActivity, "YOUR_WEIBO_APP_KEY"); // 创建微博API接口对象
		api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
		return inflater.inflate(R.layout.fragment_search, container, false);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		// Only a platform that reports itself as not valid shows a message to the user.
		if (platform.isValid()) {
			platform.getDb().getToken();
			platform.getDb().getUserId();
			platform.getDb().getUserIcon();
			platform.getDb().getUserName();
			platform.getDb().getExpiresTime();
		} else {
			ProgressHUD.show(mActivity, "操作失败，请重试或检查网络");
		}
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		ProgressHUD.hidden();
	}

	@Override
	public void onCancel(Platform platform, int action) {
		ProgressHUD.hidden();
	}

	/**
	 * Hides the progress display first. A failed request shows a generic message, a non-zero
	 * status shows the server's msg, and status 0 shows nothing.
	 */
	public void thridLoginSinaWeiBoCallback(IResult result) {
		ProgressHUD.hidden();
		if (!result.isSuccess) {
			ProgressHUD.show(mActivity, "操作失败，请重试或检查网络");
		} else if (result.message.status != 0) {
			ProgressHUD.show(mActivity, result.message.msg);
		}
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		// Error codes other than these three produce no toast.
		switch (baseResp.errCode) {
			case WBConstants.ErrorCode.ERR_OK:
				Toast.makeText(mActivity, "成功", Toast.LENGTH_LONG).show();
				break;
			case WBConstants.ErrorCode.ERR_CANCEL:
				Toast.makeText(mActivity, "取消", Toast.LENGTH_LONG).show();
				break;
			case WBConstants.ErrorCode.ERR_FAIL:
				Toast.makeText(mActivity, "失败" + "Error Message: " + baseResp.errMsg, Toast.LENGTH_LONG).show();
				break;
		}
	}

	/**
	 * 分享文本、图片
	 */
	protected void sendMessage(Boolean isImage) {

		// When the installed Weibo app does not support the share API, nothing is sent and the
		// user gets no feedback.
		if (mWeiboShareAPI.isWeiboAppSupportAPI()) {
			int supportApi = mWeiboShareAPI.getWeiboAppSupportAPI();
			if (supportApi >= 10351) {
				sendMultiMessage(isImage);
			} else {
				sendSingleMessage(isImage);
			}
		}
	}

	/**
	 * 第三方应用发送请求消息到微博，唤起微博分享界面。
	 * 注意：当 {@link IWeiboShareAPI#getWeiboAppSupportAPI()} >= 10351 时，支持同时分享多条消息，同时可以分享文
	 * 本、图片以及其它媒体资源（网页、音乐、视频、声音中的一种）。
	 */
	protected void sendMultiMessage(Boolean isImage) {
		// 1. 初始化微博的分享消息
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		// The text and the webpage are always attached. The image is attached only when isImage is
		// true.
		weiboMessage.textObject = getTextObj();
		if (isImage) {
			weiboMessage.imageObject = getImageObj();
		}
		weiboMessage.mediaObject = getWebpageObj();

		// 2. 初始化从第三方到微博的消息请求
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// 用transaction唯一标识一个请求
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;
		mWeiboShareAPI.sendRequest(request);
	}

	/**
	 * 第三方应用发送请求消息到微博，唤起微博分享界面。
	 */
	protected void sendSingleMessage(Boolean isImage) {
		// 1. 初始化微博的分享消息
		WeiboMessage weiboMessage = new WeiboMessage();
		weiboMessage.mediaObject = getTextObj();
		if (isImage) {
			weiboMessage.mediaObject = getImageObj();
		}
		weiboMessage.mediaObject = getWebpageObj();
		// 2. 初始化从第三方到微博的消息请求
		SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
		// 用transaction唯一标识一个请求
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.message = weiboMessage;

		mWeiboShareAPI.sendRequest(request);
	}

	protected WebpageObject getWebpageObj() {
		WebpageObject mediaObject = new WebpageObject();
		// Each call makes a new GUID and decodes the launcher icon again for the thumbnail. The
		// link points to mUrl.
		mediaObject.identify = Utility.generateGUID();
		mediaObject.title = "";
		mediaObject.description = "";

		// 设置 Bitmap 类型的缩略图到网页对象里
		Bitmap rawBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		mediaObject.setThumbImage(rawBitmap);
		mediaObject.actionUrl = mUrl;
		mediaObject.defaultText = "Webpage 默认文案";
		return mediaObject;
	}

	/**
	 * 创建文本消息对象。
	 * 
	 * @return 文本消息对象。
	 */
	protected TextObject getTextObj() {
		TextObject textObject = new TextObject();
		textObject.text = "测试";
		return textObject;
	}

	/**
	 * 创建图片消息对象。
	 * 
	 * @return 图片消息对象。
	 */
	protected ImageObject getImageObj() {
		ImageObject imageObject = new ImageObject();
		// Uses the shared Constants.bit bitmap, the same one sendWeixin may use as its thumbnail.
		imageObject.setImageObject(Constants.bit);
		return imageObject;
	}

	/**
	 * 分享网页
	 */
	protected void sendWeixin(final int shareType) {

		// 初始化一个WXWebpageObject对象，填写url
		WXWebpageObject webpage = new WXWebpageObject();

		webpage.webpageUrl = mUrl;
		// 用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = "文章标题";
		msg.description = "【标题】文章详细见：http://www.news-portal.example...";

		Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		// The launcher icon is the default thumbnail. Constants.bit replaces it only when both
		// mImageUrl and the bitmap are set.
		if (StringTool.isNotEmpty(mImageUrl) && Constants.bit != null) {
			thumb = Constants.bit;
		}
		if (array == null) {
			array = Util.bmpToByteArray(thumb, true);
		}
		msg.thumbData = array;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// The caller's shareType is passed straight through as the WeChat scene value.
		req.scene = shareType;
		api.sendReq(req);
	}

	protected String buildTransaction(final String type) {
		// The result is the type followed by the current time in milliseconds, for example
		// "webpage" plus the millis. A null type gives the millis alone.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	/**
	 * msg.obj must be an IResult. Only the requestType "bindThridSinaWeiBo" is handled, and
	 * messages of any other type are ignored.
	 */
	public final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			IResult result = (IResult) msg.obj;
			if (result.requestType.equals("bindThridSinaWeiBo"))
				thridLoginSinaWeiBoCallback(result);
		}
	};
}
