/*
 * Keeps a per-channel news cache in Hawk and loads channel news, banners and ads from the server
 * for CachedNewsView. Cache entries live under the key "stockCacheNews" plus the channel id.
 * cacheNews overwrites an entry, removeCachedNews deletes one item from it, and loadCachedNews
 * reads back the first page of channel 1. The network methods post through CommonModel with the
 * shared requestTag and hand each result to a view callback. Of these, only loadChannelNews
 * brackets its request with onPreLoad and onLoadCompleted, and the report methods ignore the
 * answer.
 */
package app.presenter;

import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.BannerNews;
import com.dalterex.news.common.bean.Login;
import com.dalterex.news.common.bean.News;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.common.tool.Token;
import com.dalterex.news.common.tool.util.PhoneInfoUtil;
import com.dalterex.news.mvp.model.CommonModel;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem;
import com.orhanobut.hawk.Hawk;

import com.alibaba.fastjson.JSON;

import app.upload.UserManager;
import util.ApiConfig;
import util.ChannelUtil;
import util.ListUtil;
import app.view.CachedNewsView;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;

public class CachedNewsPresenter extends BasePresenterImpl {

	/**
	 * Upper bound on how many cached items loadCachedNews returns; set to 10 in the constructor.
	 */
	private int pageSize;
	private final int startPage = 1;

	private CachedNewsView view;
	private CommonModel model;
	private String requestTag;
	
	public CachedNewsPresenter(CachedNewsView view, String requestTag){
		super(view);
		this.view = view;
		pageSize = 10;
		model = new CommonModel(mContext);
		this.requestTag = requestTag;
	}

	/**
	 * 缓存新闻数据
	 */
	public void cacheNews(final int channelId, final List<News> newsList){
		//获取缓存列表
		view.add(onUi(Hawk.<List<News>>getObservable("stockCacheNews" + channelId))
				.subscribe(new Action1<List<News>>() {
					@Override
					public void call(List<News> oldNewsList) {
						if (oldNewsList == null) {
							oldNewsList = new ArrayList<>();
						}
						// Because the list is cleared before the new items go in, the stored list
						// ends up holding only newsList, and earlier cached items are not kept.
						oldNewsList.clear();
						oldNewsList.addAll(0, newsList);
						// Caps the cache at 150 entries and keeps the front: with 200 new items,
						// only the first 150 are stored.
						if (oldNewsList.size() > 150) {
							oldNewsList = oldNewsList.subList(0, 150);
						}
						Hawk.put("stockCacheNews" + channelId, oldNewsList);
					}
				}));
	}

	/**
	 * 删除已缓存新闻中的数据
	 */
	public void removeCachedNews(final int channelId, final TabItem.ItemContent<News> item) {
		view.add(onUi(Hawk.<List<News>>getObservable("stockCacheNews" + channelId))
				.subscribe(new Action1<List<News>>() {
					@Override
					public void call(List<News> newsList) {
						// With no cached list there is nothing to remove, and the view is not told
						// either.
						if (ListUtil.isEmpty(newsList)) {
							return;
						}

						// List.remove matches by equals against the cached copy. If no element is
						// equal, the list is stored again unchanged, and the item is still removed
						// from the view.
						newsList.remove(item.mContent);
						Hawk.put("stockCacheNews" + channelId, newsList);
						view.removeItem(item);
					}
				}));
	}

	//加载Banner位
	public void loadBanners(int channelId) {
		FormBody.Builder builder = new FormBody.Builder();
		builder.add("positionCategory", "news");
		builder.add("channelId", channelId + "");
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
					// A network error or a JSONException does not reach the view; only a readable
					// answer with success false resets the banners.
					if (res.getBoolean("success")) {
						JSONArray jsonArray = res.getJSONArray("data");
						view.onBannerLoaded(JSON.parseArray(jsonArray.toString(), BannerNews.class));
					} else {
						view.onBannerReset();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}));
	}

	/**
	 * 获取频道新闻数据
	 * @param channelId 频道id
	 */
	public void loadChannelNews(final int channelId, final long lastId) {
		FormBody.Builder builder = new FormBody.Builder();
		builder.add("channelId", channelId + "");
		// The page size sent is a literal 10, and lastId is echoed back in every onNewsLoaded
		// call, whether the load succeeds or fails.
		builder.add("limit", 10 + "");
		builder.add("lastId", lastId + "");

		view.add(onUi(model.postData(requestTag, ApiConfig.baseUrl + "stock/channelList", builder))
				.doOnSubscribe(new Action0() {
					@Override
					public void call() {
						// 网络请求之前需要做的事情
						view.onPreLoad();
					}
				})
				.subscribe(new Subscriber<String>() {
					@Override
					public void onCompleted() {
						view.onLoadCompleted();
					}

					// On a network error the view first ends loading, then gets a failure with an
					// empty message. A JSONException in onNext produces no onNewsLoaded call, only
					// the later onCompleted.
					@Override
					public void onError(Throwable e) {
						view.onLoadCompleted();
						view.onNewsLoaded(false, lastId, null, "");
					}

					@Override
					public void onNext(String o) {
						try {
							JSONObject res = new JSONObject(o);
							if (res.getBoolean("success")) {
								JSONArray jsonArray = res.getJSONArray("data");
								view.onNewsLoaded(true, lastId, JSON.parseArray(jsonArray.toString(), News.class), null);
							} else {
								view.onNewsLoaded(false, lastId, null, res.getString("message"));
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
		// A null channel or access token falls back to an empty string, so the JSON body always
		// carries both keys.
		String channel = ChannelUtil.getChannel(NewsApplication.getAppContext());
		String accessToken = Token.getToken();
		try {
			jo.put("user_id", loginBean.getUser_id());
			jo.put("user_token", loginBean.getUserToken());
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
			// OAID is always sent empty; the other three device fields are read from PhoneInfoUtil
			// on each call.
			android.put("OAID", "");
			android.put("IMEI", PhoneInfoUtil.getIMEI(NewsApplication.getAppContext()));
			android.put("AndroidID", PhoneInfoUtil.getAndroidId(NewsApplication.getAppContext()));
			android.put("MAC", PhoneInfoUtil.getMacAddress());
			jo.put("android", android);

			String responBody = jo.toString();
			RequestBody body = RequestBody.create(
					MediaType.parse("application/json;charset=UTF-8"), responBody);
			// Unlike the form requests, this one posts a raw JSON body to altBaseUrl.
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
								// Only a successful answer reaches the view, paired with the
								// requested position; every kind of failure is silent.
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

	//加载缓存新闻
	public void loadCachedNews() {
		// Reads the channel 1 cache only, whatever channels cacheNews has written.
		view.add(onUi(Hawk.<List<News>>getObservable("stockCacheNews" + 1))
				.subscribe(new Subscriber<List<News>>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						view.onNetworkError();
					}

					@Override
					public void onNext(List<News> cachedNewsList) {
						// A missing cache is passed on to the view as null.
						if (cachedNewsList == null) {
							view.onMoreNewsLoaded(cachedNewsList);
						} else {
							// Takes at most pageSize items from the front: 4 cached items give 4,
							// and 25 give the first 10.
							int maxSize = pageSize > cachedNewsList.size() ? cachedNewsList.size() : pageSize;
							cachedNewsList = cachedNewsList.subList(0, maxSize);
							view.onMoreNewsLoaded(cachedNewsList);
						}
					}
				}));
	}

	//日志上报
	public void reportLog(String url) {
		// Issues a GET to the given URL and ignores both the response and any error.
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
}
