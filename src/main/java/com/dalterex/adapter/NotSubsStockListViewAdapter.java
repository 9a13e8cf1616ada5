/*
 * Binds stock entries, by name and code, into recycled rows whose button subscribes or
 * unsubscribes through SubscribePresenter, with the button styling kept in setButtonSelected and
 * setNotButtonSelected. Each successful toggle flips is_subscribed on the bean, restyles the
 * button and posts an ActionFragmentSubscribeEvent; subscribing also stores news_time under a
 * stock_update_time key. Tapping the row body opens SubscribeStockDetailActivity with the stock id
 * and the bean. addItems replaces the whole list.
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
import android.widget.TextView;

import com.dalterex.activity.SubscribeStockDetailActivity;
import com.dalterex.model.SubscribeStockBean;
import com.dalterex.news.R;
import com.dalterex.presenter.AddOrCancelSubscribeResponseHandler;
import com.dalterex.presenter.SubscribePresenter;
import com.dalterex.utils.ActionFragmentSubscribeEvent;
import com.dalterex.utils.SharedPrefsUtil;
import com.dalterex.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class NotSubsStockListViewAdapter extends BaseAdapter {

	private Context mContext;

	private Activity mActivity;

	private ArrayList<SubscribeStockBean> mItems = new ArrayList<SubscribeStockBean>();

	private SubscribePresenter mPresenter;


	public NotSubsStockListViewAdapter(Context context, Activity activity) {
		this.mContext = context;
		this.mActivity = activity;
		mPresenter = new SubscribePresenter(mContext);
	}
	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public SubscribeStockBean getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so it changes whenever addItems replaces the list.
		return position;
	}

	@TargetApi(16)
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Recycled rows keep their ViewHolder in the tag; the button is fully restyled on both
		// branches below, so a reused row takes on the new item's subscribed state.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.single_stock_item, null);
			holder.stock_name = (TextView) convertView.findViewById(R.id.single_stock_name);
			holder.stock_number = (TextView) convertView.findViewById(R.id.single_stock_number);
			holder.button = (Button) convertView.findViewById(R.id.single_stock_bt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final SubscribeStockBean sb = mItems.get(position);
		holder.button.setVisibility(View.VISIBLE);
		holder.stock_name.setText(sb.name);
		holder.stock_number.setText(sb.code);
		if (sb.is_subscribed) {				//已订阅
			setButtonSelected(holder.button);
		}else{										//未订阅
			setNotButtonSelected(holder.button);
		}
		// Calls pass the stock_id with 0 to subscribe or 1 to cancel, and 2 as the third argument
		// where the source adapter passes 1; the row changes only when onSuccess reports status 0.
		holder.button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!sb.is_subscribed) {			//未订阅时
					mPresenter.addOrCancelSubscribe(sb.stock_id, 0, 2, new AddOrCancelSubscribeResponseHandler() {
						@Override
						public void onSuccess(int status) {
							if (status == 0) {
								setButtonSelected(holder.button);
								sb.is_subscribed = true;
								// For stock_id 7 the key becomes stock_update_time7.
								SharedPrefsUtil.save(mContext, "stock_update_time" + sb.stock_id, sb.news_time);
								EventBus.getDefault().post(new ActionFragmentSubscribeEvent());
							}
						}
					});
				}else{													//已订阅时
					mPresenter.addOrCancelSubscribe(sb.stock_id, 1, 2, new AddOrCancelSubscribeResponseHandler() {
						@Override
						public void onSuccess(int status) {
							if (status == 0) {
								setNotButtonSelected(holder.button);
								sb.is_subscribed = false;
								EventBus.getDefault().post(new ActionFragmentSubscribeEvent());
							}
						}
					});
				}
			}
		});

		// Uses the sb captured at bind time, so the extras match the bean this row last showed.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, SubscribeStockDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putLong("stock_id", sb.stock_id);
				bundle.putSerializable("stockBean", sb);
				intent.putExtras(bundle);
				mContext.startActivity(intent);
				Utils.overridePendingTransition(mActivity);
			}
		});
		return convertView;
	}


	/**
	 * 当订阅按钮被选中
	 * @param button
	 */
	public void setButtonSelected(Button button){
		// Subscribed look: the bt_select background, the subscribed label and grey text;
		// setNotButtonSelected sets the bt_not_select background, the subscribe label and blue
		// text.
		Drawable drawable = mContext.getResources().getDrawable(R.drawable.bt_select);
		button.setBackgroundDrawable(drawable);
		button.setText("已订阅");
		button.setTextColor(Color.parseColor("#878787"));
	}


	/**
	 * 当订阅按钮未被被选中
	 * @param button
	 */
	public void setNotButtonSelected(Button button){
		Drawable drawable = mContext.getResources().getDrawable(R.drawable.bt_not_select);
		button.setBackgroundDrawable(drawable);
		button.setText("订阅");
		button.setTextColor(Color.parseColor("#2860c1"));
	}
	public void addItems(ArrayList<SubscribeStockBean> items){
		// Clears first, so each call replaces the contents: passing 5 items after 10 leaves 5
		// rows.
		clearItems();
		mItems.addAll(items);
		notifyDataSetChanged();
	}

	public void clearItems(){
		mItems.clear();;
	}

	public class ViewHolder {
		public TextView stock_name;
		public TextView stock_number;
		public Button button;
	}
}
