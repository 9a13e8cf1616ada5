/*
 * Loads banners, car news pages and ads for HomeNewsView, and sends reports whose answers are
 * ignored. Every request goes through CommonModel with the requestTag given at construction, and
 * each result is handed to one view callback. The two car news loaders post the same JSON body.
 * They differ only in whether the view's loading state is touched and in which callback gets the
 * list, onRefreshSuccess or onLoadMoreSuccess. Ad loading builds a larger JSON body of user, app
 * and device fields and posts it to altBaseUrl.
 */
package app.presenter;

import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.BannerNews;
import com.dalterex.news.common.bean.CarNews;
import com.dalterex.news.common.bean.Login;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.common.tool.Token;
import com.dalterex.news.common.tool.util.PhoneInfoUtil;
import com.dalterex.news.mvp.model.CommonModel;

import com.alibaba.fastjson.JSON;

import app.upload.UserManager;
import util.ApiConfig;
import util.ChannelUtil;
import app.view.HomeNewsView;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Action0;

public class HomeNewsPresenter extends BasePresenterImpl {

	private int pageSize ;
	private final int startPage = 1;

	private HomeNewsView view;
	private CommonModel model;
	/**
	 * Fixed at construction and passed with every request this presenter makes.
	 */
	private String requestTag;
	
	public HomeNewsPresenter(HomeNewsView view, String requestTag){
		super(view);
		this.view = view;
		pageSize = 10;
		model = new CommonModel(mContext);
		this.requestTag = requestTag;
	}

	//加载Banner位
	public void loadBanners(int channelId) {
		FormBody.Builder builder = new FormBody.Builder();
		builder.add("positionCategory", "news");
		builder.add("channelId", channelId + "");
		// Banner load failures are silent. A network error reaches only the empty onError, and a
		// JSONException is only printed, so onBannersCleared fires only when the server answers
		// with success false.
		view.add(onUi(model.postData(requestTag, ApiConfig.baseUrl + "getCarouselList", builder)).subscribe(new Subscriber<String>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
			}

			@Override
			public void onNext(String o) {
				try {
					JSONObject res = new JSONObject(o);
					if (res.getBoolean("success")) {
						JSONArray jsonArray = res.getJSONArray("data");
						view.onBannersLoaded(JSON.parseArray(jsonArray.toString(), BannerNews.class));
					} else {
						view.onBannersCleared();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}));
	}

	//加载车精彩
	public void loadCarNews(int channelId, long lastId) {
		JSONObject jo = new JSONObject();
		try {
			// lastId travels under the key sort_id: channelId 3 with lastId 0 gives the body
			// {"channel_id":3,"sort_id":0}.
			jo.put("channel_id", channelId);
			jo.put("sort_id", lastId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jo.toString());
		// doOnSubscribe runs onPreLoad when the request is subscribed, before any response
		// arrives.
		view.add(onUi(model.postData(requestTag, ApiConfig.baseUrl + "car/getNewsList", body))
				.doOnSubscribe(new Action0() {
			@Override
			public void call() {
				// 网络请求之前需要做的事情
				view.onPreLoad();
			}
		})
				.subscribe(new Subscriber<String>() {

			// onLoadCompleted runs on both completion and error, so whatever onPreLoad started is
			// always ended. A malformed response still ends the load, but onRefreshSuccess is never
			// called for it.
			@Override
			public void onCompleted() {
					view.onLoadCompleted();
			}

			@Override
			public void onError(Throwable e) {
				view.onLoadCompleted();
			}

			@Override
			public void onNext(String o) {
				// getBoolean throws JSONException when success is absent, so such an answer is
				// only printed and then dropped.
				try {
					JSONObject res = new JSONObject(o);
					if (res.getBoolean("success")) {
						JSONArray jsonArray = res.getJSONArray("data");
						// Success passes the parsed list with a null message; failure passes a
						// null list with the server's message.
						view.onRefreshSuccess(true, JSON.parseArray(jsonArray.toString(), CarNews.class), null);
					} else {
						view.onRefreshSuccess(false, null, res.getString("message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}));
	}

	/**
	 * 获取广告主体
	 */
	public void loadAdvert(String position) {
		JSONObject jo = new JSONObject();
		Login loginBean = UserManager.getInstance().getLogin();
		String channel = ChannelUtil.getChannel(NewsApplication.getAppContext());
		String accessToken = Token.getToken();
		try {
			jo.put("user_id", loginBean.getUser_id());
			jo.put("user_token", loginBean.getUserToken());
			// A null access token or channel becomes an empty string, so both keys are always
			// present.
			jo.put("access_token", accessToken == null ? "" : accessToken);
			jo.put("app_channel", channel == null ? "" : channel);
			jo.put("app_plantform", "android");
			jo.put("app_versionname", "3.5.4");
			jo.put("app_versioncode", 30504);
			jo.put("app_source", "dalterex");
			jo.put("position", position);
			// mo is 0 unless PhoneInfoUtil.isHarmonyOs() returns true, in which case 4 is sent.
			int mo = 0;
			if (PhoneInfoUtil.isHarmonyOs()) {
				mo = 4;
			}
			jo.put("mo", mo);
			JSONObject android = new JSONObject();
			// OAID is always empty; IMEI, AndroidID and MAC are read from PhoneInfoUtil on each
			// call.
			android.put("OAID", "");
			android.put("IMEI", PhoneInfoUtil.getIMEI(NewsApplication.getAppContext()));
			android.put("AndroidID", PhoneInfoUtil.getAndroidId(NewsApplication.getAppContext()));
			android.put("MAC", PhoneInfoUtil.getMacAddress());
			jo.put("android", android);

			String responBody = jo.toString();
			RequestBody body = RequestBody.create(
					MediaType.parse("application/json;charset=UTF-8"), responBody);
			view.add(onUi(model.postData(requestTag, ApiConfig.altBaseUrl + "general-app-get-positionactivity", body))
					.doOnSubscribe(new Action0() {
						@Override
						public void call() {

						}
					})
					.subscribe(new Subscriber<String>() {
						@Override
						public void onCompleted() {
						}

						@Override
						public void onError(Throwable e) {
						}

						@Override
						public void onNext(String o) {
							try {
								JSONObject res = new JSONObject(o);
								// Only success reaches onAdLoaded, paired with the requested
								// position. Server failures, network errors and parse errors
								// produce no callback.
								if (res.getBoolean("success")) {
									JSONObject data = res.getJSONObject("data");

									view.onAdLoaded(position, JSON.parseObject(data.toString(), ADData.class));
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	//日志上报
	public void reportLog(String url) {
		// Sends a GET to the caller's full URL; the response and any error are both ignored.
		view.add(onUi(model.getRequest(requestTag, url)).subscribe(new Subscriber<String>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
			}

			@Override
			public void onNext(String o) {
			}
		}));
	}

	//上报视频广告异常
	public void reportVideoAdException(int advId, String videoUrl, String errMsg) {
		// adv_id, video_url and content carry the ad id, the material URL and the error text; the
		// answer is ignored.
		FormBody.Builder builder = new FormBody.Builder();
		builder.add("adv_id", advId + "");
		builder.add("video_url", videoUrl);//素材地址
		builder.add("content", errMsg);
		view.add(onUi(model.postData(requestTag, ApiConfig.baseUrl + "videoAdvException", builder))
				.subscribe(new Subscriber<String>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
					}

					@Override
					public void onNext(String o) {
					}
				}));
	}

	//静默加载车精彩
	public void loadCarNewsQuietly(int channelId, long lastId) {
		// Same request as loadCarNews, but without onPreLoad or onLoadCompleted, and results go to
		// onLoadMoreSuccess, so no loading indicator is shown.
		JSONObject jo = new JSONObject();
		try {
			jo.put("channel_id", channelId);
			jo.put("sort_id", lastId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jo.toString());
		view.add(onUi(model.postData(requestTag, ApiConfig.baseUrl + "car/getNewsList", body))
				.subscribe(new Subscriber<String>() {

					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
					}

					@Override
					public void onNext(String o) {
						try {
							JSONObject res = new JSONObject(o);
							// No load-more callback fires on a network error or a JSONException,
							// only for a readable answer.
							if (res.getBoolean("success")) {
								JSONArray jsonArray = res.getJSONArray("data");
								view.onLoadMoreSuccess(true, JSON.parseArray(jsonArray.toString(), CarNews.class), null);
							} else {
								view.onLoadMoreSuccess(false, null, res.getString("message"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}));
	}
}
