/*
 * Shows the user's push message history as a paged list and opens the matching screen when a row
 * is tapped. PushMessagePresenter fetches pages by a time cursor and answers through
 * onHistoryResult, which either appends rows and moves the cursor or puts the footer into a
 * network error. The footer state held by RecyclerViewStateUtils decides whether the scroll
 * listener or the retry button may request another page. Read state comes from each row's hasRed
 * flag and the ids stored under "idlists", and a tapped row is redrawn in onResume.
 */
package com.dalterex.news.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;

import app.presenter.PushMessagePresenter;

import app.upload.PlayerManager;

import util.ListUtil;

import views.PushMessageView;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.History;
import com.dalterex.news.common.bean.PushHistoryData;
import com.dalterex.news.common.bean.Video;
import com.dalterex.news.common.player.TikTok2Activity;
import com.dalterex.news.common.tool.util.StatusBarUtil;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.HawkUtil;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem;
import com.library.widget.loadmorerecyclerview.EndlessRecyclerOnScrollListener;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PushHistoryActivity extends NBaseActivity implements PushMessageView{

	/****************** 条目成员变量 ***********************/

	private ArrayList<TabItem.ItemContent> items;
	/**
	 * Inner list adapter, wrapped by headerAdapter so the loading footer can sit below the rows.
	 */
	private QuickAdapter<History> adapter;
	private HeaderAndFooterRecyclerViewAdapter headerAdapter;
	private EndlessRecyclerOnScrollListener scrollListener;
	private Bundle extras;
	private RecyclerView recyclerView;
	/**
	 * Row to redraw on the next onResume, -1 when none; it is set when an unread row is tapped so
	 * that its colors switch to read after the user returns.
	 */
	private int highlightedPosition = -1;
	/**
	 * Paging cursor: 0 for the first request, then the create_time of the last row received, so
	 * each page is requested with the value left by the previous one.
	 */
	private long lastCreateTime = 0;
	private PushMessagePresenter presenter;

	protected View.OnClickListener retryClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The footer goes to Loading before the request, which also makes the scroll listener
			// ignore further bottom hits until a result arrives.
			RecyclerViewStateUtils.setFooterViewState(PushHistoryActivity.this,recyclerView, 10, LoadingFooter.State.Loading, null);
			loadOldData();
		}
	};

	private void loadOldData(){
		recordBehaviorWithPageName("pg_personal_message","requestOldData","oldData_message",null);
		presenter.loadPushMessages(lastCreateTime);
	}
	private final String historyKey = "idlists";

	/**
	 * Oids read from Hawk storage under historyKey, loaded once when the activity is created; a
	 * row whose oid is in this list draws as read even when its hasRed flag is false.
	 */
	private List readIds = HawkUtil.get(historyKey, new ArrayList<>());

	private String lastPos = "";

	/******************* 条目成员变量结束 *******************/

	@Override
	protected int getLayoutId() {
		return R.layout.activity_push_history;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtil.setStatusBarColor(this,
				R.color.skin_color_title_bar_normal);
	}

	@Override
	protected void initViews() {
		if (items == null) {
			items = new ArrayList<>();
		}
		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		setupTitleBar();
		initAdapter();
		setupRecycler();

		presenter = new PushMessagePresenter(this,this);
		// Requests the first page while lastCreateTime is still 0.
		presenter.loadPushMessages(lastCreateTime);
	}

	private void appendMessages(PushHistoryData data) {
		// Locks on the class object, so appends from any instance of this activity run one at a
		// time.
		synchronized (PushHistoryActivity.class){
			List<History> datas = data.getMessageList();
			if (!ListUtil.isEmpty(datas)) {
				//起始的位置
				lastCreateTime = datas.get(datas.size() - 1).getCreate_time();
				updateFooterState(datas.size());
				adapter.addAll(datas);
			} else {
				// An empty page ends paging and leaves the cursor unchanged.
				RecyclerViewStateUtils.setFooterViewState(this, recyclerView,
						10, LoadingFooter.State.TheEnd, null,getString(R.string.load_end));
			}
		}
	}
	private void showNetworkError(){
		RecyclerViewStateUtils.setFooterViewState(this, recyclerView,
				10, LoadingFooter.State.NetWorkError, retryClickListener);
	}
	private void initScrollListener() {
		scrollListener = new EndlessRecyclerOnScrollListener() {
			@Override
			public void onLoadNextPage(View rv) {
				super.onLoadNextPage(rv);
				// 设置加载更多的状态
				LoadingFooter.State state = RecyclerViewStateUtils
						.getFooterViewState(recyclerView);
				// Only the Normal state reaches the load below. Loading means a request is in
				// flight and TheEnd means there are no more pages. NetWorkError re-shows the retry
				// footer instead of loading, so a retry needs a tap.
				if (state == LoadingFooter.State.Loading) {
					return;
				} else if (state == LoadingFooter.State.NetWorkError) {
					showNetworkError();
					return;
				} else if(state == LoadingFooter.State.TheEnd){
					//已经滑动到最底部
					return;
				}
				// 底部加载中.
				RecyclerViewStateUtils.setFooterViewState(PushHistoryActivity.this,recyclerView, 10, LoadingFooter.State.Loading, null);
				loadOldData();
			}

		};
	}

	private void initAdapter() {
		adapter = new QuickAdapter<History>(this, R.layout.item_push_history) {
			@Override
			protected void convert(QuickViewHolder holder, final History history) {
				bindItem(holder, history);
			}
		};
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		headerAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
		recyclerView.setAdapter(headerAdapter);
	}

	//更新footer状态
	private void updateFooterState(int datasSize){
		//最后一页
		if (10 > datasSize) {
			RecyclerViewStateUtils.setFooterViewState(PushHistoryActivity.this,
					recyclerView, 10,
					LoadingFooter.State.TheEnd, null,getString(R.string.load_end));
		}else{
			RecyclerViewStateUtils.setFooterViewState(PushHistoryActivity.this,
					recyclerView, 10,
					LoadingFooter.State.Normal, null);
		}
	}

	private void bindItem(QuickViewHolder holder, final History history){
		holder.getTextView(R.id.tv_time).setText(
				DateUtil.compareDate(new Date(), new Date(history.getCreate_time())));
		holder.getTextView(R.id.tv_title).setText(history.getValue());

		if(TextUtils.isEmpty(history.getContent())){
			holder.getTextView(R.id.tv_content).setVisibility(View.GONE);
		}else{
			holder.getTextView(R.id.tv_content).setVisibility(View.VISIBLE);
			holder.getTextView(R.id.tv_content).setText(history.getContent());
		}
		// A row counts as unread only when both marks are missing: its hasRed flag is false and
		// its oid is not among readIds.
		if (!history.isHasRed()&&!readIds.contains(history.getOid())) {
			//未读
			holder.getTextView(R.id.tv_title).setTextColor(getResources().getColor(R.color.time));
			holder.getTextView(R.id.tv_content).setTextColor(getResources().getColor(R.color.main_subtitle));
			holder.getTextView(R.id.tv_time).setTextColor(getResources().getColor(R.color.space));
			holder.getView(R.id.point).setBackgroundResource(R.drawable.point_red);
		} else {
			//已读
			holder.getTextView(R.id.tv_title).setTextColor(getResources().getColor(R.color.main_title));
			holder.getTextView(R.id.tv_content).setTextColor(getResources().getColor(R.color.main_subtitle_reder));
			holder.getTextView(R.id.tv_time).setTextColor(getResources().getColor(R.color.title_time));
			holder.getView(R.id.point).setBackgroundResource(R.drawable.point_gray);
		}
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Navigates first, then marks the row; the new flag only shows once onResume
				// redraws the row, since nothing is notified here.
				openMessage(history);
				if(!history.isHasRed()){
					highlightedPosition = holder.getAbsoluteAdapterPosition();
					history.setHasRed(true);
				}else{
					highlightedPosition = -1;
				}
			}
		});
	}


	private void setupRecycler() {
		initScrollListener();
		recyclerView.addOnScrollListener(scrollListener);
	}

	private void setupTitleBar() {
		titleView.setText(getString(R.string.push_message));
		titleView.hideRight();
	}

	public void openMessage(History history) {
		extras = new Bundle();
		//1 跳转到详情的 news, 2 跳转到直播详情的 flash, 3 跳转到专题topic对应的列表标签, 4 跳转到抖音视频, 其他数字 以后预留
		int action = history.getType();
		// Any type other than 1 to 4 falls through with no navigation and no event.
		switch (action){
			case 1:
				extras.putLong("newsId", history.getOid());
				extras.putBoolean("isNews",true);
				String title = history.getValue();
				// Titles containing 【财经早餐】 open the morning-news detail, except those also
				// containing 粤语版, which use the normal news detail.
				if (title.contains("【财经早餐】")&&!title.contains("粤语版")){
					//跳转到财经早餐详情
					GOTO(FeMorningNewsDetailActivity3.class, extras);
					recordBehaviorWithPageName("pg_personal_message","click","click_message_content_308", JsonUtil.getJsonStr("newsid", history.getOid(), "type", "morning", "platform", "android","position", "list"));
				}else{
					recordBehaviorWithPageName("pg_personal_message","click","click_message_content_308", JsonUtil.getJsonStr("newsid", history.getOid(), "type", "news", "platform", "android","position", "list"));
					GOTO(NewsDetailActivity.class, extras);
				}
				break;
			case 2:
				extras.clear();
				// The live screen takes newsId as a String, unlike the long used for news and
				// topics.
				extras.putString("newsId",history.getOid()+"");
				recordBehaviorWithPageName("pg_personal_message","click","click_message_content_308", JsonUtil.getJsonStr("newsid", history.getOid(), "type", "live", "platform", "android","position", "list"));
				GOTO(FlashNewsCommentActivity.class, extras);
				break;
			case 3:
				extras.putLong("topicId",history.getOid());
				recordBehaviorWithPageName("pg_personal_message","click","click_message_content_308", JsonUtil.getJsonStr("newsid", history.getOid(), "type", "topic", "platform", "android","position", "list"));
				GOTO(TopicActivity.class,extras);
				break;
			case 4:
				Video video = new Video();
				// The oid is narrowed to int for Video.setId.
				video.setId((int) history.getOid());
				video.setUrl(history.getUrl());
				video.setWidth(history.getWidth());
				video.setHeight(history.getHeight());
				video.setTitle(history.getValue());
				video.setOrigin(history.getOrigin());
				video.setImg_thum_url(history.getImg_url());
				Intent intent = new Intent(this, TikTok2Activity.class);
				intent.putExtra("video", video);
				intent.putExtra("from","重要消息");
				intent.putExtra("video_channel_id",-1);
				intent.putExtra("position",0);
				startActivity(intent);
				// Any playback running in PlayerManager is paused after the video screen has been
				// started.
				if (PlayerManager.getInstance().isPlaying()) {
					PlayerManager.getInstance().pause();
				}
				recordBehaviorWithPageName("pg_personal_message","click","click_message_content_308",  JsonUtil.getJsonStr("newsid", history.getOid(), "type", "video", "platform", "android","position", "list"));
				break;
		}

	}

	@Override
	public void onHistoryResult(boolean success, PushHistoryData data, String message) {
		// A failure on any page, including the first, shows the network-error footer with its
		// retry listener.
		if(success){
			appendMessages(data);
		}else{
			showNetworkError();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stores the moment the user leaves this screen as the last read time.
		SharepreferenceUtils.builder(this).putLastReadTime(System.currentTimeMillis());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("推送历史");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("推送历史");
		MobclickAgent.onResume(this);
		// Redraws the tapped row so that its read colors show after returning from the detail
		// screen.
		if(highlightedPosition>-1){
			adapter.notifyItemChanged(highlightedPosition);
		}
	}

}
