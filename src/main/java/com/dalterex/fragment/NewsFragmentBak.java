/*
 * Shows one news channel as a pull-to-refresh list that loads older items when the user scrolls to
 * the bottom. The fragment is the NewsView of a NewsPresenter: it calls LoadData with a last
 * argument of 0 for the first load and for pull-to-refresh, and 1 for the next page of older
 * items. The presenter reports back through onLoadStart, onLoadSuccess or onLoadFailure, and
 * onLoadFinish, which switch between the progress, error and list views and set the footer text.
 * mFristLoad makes sure that only one of onActivityCreated and setUserVisibleHint starts the first
 * network load. A tapped row opens the detail screen, and onActivityResult writes the collect flag
 * back to that same row.
 */
package com.dalterex.fragment;

import android.app.Activity;
import android.app.ListFragment;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalterex.activity.NewsDetailActivity;
import com.dalterex.adapter.NewsListViewAdapter;
import com.dalterex.model.NewsBean;
import com.dalterex.mvp.presenter.NewsPresenter;
import com.dalterex.mvp.presenter.Parameter;
import com.dalterex.mvp.view.NewsView;
import com.dalterex.news.R;
import com.dalterex.utils.SharedPrefsUtil;
import com.dalterex.utils.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Date;

public class NewsFragmentBak extends ListFragment implements NewsView, PullToRefreshBase.OnRefreshListener<ListView> {

	private NewsListViewAdapter mListAdapter;
	private PullToRefreshListView mPullRefreshView;
	private ImageView mLoadErrorView;

	private LinearLayout mLoadingProgress;
	private RelativeLayout mNotifyView;
	private RelativeLayout mTopLayoutView;
	private int mChannelId;
	private NewsPresenter mPresenter;
	private ListView mListView;
	/**
	 * Last visible list position, counting header rows. onScroll sets it and onScrollStateChanged
	 * compares it with the position of the footer.
	 */
	private int mVisibleLastIndex = 0;
	private LinearLayout mFooter;
	private TextView mListViewFooter;
	/**
	 * Stays true until the first network load has been requested or has finished. It keeps
	 * setUserVisibleHint and onActivityCreated from both starting that load.
	 */
	private Boolean mFristLoad = true;
	private Context mContext;
	private Activity mActivity;
	/**
	 * Adapter index and row view of the last tapped item. onActivityResult reads them to update
	 * that row after the detail screen closes.
	 */
	private int mIndex;
	private View mItemListView;

	/**
	 * The channel id is stored in the arguments Bundle, which the platform keeps across fragment
	 * re-creation. onCreateView reads it back, so the fragment must be created here.
	 */
	public static NewsFragmentBak newInstance(int channelId) {
		NewsFragmentBak fragment = new NewsFragmentBak();
		Bundle args = new Bundle();
		args.putInt("channelId", channelId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mChannelId = getArguments().getInt("channelId");
		mContext = this.getActivity();
		mActivity = getActivity();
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
		// The footer is added here, in onViewCreated, before onActivityCreated sets the adapter.
		// On older platform versions, addFooterView throws if it is called after setAdapter.
		mFooter = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.list_view_footer, null);
		mListViewFooter = (TextView) mFooter.findViewById(R.id.list_view_footer);

		mListView.addFooterView(mFooter);
		// changeMode repeats this same night-mode check, so a later mode switch only needs that
		// call.
		Boolean isNight = SharedPrefsUtil.getBoolean(mContext, "isNightMode", false);
		if (isNight) {
			mListView.setBackgroundColor(0xff464646);
		} else {
			mListView.setBackgroundColor(0xfff6f6f6);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mListAdapter = new NewsListViewAdapter(mContext, mChannelId);
		setListAdapter(mListAdapter);
		mPresenter = new NewsPresenter(this, mContext, mChannelId);

		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// ListView positions run through the headers, then the items, then the footer. For
				// example, 20 items with 1 header and 1 footer give lastIndex = 19 + 1 + 1 = 21,
				// which is the footer's position.
				int itemsLastIndex = mListAdapter.getCount() - 1;

				int lastIndex = itemsLastIndex + mListView.getHeaderViewsCount() + mListView.getFooterViewsCount();

				// The next page loads only when the list is idle, the footer is the last visible
				// row, the end of the data has not been reached, and at least 20 items are
				// present. A first page with fewer than 20 items is treated as the whole list.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mVisibleLastIndex == lastIndex
						&& !mListViewFooter.getText().equals("已没有更多数据...") && mListAdapter.getCount() >= 20) {
					mListViewFooter.setText("正在加载...");
					NewsBean newsBean = mListAdapter.getItem(mListAdapter.getCount() - 1);
					// Paging asks for items older than the time of the last adapter item, with
					// data type 1.
					mPresenter.LoadData(mChannelId, newsBean.getNewsTime(), 1);
				} else {
					if (!(mListViewFooter.getText().equals("已没有更多数据..."))) {
						mListViewFooter.setText("上拉加载...");
					}
					// Fewer than 20 items always turns the footer into the end-of-data text, even
					// after the line above has reset it.
					if (mListAdapter.getCount() < 20) {
						mListViewFooter.setText("已没有更多数据...");
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// For example, firstVisibleItem 15 with 7 visible rows gives 15 + 7 - 1 = 21.
				mVisibleLastIndex = firstVisibleItem + visibleItemCount - 1;
			}
		});

		// LoadCacheData always runs first, because the condition stops early. A network load
		// follows only when it returns false, the page is visible and no first load has happened
		// yet. Otherwise setUserVisibleHint starts the load once the page becomes visible.
		if (!mPresenter.LoadCacheData(mChannelId) && getUserVisibleHint() && mFristLoad) {
			mFristLoad = false;
			mPresenter.LoadData(mChannelId, 0, 0);
		}
	}

	// 查看刷新频道数据
	public void checkDataExpireStatus() {
		// The refresh starts only when the device is online and more than 600000 ms have passed
		// since the channel's stored update time. setRefreshing puts the list into the refreshing
		// state, which runs onRefresh below.
		if (Utils.isNetworkConnected(mContext)) {
			Date newDate = new Date();
			float distanceTime = newDate.getTime() - SharedPrefsUtil.getLong(mContext, "channel_update_" + mChannelId);
			if (distanceTime > 600000) {
				mPullRefreshView.setRefreshing();
			}
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// The pager can call this before onActivityCreated has run. The null check on mPresenter
		// also protects mListAdapter, because both are assigned together there.
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			if (!mFristLoad && mListAdapter.getCount() > 0) {
				checkDataExpireStatus();
			}
			if (mFristLoad && mPresenter != null) {
				if (mListAdapter.getCount() == 0) {
					mFristLoad = false;
					mPresenter.LoadData(mChannelId, 0, 0);
				}
			}
		}
	}

	@Override
	public void onLoadStart(Parameter param) {
		// An empty list shows the full-screen progress view instead of the list. Otherwise the
		// footer's retry listener is removed so a tap cannot start a second load.
		if (mListAdapter.getCount() == 0) {
			mLoadingProgress.setVisibility(View.VISIBLE);
			mPullRefreshView.setVisibility(View.GONE);
		} else {
			mListViewFooter.setOnClickListener(null);
			if (!(mListViewFooter.getText().equals("已没有更多数据...")) && mListAdapter.getCount() > 20) {
				mListViewFooter.setText("正在加载...");
			}
		}
		mTopLayoutView.setOnClickListener(null);
		mLoadErrorView.setVisibility(View.GONE);
	}

	@Override
	public void onLoadFinish(Parameter param) {
		// Runs after success or failure alike: it ends the pull animation, hides the progress view
		// and clears the first-load flag.
		mFristLoad = false;
		mPullRefreshView.onRefreshComplete();
		mLoadingProgress.setVisibility(View.GONE);
	}

	@Override
	public void onLoadFailure(Parameter param) {
		// With no items, the error image appears and a tap on the top layout retries the first
		// load. With items, the footer turns into a retry button for the next page.
		if (mListAdapter.getCount() == 0) {
			mLoadErrorView.setVisibility(View.VISIBLE);
			mPullRefreshView.setVisibility(View.GONE);
			mTopLayoutView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mPresenter.LoadData(mChannelId, 0, 0);
				}
			});
		} else if (mListAdapter.getCount() > 0) {
			mListViewFooter.setText("加载失败，点击重试");
			// The last item is captured now, so a retry asks for the page after the item that was
			// last when the load failed.
			final NewsBean newsBean = mListAdapter.getItem(mListAdapter.getCount() - 1);
			mListViewFooter.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mPresenter.LoadData(mChannelId, newsBean.getNewsTime(), 1);
				}
			});
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onLoadSuccess(Parameter param) {

		ArrayList<NewsBean> items = (ArrayList<NewsBean>) param.data;
		// The new-article banner appears only for fresh network data of type 0, not for cached
		// data or paging.
		if (!param.isCache && param.dataType == 0) {
			showNotify(items.size());
		}
		// An empty result of type 0 still reaches addItems and makes the list visible. Only an
		// empty page of another type marks the end of the data.
		if (items.size() == 0 && param.dataType != 0) {
			mListViewFooter.setText("已没有更多数据...");
		} else {
			mListAdapter.addItems(items, param.dataType);
			mListAdapter.notifyDataSetChanged();
			mPullRefreshView.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onListItemClick(ListView l, View v, int index, long id) {
		// Rows are shifted by the header count. A tap on the footer maps to an index equal to
		// getCount, so the check below skips it.
		index = index - mListView.getHeaderViewsCount();
		mIndex = index;
		mItemListView = v;
		if (index < mListAdapter.getCount()) {
			NewsBean newsBean = mListAdapter.getItem(index);
			// The item is marked read both in the presenter and in the adapter row, and the title
			// is recoloured at once without waiting for a redraw.
			mPresenter.setNewsIsRead(newsBean.getNewsId());
			newsBean.setIsRead(1);
			mListAdapter.updateItem(index, newsBean);

			TextView titleView = (TextView) v.findViewById(R.id.news_title);
			Boolean isNight = SharedPrefsUtil.getBoolean(mContext, "isNightMode", false);
			if (isNight) {
				titleView.setTextColor(0xffaaaaaa);
			} else {
				titleView.setTextColor(mContext.getResources().getColor(R.color.is_read));
			}
			Intent intent = new Intent(mContext, NewsDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putLong("newsId", newsBean.getNewsId());
			bundle.putString("sourceUrl", newsBean.getSourceUrl());
			bundle.putBoolean("isCollection", newsBean.getIsCollect() == 1);
			if (newsBean.getImgUrl() != null && newsBean.getImgUrl().size() > 0) {
				// Only the first image is passed on, with its 320x180 size query replaced by
				// 160x90.
				String imageUrl = (newsBean.getImgUrl().get(0)).replace("?imageView2/1/w/320/h/180", "?imageView2/1/w/160/h/90");
				bundle.putString("imageUrl", imageUrl);
			} else {
				bundle.putString("imageUrl", "");
			}
			intent.putExtras(bundle);
			startActivityForResult(intent, 500);
			Utils.overridePendingTransition(mActivity);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result is applied to the row remembered in mIndex and mItemListView, not to the row
		// found from the returned data.
		if (500 == requestCode) {
			Boolean isCollect = data.getExtras().getBoolean("isCollect");
			NewsBean newsBean = mListAdapter.getItem(mIndex);
			mPresenter.setNewsIsRead(newsBean.getNewsId());
			if (isCollect) {
				newsBean.setIsCollect(1);
			} else {
				newsBean.setIsCollect(0);
			}
			mListAdapter.updateItem(mIndex, newsBean);
			ImageView newsTag = (ImageView) mItemListView.findViewById(R.id.news_tag);
			if (isCollect) {
				newsTag.setImageDrawable(mContext.getResources().getDrawable(R.drawable.collect_list));
			} else {
				newsTag.setImageDrawable(null);
			}
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		Date newDate = new Date();
		float distanceTime = newDate.getTime() - SharedPrefsUtil.getLong(mContext, "channel_update_" + mChannelId);
		// The refresh ends without loading when the device is offline or the last channel update
		// was less than 5000 ms ago. Otherwise it asks for items newer than the first item, using
		// 0 when the list is empty.
		if (!Utils.isNetworkConnected(mContext) || distanceTime < 5000) {
			new FinishRefresh().execute();
		} else {
			long newsTime = 0;
			if (mListAdapter.getCount() != 0) {
				NewsBean newsBean = mListAdapter.getItem(0);
				newsTime = newsBean.getNewsTime();
			}
			mPresenter.LoadData(mChannelId, newsTime, 0);
		}
	}

	/**
	 * Has no background work. onRefreshComplete runs in onPostExecute, on the main thread, after
	 * onRefresh has already returned.
	 */
	private class FinishRefresh extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			mPullRefreshView.onRefreshComplete();
		}
	}

	/**
	 * Shows the banner and hides it after 1000 ms. A tap cancels the timed hide, hides the banner
	 * and starts another refresh.
	 */
	public void showNotify(int count) {
		mNotifyView.setVisibility(View.VISIBLE);
		TextView notifyViewText = (TextView) mNotifyView.findViewById(R.id.notify_view_text);
		if (count == 0) {
			notifyViewText.setText("暂无新文章推荐");
		} else {
			notifyViewText.setText("为你推荐" + count + "篇新文章");
		}

		final Runnable runnable = new Runnable() {
			@Override
			public void run() {
				mNotifyView.setVisibility(View.GONE);
			}
		};

		final Handler handler = new Handler();
		mNotifyView.setOnClickListener(null);
		mNotifyView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.removeCallbacks(runnable);
				mPullRefreshView.setRefreshing();
				mNotifyView.setVisibility(View.GONE);
			}
		});
		handler.removeCallbacks(runnable);
		handler.postDelayed(runnable, 1000);
	}

	/**
	 * The null checks allow this to be called before the views or the adapter exist.
	 * notifyDataSetChanged redraws the rows using the adapter's own mode handling.
	 */
	public void changeMode() {
		if (mListView != null) {
			Boolean isNight = SharedPrefsUtil.getBoolean(mContext, "isNightMode", false);
			if (isNight) {
				mListView.setBackgroundColor(0xff464646);
			} else {
				mListView.setBackgroundColor(0xfff6f6f6);
			}
			if (mListAdapter != null) {
				mListAdapter.notifyDataSetChanged();
			}
		}
	}

	public void changeImageMode() {
		if (mListView != null && mListAdapter != null) {
			mListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the collect flag of every item from the presenter, so rows show collections that
		// changed while this screen was paused.
		if (getUserVisibleHint() && mListAdapter != null && mListAdapter.getCount() > 0) {
			for (int i = 0; i < mListAdapter.getCount(); i++) {
				NewsBean newsBean = mListAdapter.getItem(i);
				Boolean isCollect = mPresenter.getNewsIsCollect(newsBean.getNewsId());
				if (isCollect) {
					newsBean.setIsCollect(1);
				} else {
					newsBean.setIsCollect(0);
				}
				mListAdapter.updateItem(i, newsBean);
			}
			mListAdapter.notifyDataSetChanged();
		}
	}
}
