/*
 * Shows one news channel as a pull-to-refresh list, with a header that holds an image gallery and,
 * for channel 1 only, a row of three stock tiles that reloads every 5 seconds while the page is
 * visible. The fragment asks NewsPresenter for data, and the presenter answers through the public
 * callbacks here: loadNewsListStart, loadNewsListSuccess, loadNewsListFinish, loadNewsListFailure,
 * loadGallerySuccess and onLoadGalleryFinish. List requests pass a time and a datatype. Pull and
 * first load use 0 with the first item's time, or 0 when the list is empty. Scroll paging uses 1
 * with the last item's time. The clicked row's index, view and id are kept so the list can be
 * updated when the detail screen returns.
 */
package com.dalterex.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalterex.GlobalData;
import com.dalterex.activity.NewsDetailActivity;
import com.dalterex.activity.StockActivity;
import com.dalterex.activity.TopicActivity;
import com.dalterex.adapter.NewsListViewAdapter;
import com.dalterex.model.NewsBean;
import com.dalterex.model.StockBean;
import com.dalterex.mvp.presenter.Parameter;
import com.dalterex.news.R;
import com.dalterex.presenter.GetStockResponseHandler;
import com.dalterex.presenter.NewsPresenter;
import com.dalterex.presenter.UserTrackPresenter;
import com.dalterex.utils.ImageModelEvent;
import com.dalterex.utils.ProgressHUD;
import com.dalterex.utils.SharedPrefsUtil;
import com.dalterex.utils.Utils;
import com.dalterex.widget.GalleryView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own scroll listener for paging at the bottom of the list and as the refresh listener
 * for pull-down.
 */
public class NewsFragment extends ListFragment implements AbsListView.OnScrollListener, 
															PullToRefreshBase.OnRefreshListener<ListView>{

	private NewsListViewAdapter mListAdapter;
	private NewsPresenter mPresenter;

	private PullToRefreshListView mPullRefreshView;

	private LinearLayout mLoadingProgress;
	private RelativeLayout mNotifyView;
	private ImageView mLoadErrorView;
	private RelativeLayout mTopLayoutView;
	private LinearLayout mFooter;
	private TextView mListViewFooter;
	private ListView mListView;

	/**
	 * Last state from onScrollStateChanged; onScroll pages only while this is not idle.
	 */
	private int mCurrentScrollState;
	/**
	 * Stays true until the first network load is started or finishes, so onActivityCreated and
	 * setUserVisibleHint don't both start it.
	 */
	private Boolean mFristLoad = true;
	/**
	 * Set once a datatype 1 load returns no items; from then on onScroll shows the end text
	 * instead of loading.
	 */
	private Boolean mIsStopLoading = false;
	
	private int mChannelId;

	/**
	 * Adapter position of the last tapped row, with header rows already subtracted;
	 * onActivityResult uses it to update the collect flag.
	 */
	private int mIndex;
	private long mNewsId;
	/**
	 * Row view of the last tap; gallery jumps set it to null so onActivityResult leaves the list
	 * alone.
	 */
	private View mItemListView;
	/**
	 * Same value as mIndex; onRefreshCommentsSuccess reads this one.
	 */
	private int mOnClickIndex;

	// gallery
	public GalleryView mGalleryView;
	/**
	 * Container added as the list header; the gallery goes in at child 0 and the stock header is
	 * appended after it.
	 */
	LinearLayout mHeaderView;
	public Boolean mIsAddGalleryView = false;

	// stock header
	public LinearLayout mStockHeaderView;
	/**
	 * loadStock runs again on every timer tick, so this flag keeps the stock header from being
	 * added more than once.
	 */
	public Boolean mIsAddStockHeaderView = false;
	/**
	 * Replaced by each non-empty stock result; ClickStock indexes into it.
	 */
	public ArrayList<StockBean> mStockBeanList = new ArrayList<StockBean>();

	/**
	 * Both timer fields are null while no stock updates are scheduled; stopUpdateStock nulls them
	 * and startUpdateStock creates them again.
	 */
	private Timer mTimerStock;
	private TimerTask mTimerTaskStock;
	
	private Context mContext;
	private Activity mActivity;

	private Boolean isClick = true;
	TimerTask task = new TimerTask() {  
        public void run() {  
        	isClick = true;
        }  
    };

	/**
	 * The channel id goes into the arguments Bundle, so it is still there when the system
	 * recreates the fragment; onCreateView reads it back.
	 */
	public static NewsFragment newInstance(int channelId) {

		NewsFragment f = new NewsFragment();
		Bundle args = new Bundle();
		args.putInt("channelId", channelId);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Needs arguments set by newInstance; a fragment built any other way has none here.
		mChannelId = getArguments().getInt("channelId");
		mContext = getActivity();
		mActivity = getActivity();
		// onCreateView can run again when the view is rebuilt, but unregister happens only in
		// onDestroy, and EventBus rejects registering the same subscriber twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this); // register for EventBus
		}
		return inflater.inflate(R.layout.fragment_news, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);

		mLoadErrorView = (ImageView) view.findViewById(R.id.load_error);
		mLoadingProgress = (LinearLayout) view.findViewById(R.id.loading_progress);
		mTopLayoutView = (RelativeLayout) view.findViewById(R.id.top_layout);
		mNotifyView = (RelativeLayout) view.findViewById(R.id.notify_view);

		mPullRefreshView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_view);
		mPullRefreshView.setTextType(0);
		mPullRefreshView.setOnRefreshListener(this);

		mListView = mPullRefreshView.getRefreshableView();
		mListView.setSelector(R.drawable.list_item_selected);

		mFooter = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.list_view_footer, null);
		mListViewFooter = (TextView) mFooter.findViewById(R.id.list_view_footer);
		// The footer and the header are added here, before onActivityCreated calls setListAdapter,
		// as older ListView versions require. The stock header is inflated below but only attached
		// once stock data arrives.
		mListView.addFooterView(mFooter);

		mListView.setOnScrollListener(this);

		// add gallery header
		mHeaderView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.news_list_header, null);
		mListView.addHeaderView(mHeaderView);

		// add stock header
		mStockHeaderView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.stock_header_view, null, true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		// Built here rather than in onCreateView because it and the presenter need the view set up
		// first.
		mListAdapter = new NewsListViewAdapter(mContext, mChannelId);
		setListAdapter(mListAdapter);

		// Init Presenter
		mPresenter = new NewsPresenter(this, mContext, mChannelId);
		// When the presenter reports cached data, only the gallery is requested now. Otherwise the
		// first page is loaded here only if this page is visible; a hidden page waits for
		// setUserVisibleHint.
		if(mPresenter.loadCacheData()) {

			mPresenter.loadGallery();

		} else {

			if (getUserVisibleHint() && mFristLoad) {

				mFristLoad = false;
				mPresenter.loadData(0, 0);
				mPresenter.loadGallery();
			}
		}
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		// Cancels the stock timer so its task no longer posts loadStock after the fragment is
		// gone.
		stopUpdateStock();
		EventBus.getDefault().unregister(this);
	}

	/***********************
	 *  ListView 滚动加载
	 **********************/
	public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
		// totalItemCount counts header and footer rows too; when every row is on screen there is
		// nothing to page.
		if(visibleItemCount != totalItemCount) {

			// Example: first=10, visible=8, total=18 gives 18 >= 18, so the bottom row is showing.
			Boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
			// Requiring a non-idle state keeps scroll callbacks that come from layout changes
			// alone from starting a load.
			if (loadMore && mCurrentScrollState != SCROLL_STATE_IDLE) {

				mListViewFooter.setText("正在加载...");

				if(mIsStopLoading) {

					mListViewFooter.setText("已没有更多数据...");

				} else {

					// The last loaded item's time is the cursor for the next page of type 1.
					NewsBean newsBean = mListAdapter.getItem(mListAdapter.getCount()-1);
					mPresenter.loadData(newsBean.getNewsTime(), 1);
				}
			}
		}
	}
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {

		mCurrentScrollState = scrollState;
	}

	/***********************
	 *  ListItem 点击跳转
	 **********************/
	@Override
	public void onListItemClick(ListView l, View v, int index, long id) {

		// add header view
		index = index - mListView.getHeaderViewsCount();
		// The incoming position counts header rows, and it is reduced by getHeaderViewsCount
		// first. A result equal to getCount is the footer row, which is ignored. Example: with 2
		// headers, position 2 is item 0.
		if (index >= mListAdapter.getCount()) {
			return;
		}

		// Item
		mIndex = index;
		mItemListView = v;
		mOnClickIndex = index;
		
		// set isRead
		NewsBean newsBean = mListAdapter.getItem(index);
		mNewsId = newsBean.getNewsId();

		// Marks the item read both in the presenter and in the adapter's own copy.
		mPresenter.setNewsIsRead(newsBean.getNewsId());
		newsBean.setIsRead(1);
		mListAdapter.updateItem(index, newsBean);
		
		// Color Header
		View headerView = v;
		// Recolors the title in the tapped row's view directly, picking the grey or the is_read
		// color according to the night mode preference.
		TextView titleView = (TextView) headerView.findViewById(R.id.news_title);

		Boolean isNight = SharedPrefsUtil.getBoolean(mContext, "isNightMode", false);
		if (isNight) {
			titleView.setTextColor(0xffaaaaaa);
		} else {
			titleView.setTextColor(mContext.getResources().getColor(R.color.is_read));
		}
		
		// user_track
		String objcttype = "news";
		// Type 3 marks a topic, the same test jump uses to choose the target screen.
		if(newsBean.getType() == 3) objcttype = "topic";
		UserTrackPresenter.saveTrack("newsChannel" + mChannelId , objcttype, "" + newsBean.getNewsId(), "link");
		
		// jump
		jump(newsBean);
	}
	/**
	 * Type 3 opens TopicActivity with only the id. Every other type opens NewsDetailActivity for a
	 * result with request code 500, which onActivityResult checks.
	 */
	public void jump(NewsBean newsBean) {
		
		// startIntent
		if(newsBean.getType() != 3) {

			Intent intent = new Intent(mContext, NewsDetailActivity.class);

			Bundle bundle = new Bundle();

			intent.putExtra("myBundle", bundle);

			bundle.putLong("newsId", newsBean.getNewsId());
			bundle.putString("source", newsBean.getSource());
			//add source url
			bundle.putString("sourceUrl", newsBean.getSourceUrl());
			// The int flag becomes a boolean: 1 is true, anything else false.
			Boolean isCollect = newsBean.getIsCollect() == 1 ? true : false;
			bundle.putBoolean("isCollection", isCollect);

			if(newsBean.getImgUrl() != null && newsBean.getImgUrl().size() > 0) {

				// Example: "...jpg?imageView2/1/w/320/h/180" becomes
				// "...jpg?imageView2/1/w/90/h/90"; a URL without that exact suffix passes through
				// unchanged.
				String imageUrl = newsBean.getImgUrl().get(0).replace("?imageView2/1/w/320/h/180", "?imageView2/1/w/90/h/90");
				bundle.putString("imageUrl", imageUrl);
			} else {

				// An empty string is passed when the item has no image list or an empty one.
				bundle.putString("imageUrl", "");
			}

			intent.putExtras(bundle);
			startActivityForResult(intent, 500);

			Utils.overridePendingTransition(mActivity);
		} else {

			Intent intent = new Intent(mContext, TopicActivity.class);

			Bundle bundle = new Bundle();
			bundle.putLong("topicId", newsBean.getNewsId());
			intent.putExtras(bundle);
			startActivity(intent);

			Utils.overridePendingTransition(mActivity);
		}
	}

	/*****************************
	 *  ListView 加载预置
	 ****************************/
	public void loadNewsListStart() {

		// With an empty adapter the whole list is swapped for the loading view; otherwise only the
		// footer text may change.
		if(mListAdapter.getCount() == 0) {

			mLoadingProgress.setVisibility(View.VISIBLE);
			mPullRefreshView.setVisibility(View.GONE);
		} else {

			// Removes the retry listener that loadNewsListFailure may have set, so tapping the
			// footer during a load starts nothing.
			mListViewFooter.setOnClickListener(null);
			// Shows the loading text only if the end text isn't already there and more than 20
			// items are loaded; with 15 items the footer is left as it is.
			if(!mListViewFooter.getText().equals("已没有更多数据...") && mListAdapter.getCount() > 20) {

				mListViewFooter.setText("正在加载...");
			}
		}

		// Removes the full-screen retry tap that loadNewsListFailure sets on an empty list.
		mTopLayoutView.setOnClickListener(null);
		mLoadErrorView.setVisibility(View.GONE);
	}

	/*****************************
	 *  ListView 加载完成
	 ****************************/
	public void loadNewsListSuccess(ArrayList<NewsBean> data, int datatype, Boolean isCache) {

		// Only type 0 loads show the banner; 5 new items produce a message with 5, and 0 produces
		// the no-new-articles text.
		if(datatype == 0) {

			showNotify(data.size());
		}
		
		// An empty older page marks the end of the list for scroll loading.
		if(data.size() == 0 && datatype == 1) {

			mIsStopLoading = true;
		}

		// The datatype is passed on so the adapter can place the new items.
		mListAdapter.addItems(data, datatype);
		mListAdapter.notifyDataSetChanged();

		// Shows the list again in case loadNewsListStart or loadNewsListFailure hid it.
		mPullRefreshView.setVisibility(View.VISIBLE);

		// For cached data, checks 1.5 s later whether the channel is stale enough to refresh
		// itself.
		if (isCache) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					checkDataExpireStatus();
				}
			}, 1500);
		}
	}
	/**
	 * Ends the pull spinner and hides the loading view, and clears mFristLoad so later visibility
	 * changes run the expiry check instead of another first load.
	 */
	public void loadNewsListFinish() {

		mFristLoad = false;
		mPullRefreshView.onRefreshComplete();
		mLoadingProgress.setVisibility(View.GONE);
	}

	/*****************************
	 *  ListView 加载失败
	 ****************************/
	public void loadNewsListFailure() {

		// An empty list shows the error image, and tapping the top layout retries from the start
		// with time 0.
		if(mListAdapter.getCount() == 0) {
			
			mLoadErrorView.setVisibility(View.VISIBLE);
			mPullRefreshView.setVisibility(View.GONE);
			
			mTopLayoutView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					mPresenter.loadData(0, 0);
				}	
			});
		} else if (mListAdapter.getCount() > 0) {  // 点击reload

			// With items present, the footer becomes a retry button for the same older page. The
			// last item is captured now, so a retry reuses this cursor.
			mListViewFooter.setText("加载失败，点击重试");

			final NewsBean newsBean = mListAdapter.getItem(mListAdapter.getCount()-1);
			mListViewFooter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					mPresenter.loadData(newsBean.getNewsTime(), 1);
				}
			});
		}
	}

	/*****************************
	 *  Refresh Comments Num
	 ****************************/
	public void onRefreshCommentsStart(Parameter parameter) {

	}
	public void onRefreshCommentsFailure(Parameter parameter) {

	}
	/**
	 * Updates the row from the last tap: the adapter item at mOnClickIndex and the icon and count
	 * in mItemListView take the comment count from parameter.data. The icon is shown only for a
	 * count above 0 and is never hidden here.
	 */
	public void onRefreshCommentsSuccess(Parameter parameter) {

		// refresh view
		ImageView commentView = (ImageView) mItemListView.findViewById(R.id.news_comment_icon);
		TextView commentText = (TextView) mItemListView.findViewById(R.id.news_comment);

		NewsBean newsBean = (NewsBean) parameter.data;

		NewsBean newsItem = mListAdapter.getItem(mOnClickIndex);
		newsItem.setCommentCount(newsBean.getCommentCount());

		if(newsBean.getCommentCount() > 0) {
			commentView.setVisibility(View.VISIBLE);
			commentText.setVisibility(View.VISIBLE);
		}
		commentText.setText("" + newsBean.getCommentCount());

		// update Cache
		mPresenter.updateCache(mNewsId, newsBean.getCommentCount());
	}

	/*****************************
	 *  下拉刷新
	 ****************************/

	public void checkDataExpireStatus() {

		// auto timer refresh
		if(Utils.isNetworkConnected(mContext)) {

			// Milliseconds since the time stored for this channel. Example: 11 minutes is 660000
			// ms, which is above the 600000 ms limit, so a refresh starts.
			long distance_time = new Date().getTime() - SharedPrefsUtil.getLong(mContext, "channel_update_"+mChannelId);
			if (distance_time > 10*60*1000) {  // 10 min
				// setRefreshing shows the spinner and goes through the same onRefresh path as a
				// manual pull.
				mPullRefreshView.setRefreshing();
			}
		}
	}

	/**
	 * ViewPager can call this before the view or presenter exist, so the code below checks the
	 * presenter and reads the adapter only after mFristLoad or the presenter check has ruled out
	 * that early state.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {

		super.setUserVisibleHint(isVisibleToUser);
		if (!isVisibleToUser) {

			// 取消timer
			stopUpdateStock();
		} else {

			// 开始timer
			startUpdateStock();

			// userTrack
			UserTrackPresenter.saveTrack("toutiao", "newschannel", "" + mChannelId, "link");

			// A page that has already loaded checks for staleness 1 s after it becomes visible.
			if (!mFristLoad && mListAdapter.getCount() > 0) {

				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {

						checkDataExpireStatus();
					}
				}, 1000);
			}
		
			// The presenter is created right after the adapter, so a non-null presenter means
			// mListAdapter is set.
			if (mFristLoad && mPresenter != null && mListAdapter.getCount() == 0) {
				
				mFristLoad = false;
				mPresenter.loadData(0, 0);
				mPresenter.loadGallery();
			}
		}
	}

	//获取股票
	public void loadStock() {

		// On a non-empty result, items 0 to 2 fill the three tiles and each tile opens ClickStock
		// with its index. An empty result leaves the header as it was, and failure does nothing.
		mPresenter.loadStock(new GetStockResponseHandler() {
			@Override
			public void onStart() {

			}
			@Override
			public void onSuccess(ArrayList<StockBean> stockBeanList) {

				if(stockBeanList.size() != 0) {

					// Kept so tile clicks read the latest data rather than the list from the time
					// the listeners were set.
					mStockBeanList = stockBeanList;

					// stock_1
					final RelativeLayout firstStock = (RelativeLayout) mStockHeaderView.findViewById(R.id.stock1);
					firstStock.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							ClickStock(0);
						}});
					// stock_2
					RelativeLayout secondStock = (RelativeLayout) mStockHeaderView.findViewById(R.id.stock2);
					secondStock.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							ClickStock(1);
						}});
					// stock_3
					RelativeLayout thirdStock = (RelativeLayout) mStockHeaderView.findViewById(R.id.stock3);
					thirdStock.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							ClickStock(2);
						}});

					TextView stockName1 = (TextView) mStockHeaderView.findViewById(R.id.stock_name1);
					TextView stockName2 = (TextView) mStockHeaderView.findViewById(R.id.stock_name2);
					TextView stockName3 = (TextView) mStockHeaderView.findViewById(R.id.stock_name3);

					TextView stockPrice1 = (TextView) mStockHeaderView.findViewById(R.id.stock_price1);
					TextView stockPrice2 = (TextView) mStockHeaderView.findViewById(R.id.stock_price2);
					TextView stockPrice3 = (TextView) mStockHeaderView.findViewById(R.id.stock_price3);

					TextView stockDiff1 = (TextView) mStockHeaderView.findViewById(R.id.stock_diff1);
					TextView stockDiff2 = (TextView) mStockHeaderView.findViewById(R.id.stock_diff2);
					TextView stockDiff3 = (TextView) mStockHeaderView.findViewById(R.id.stock_diff3);

					// stock1
					StockBean stockBean1 = stockBeanList.get(0);

					stockName1.setText(stockBean1.name);
					stockPrice1.setText(stockBean1.price);
					stockDiff1.setText(stockBean1.diff);

					stockName1.setTextColor(Color.parseColor("#ffffff"));
					stockPrice1.setTextColor(Color.parseColor("#ffffff"));
					stockDiff1.setTextColor(Color.parseColor("#ffffff"));

					// isRise picks one of two background colors, and the text is always white on
					// both.
					if(stockBean1.isRise == true) {

						firstStock.setBackgroundColor(Color.parseColor("#DF3736"));
					} else {

						firstStock.setBackgroundColor(Color.parseColor("#0BA658"));
					}					

					// stock2
					StockBean stockBean2 = stockBeanList.get(1);

					stockName2.setText(stockBean2.name);
					stockPrice2.setText(stockBean2.price);
					stockDiff2.setText(stockBean2.diff);

					stockName2.setTextColor(Color.parseColor("#ffffff"));
					stockPrice2.setTextColor(Color.parseColor("#ffffff"));
					stockDiff2.setTextColor(Color.parseColor("#ffffff"));

					if(stockBean2.isRise == true) {

						secondStock.setBackgroundColor(Color.parseColor("#DF3736"));
					} else {

						secondStock.setBackgroundColor(Color.parseColor("#0BA658"));
					}

					// stock3
					StockBean stockBean3 = stockBeanList.get(2);

					stockName3.setText(stockBean3.name);
					stockPrice3.setText(stockBean3.price);
					stockDiff3.setText(stockBean3.diff);

					stockName3.setTextColor(Color.parseColor("#ffffff"));
					stockPrice3.setTextColor(Color.parseColor("#ffffff"));
					stockDiff3.setTextColor(Color.parseColor("#ffffff"));
					
					if(stockBean3.isRise == true) {

						thirdStock.setBackgroundColor(Color.parseColor("#DF3736"));
					} else {

						thirdStock.setBackgroundColor(Color.parseColor("#0BA658"));
					}

					// add stockView
					if(!mIsAddStockHeaderView) {
						
						mHeaderView.addView(mStockHeaderView);
						mIsAddStockHeaderView = true;
					}
				}
			}
			@Override
			public void onFailure() {
			}
			@Override
			public void onFinish() {
			}
		});
	}
	
	//点击股票
	public void ClickStock(int index) {
		
		//user_Track
		if(index == 1) {
			
			UserTrackPresenter.saveTrack("newsChannel" + mChannelId, "stockindex", "上证指数", "link");
		} else if(index == 2) {
			
			UserTrackPresenter.saveTrack("newsChannel" + mChannelId, "stockindex", "深圳成指", "link");
		} else if(index == 3) {
			
			UserTrackPresenter.saveTrack("newsChannel" + mChannelId, "stockindex", "创业板指", "link");
		}
		StockBean stockBean = mStockBeanList.get(index);

		// startActivity
		Intent intent = new Intent(mContext, StockActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("url", stockBean.url + "?source=dalterex&token=" + GlobalData.getInstance().getAppToken());
		intent.putExtras(bundle);
		startActivity(intent);
		
		Utils.overridePendingTransition(mActivity);
	}

	/**
	 * A pull is turned away when offline or when the channel updated less than 5000 ms ago; 3000
	 * ms gives a too-fast message. Otherwise it loads from the first item's time, or 0 when the
	 * list is empty, and reloads the gallery.
	 */
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {

		long distance_time = new Date().getTime() - SharedPrefsUtil.getLong(mContext, "channel_update_"+mChannelId);
		if(!Utils.isNetworkConnected(mContext) || distance_time < 5000) {

			// Ends the refresh through an empty background task, so the message and
			// onRefreshComplete run in a later main-thread pass instead of inside this callback.
			new FinishRefresh().execute();
		} else {

			long NewsTime = 0;
			if(mListAdapter.getCount() != 0) {

				NewsBean newsBean = mListAdapter.getItem(0);
				NewsTime = newsBean.getNewsTime();
			}
			mPresenter.loadData(NewsTime, 0);
			mPresenter.loadGallery();
		}
	}

	/**
	 * Does no work in the background; onPostExecute picks the message by connectivity and then
	 * releases the pull spinner.
	 */
	private class FinishRefresh extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {

			if(Utils.isNetworkConnected(mContext)) {

				ProgressHUD.show(mActivity, "刷新过快");
			} else {

				ProgressHUD.show(mActivity, "无法连接服务器，请检查网络");
			}

			mPullRefreshView.onRefreshComplete();
		}
	}

	/**
	 * Shows a count banner at the top and hides it again 1000 ms later.
	 */
	public void showNotify(int count) {

		mNotifyView.setVisibility(View.VISIBLE);

		TextView notifyViewText = (TextView) mNotifyView.findViewById(R.id.notify_view_text);

		if(count == 0) {

			notifyViewText.setText("暂无新文章推荐");
		} else {

			notifyViewText.setText("为你推荐" + count + "篇新文章");
		}

		Runnable hideNotifyViewRunnable = new Runnable() {
			@Override
			public void run() {
				mNotifyView.setVisibility(View.GONE);
			}
		};

		Handler handler = new Handler();
		handler.removeCallbacks(hideNotifyViewRunnable);
		handler.postDelayed(hideNotifyViewRunnable, 1000);
	}

	/**
	 * Runs only after a list row tap, not a gallery jump. It asks for the comment count again for
	 * any request code. For code 500 with data it also copies the returned isCollect flag into the
	 * item and the row's tag icon.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if(mItemListView != null) {

			mPresenter.refreshCommentsNum(mNewsId);

			if (500 == requestCode) {
				if (null != data && !"".equals(data)) {

					// getBoolean gives false when the extra is missing, which clears the collect
					// flag.
					Boolean isCollect = data.getExtras().getBoolean("isCollect");

					// set collect icon
					NewsBean newsBean = mListAdapter.getItem(mIndex);
					mPresenter.setNewsIsRead(newsBean.getNewsId());

					if(isCollect) {

						newsBean.setIsCollect(1);
					}
					else {

						newsBean.setIsCollect(0);
					}
					mListAdapter.updateItem(mIndex, newsBean);

					ImageView newTagView = (ImageView) mItemListView.findViewById(R.id.news_tag);
					if(isCollect) {

						newTagView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.collect_list));
					} else {

						newTagView.setImageDrawable(null);
					}
				}
			}
		}
	}

	/**
	 * Because of its name, EventBus delivers this on the main thread; an image event redraws the
	 * rows once the list and adapter exist.
	 */
	public void onEventMainThread(ImageModelEvent event) {

		if (mListView != null && mListAdapter != null) {
			mListAdapter.notifyDataSetChanged();
		}
	}

	//add gallery
	public void loadGallerySuccess(ArrayList<NewsBean> newsList) {

		if(newsList.size() != 0) {

			mHeaderView.removeView(mGalleryView);

			mGalleryView = new GalleryView(mContext);
			mGalleryView.setData(newsList);

			// set Gallery height
			ViewPager viewPager = (ViewPager)mGalleryView.findViewById(R.id.view_pager);

			// mContext is the hosting activity, so the cast holds.
			DisplayMetrics dm = new DisplayMetrics();
			((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);

			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 
					dm.widthPixels * 1 / 2);
			viewPager.setLayoutParams(params);
			
			mGalleryView.setOnGalleryIntentListener(new GalleryView.onGalleryIntentListener() {
				@Override
				public void galleryJump(NewsBean newsBean) {

					// Clears the row reference so onActivityResult skips the list update for this
					// jump.
					mItemListView = null;
					
					// user_track
					String objcttype = "carousel.news";
					if(newsBean.getType() == 3) objcttype = "carousel.topic";
					UserTrackPresenter.saveTrack("newsChannel" + mChannelId, objcttype, "" + newsBean.getNewsId(), "link");
					
					// jump
					jump(newsBean);
				}});

			mHeaderView.addView(mGalleryView, 0);
		}
	}
	/**
	 * Stock loading is chained after the gallery, so the stock header always ends up below it.
	 */
	public void onLoadGalleryFinish() {

		if(mChannelId == 1) {

			loadStock(); //load stock
		}
	}

	/**
	 * Cancels both the Timer and its task on channel 1 and nulls them so startUpdateStock can
	 * build fresh ones.
	 */
	public void stopUpdateStock() {

		if(mChannelId == 1) {

			if (mTimerStock != null) {
				mTimerStock.cancel();
				mTimerStock = null;
			}
			if(mTimerTaskStock != null) {
				mTimerTaskStock.cancel();
				mTimerTaskStock = null;
			}
		}
	}
	/**
	 * Restarts any running timer and schedules loadStock at 5000 ms and then every 5000 ms.
	 */
	public void startUpdateStock() {

		if(mChannelId == 1) {

			if(mTimerStock != null) {
				stopUpdateStock();
			}

			mTimerStock = new Timer();

			mTimerTaskStock = new TimerTask() {
				@Override
				public void run() {
					// The message carries nothing; only its arrival on mHandlerStock matters,
					// which moves the work from the Timer thread to the handler's thread.
					Message msg = new Message();
					mHandlerStock.sendMessage(msg);
				}
			};
			mTimerStock.schedule(mTimerTaskStock, 5000, 5000);
		}
	}

	/**
	 * Created while the fragment is constructed, so it uses that thread's looper and loadStock can
	 * touch views.
	 */
	private Handler mHandlerStock = new Handler() {  
		@Override  
		public void handleMessage(Message msg) {  

			loadStock();
			super.handleMessage(msg);  
		}  
	};
}
