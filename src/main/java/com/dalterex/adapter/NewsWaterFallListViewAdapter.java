/*
 * Binds NewsBean items to a single waterfall_item layout with a title, an optional image, a
 * source, a time and a collect marker. The constructor works out one fixed image width from the
 * screen width. getView applies that size once, when it inflates a row, and then refills the row's
 * content on every call from mItems. addItems, updateItem and clearItems change the list, and the
 * caller has to notify the ListView afterwards.
 */
package com.dalterex.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterex.model.NewsBean;
import com.dalterex.news.R;
import com.dalterex.utils.Constants;
import com.dalterex.utils.SharedPrefsUtil;
import com.dalterex.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.Date;

public class NewsWaterFallListViewAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<NewsBean> mItems = new ArrayList<NewsBean>();
	private int mChannelId;
	private DisplayImageOptions mOptions;
	private int mImageWidth;

	public NewsWaterFallListViewAdapter(Context context, int channelId) {
		mContext = context;
		mChannelId = channelId;
		DisplayMetrics displayMetrics = Utils
				.getDisplayMetrics((Activity) mContext);
		// Half of the screen width left after 30 dp is removed. For example, a 1080 px screen
		// where dip2px gives 90 px leads to (1080 - 90) / 2 = 495 px.
		mImageWidth = ((displayMetrics.widthPixels)
				- Utils.dip2px(mContext, 30)) / 2;
		mOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.showImageOnLoading(R.drawable.placeholder_image_200_150)
				.showImageOnFail(R.drawable.placeholder_image_200_150)
				.showImageForEmptyUri(R.drawable.placeholder_image_200_150)
				.displayer(new RoundedBitmapDisplayer(0)).build();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		Boolean isNight = SharedPrefsUtil.getBoolean(mContext, "isNightMode",
				false);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.waterfall_item, null);
			holder.news_title = (TextView) convertView
					.findViewById(R.id.news_title);
			holder.news_img = (ImageView) convertView
					.findViewById(R.id.news_img);
			holder.news_source = (TextView) convertView
					.findViewById(R.id.news_source);
			holder.news_time = (TextView) convertView
					.findViewById(R.id.news_time);
			holder.news_tag = (ImageView) convertView
					.findViewById(R.id.news_tag);
			// The size is the same for every row, so it is set only when a view is inflated; the
			// height 495 * 3 / 4 comes to 371 px through integer division.
			ViewGroup.LayoutParams para;
			para = holder.news_img.getLayoutParams();
			para.height = mImageWidth * 3 / 4;
			para.width = mImageWidth;
			holder.news_img.setLayoutParams(para);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The typeface is reapplied on every bind from the shared value in Constants.
		holder.news_title.setTypeface(Constants.TypeFace); // 设置字体

		// Data type 0 collapses the image with GONE. Any other type loads the first URL through
		// the global ImageLoader, which must already be initialised, using the 200 by 150
		// placeholder options.
		int mType = mItems.get(position).getDataType();
		if (mType == 0) {
			holder.news_img.setVisibility(View.GONE);
		} else {
			holder.news_img.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(
					mItems.get(position).getImgUrl().get(0), holder.news_img,
					mOptions);
		}
		String title = mItems.get(position).getNewsTitle();
		holder.news_title.setText(title);
		// An isRead value of 1 selects the read colours, with literal ARGB colours in night mode
		// and colour resources by day.
		if (mItems.get(position).getIsRead() == 1) {
			// 已读文章颜色
			if (isNight) {
				holder.news_title.setTextColor(0xffaaaaaa);
			} else {
				holder.news_title.setTextColor(mContext.getResources().getColor(
						R.color.is_read));
			}
		} else {
			if (isNight) {
				holder.news_title.setTextColor(0xffdbdbdb);
			} else {
				holder.news_title.setTextColor(mContext.getResources().getColor(
						R.color.list_title));
			}
		}
		holder.news_source.setText(mItems.get(position).getSource());
		// Unboxing throws NullPointerException if the item has no time; the current time goes to
		// Utils.compareDate first.
		Long date = mItems.get(position).getNewsTime();
		Date d = new Date(date.longValue());
		holder.news_time.setText(Utils.compareDate(new Date(), d));
		if (mItems.get(position).getIsCollect() == 1) {
			holder.news_tag.setImageDrawable(mContext.getResources().getDrawable(
					R.drawable.collect_list));
		} else {
			holder.news_tag.setImageDrawable(null);
		}
		return convertView;
	}

	/**
	 * A loadType of 0 prepends the batch, and any other value appends it.
	 */
	public void addItems(ArrayList<NewsBean> dataList, int loadType) {
		if (loadType == 0) {
			mItems.addAll(0, dataList);
		} else {
			mItems.addAll(dataList);
		}
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public NewsBean getItem(int position) {
		return mItems.get(position);
	}

	public ArrayList<NewsBean> getItems() {
		return mItems;
	}

	public void clearItems() {
		mItems.clear();
	}

	public class ViewHolder {
		public ImageView news_img;
		public TextView news_source;
		public ImageView news_tag;
		public TextView news_title;
		public TextView news_time;
	}

	/**
	 * id is a list index and must be below getCount.
	 */
	public void updateItem(int id, NewsBean nb) {
		mItems.set(id, nb);
	}

}
