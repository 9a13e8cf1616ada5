/*
 * Binds subscription sources into recycled list rows showing an image, a name and a description,
 * each with a button that subscribes or unsubscribes through SubscribePresenter. A successful
 * toggle flips the bean's is_subscribed in place, restyles the button and posts an
 * ActionFragmentSubscribeEvent on the default EventBus. Subscribing also saves the source's
 * news_time in shared preferences. Tapping elsewhere on the row opens
 * SubscribeSourceDetailActivity for that bean.
 */
package com.dalterex.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterex.activity.SubscribeSourceDetailActivity;
import com.dalterex.model.SubscribeBean;
import com.dalterex.news.R;
import com.dalterex.presenter.AddOrCancelSubscribeResponseHandler;
import com.dalterex.presenter.SubscribePresenter;
import com.dalterex.utils.ActionFragmentSubscribeEvent;
import com.dalterex.utils.SharedPrefsUtil;
import com.dalterex.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class NotSubcribeListViewAdapter extends BaseAdapter {

	private Context mContext;

	private Activity mActivity;

	/**
	 * Backing list; it starts empty, so getCount is 0 before the first addItems.
	 */
	private ArrayList<SubscribeBean> mItems =new ArrayList<SubscribeBean>();

	private SubscribePresenter mPresenter;

	private DisplayImageOptions mOptions;


	public NotSubcribeListViewAdapter(Context context, Activity activity) {
		this.mContext = context;

		this.mActivity = activity;

		mPresenter = new SubscribePresenter(mContext);

		// Shared by every row: images are cached in memory, the placeholder covers loading,
		// failure and empty URLs, and a corner radius of 0 leaves the corners square.
		mOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.showImageOnLoading(R.drawable.placeholder_image)
				.showImageOnFail(R.drawable.placeholder_image)
				.showImageForEmptyUri(R.drawable.placeholder_image)
				.displayer(new RoundedBitmapDisplayer(0)).build();
	}

	@Override
	public SubscribeBean getItem(final int position) {
		return mItems.get(position);
	}

	/**
	 * Does not call notifyDataSetChanged, so the list shows the emptied state only after a later
	 * notification, such as the one addItems sends.
	 */
	public void clearItems(){mItems.clear();}

	@Override
	public long getItemId(final int position) {
		// The id is just the position, so row 3 has id 3, and ids shift when items are cleared.
		return position;
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	/**
	 * TargetApi(16) covers View.setBackground, which was added in API level 16.
	 */
	@Override
	@TargetApi(16)
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;

		// A fresh row is inflated and its four child views are cached in a ViewHolder tag; a
		// recycled row reuses that holder, so every field below is rebound for the new position.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.subscribe_item, null);
			holder.img = (ImageView) convertView.findViewById(R.id.id_subs_image);
			holder.tv_title = (TextView) convertView.findViewById(R.id.id_subs_title);
			holder.tv_content = (TextView) convertView.findViewById(R.id.id_subs_content);
			holder.bt_subs = (Button)convertView.findViewById(R.id.id_subs_bt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		final SubscribeBean sb = mItems.get(position);
		holder.tv_title.setText(sb.name);
		holder.tv_content.setText(sb.describe);
		holder.bt_subs.setVisibility(View.VISIBLE);

		// The label follows is_subscribed, the same field the click handler branches on.
		if(!sb.is_subscribed){		//未订阅
			holder.bt_subs.setText("订阅");
			holder.bt_subs.setTextColor(0xFF2860c1);
			Drawable drawable =mActivity.getResources().getDrawable(R.drawable.bt_not_select);
			holder.bt_subs.setBackground(drawable);
		}else{									//已订阅
			holder.bt_subs.setText("已订阅");
		}

		ImageLoader.getInstance().displayImage(sb.img_url, holder.img, mOptions);
			// The listener works on the sb and holder captured for this binding; the argument
			// after the id is 0 when subscribing and 1 when cancelling, and the third argument is
			// 1 here where the stock adapter passes 2.
			holder.bt_subs.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(sb.is_subscribed == false){		//未订阅时
						mPresenter.addOrCancelSubscribe(sb.subs_id, 0, 1, new AddOrCancelSubscribeResponseHandler() {
							@Override
							public void onSuccess(int status) {
								// Only status 0 changes the row; any other status leaves both the
								// button and the bean untouched.
								if (status == 0) {
									Drawable drawable = mContext.getResources().getDrawable(R.drawable.bt_select);
									holder.bt_subs.setBackgroundDrawable(drawable);
									holder.bt_subs.setText("已订阅");
									holder.bt_subs.setTextColor(Color.parseColor("#878787"));
									sb.is_subscribed = true;
									// The key is the prefix plus the id, so subs_id 42 stores
									// news_time under subscribe_update_time42.
									SharedPrefsUtil.save(mContext, "subscribe_update_time" + sb.subs_id, sb.news_time);
									EventBus.getDefault().post(new ActionFragmentSubscribeEvent());
								}
							}
						});
					}else{											//已订阅时
						mPresenter.addOrCancelSubscribe(sb.subs_id, 1, 1, new AddOrCancelSubscribeResponseHandler() {
							@Override
							public void onSuccess(int status) {
								if (status == 0) {
									Drawable drawable = mContext.getResources().getDrawable(R.drawable.bt_not_select);
									holder.bt_subs.setBackgroundDrawable(drawable);
									holder.bt_subs.setText("订阅");
									holder.bt_subs.setTextColor(Color.parseColor("#2860c1"));
									sb.is_subscribed = false;
									EventBus.getDefault().post(new ActionFragmentSubscribeEvent());
								}
							}
						});
					}
				}
			});

		// The detail screen gets the bean re-read by position at click time, its subs_id, and
		// is_header_display set to true.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, SubscribeSourceDetailActivity.class);
				SubscribeBean sb = getItem(position);
				Bundle bundle = new Bundle();
				bundle.putLong("subs_id", sb.subs_id);
				bundle.putBoolean("is_header_display", true);
				bundle.putSerializable("bean", sb);
				intent.putExtras(bundle);
				mContext.startActivity(intent);
				Utils.overridePendingTransition(mActivity);
			}
		});
		return convertView;
	}

	public class ViewHolder {
		public TextView tv_title;

		public TextView tv_content;

		public ImageView img;

		public Button bt_subs;

		public String imgUrl;
	}

	/**
	 * Appends without clearing, so two calls with 10 items each leave 20 rows;
	 * notifyDataSetChanged then redraws the list.
	 */
	public void addItems(ArrayList<SubscribeBean> items){
		mItems.addAll(items);
		notifyDataSetChanged();
	}
}
