/*
 * Shows one subscription source's news in three layouts keyed by each bean's data type, marks
 * items as read, and opens the news detail on tap. Read state is a comma-joined string of news ids
 * in shared preferences. getView colors a title as read when that string contains the item's id.
 * The click handler appends the id, recolors the title, records a user track, and starts
 * NewsDetailActivity with a transition from mActivity. addItems prepends or appends and notifies;
 * updateItem swaps one bean without notifying.
 */
package com.dalterex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterex.activity.NewsDetailActivity;
import com.dalterex.model.NewsBean;
import com.dalterex.news.R;
import com.dalterex.presenter.SubscribeSourceDetailPresenter;
import com.dalterex.presenter.UserTrackPresenter;
import com.dalterex.tool.ToolImage;
import com.dalterex.utils.SharedPrefsUtil;
import com.dalterex.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class SubscribeSourceDetailAdapter extends BaseAdapter {
	private ArrayList<NewsBean> mItems = new ArrayList<NewsBean>();
	public Context mContext;
	private DisplayImageOptions mOptions;
	private ImageLoader mImageLoader;
	/**
	 * Holds the id of the last clicked item and is written only by the click handler.
	 */
	private long mNewsId;
	public Activity mActivity;
	private SubscribeSourceDetailPresenter mPresenter;
	private static final int TYPE_NO_IMAGE = 0;
	private static final int TYPE_SINGEI_IMAGE = 1;
	private static final int TYPE_MULTI_IMAGE = 2;
	private static final int TYPE_COUNT = 3;

	

	public SubscribeSourceDetailAdapter(Context context,Activity activity) {
		mContext = context;
		mActivity = activity;
		mOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.showImageOnLoading(R.drawable.placeholder_image)
		.showImageOnFail(R.drawable.placeholder_image)
		.showImageForEmptyUri(R.drawable.placeholder_image)
		.displayer(new RoundedBitmapDisplayer(0))
		.build();
		mImageLoader = ToolImage.initImageLoader(mContext);
		mPresenter = new SubscribeSourceDetailPresenter(mContext);
	}
	/**
	 * Every row reports itself enabled, so the list treats all positions as selectable.
	 */
	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}
	@Override
	public boolean isEnabled(int position) {
		return true;
	}
	@Override
	public int getCount() {
		return mItems.size();
	}
	@Override
	public NewsBean getItem(int position) {
		return mItems.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Type 0 puts the batch at the head, for example newer items on refresh; other values append.
	 * The view is notified in both cases.
	 */
	public void addItems(ArrayList<NewsBean> items, int dataType) {

		if (dataType == 0) {
			mItems.addAll(0, items);
		} else {
			mItems.addAll(items);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		// Passed unchanged to the list, so bean data types must be 0, 1 or 2.
		return getItem(position).getDataType();
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_COUNT;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		final int type = getItemViewType(position);
		// Declared final so the click listener created below captures this position's bean, not
		// one from a later bind.
		final NewsBean nb_item = getItem(position);
		if (convertView == null) {
			holder = new ViewHolder();

			// The holder's bean is set on both branches, so holder.getItem() returns the current
			// row's item for the read-color check.
			holder.nb_item = nb_item;
			switch (type) {
			case TYPE_NO_IMAGE:
				convertView = View.inflate(mContext, R.layout.stock_item_no_image, null);
				break;
			case TYPE_SINGEI_IMAGE:
				convertView = View.inflate(mContext, R.layout.stock_item_single_image, null);
				holder.imageView = (ImageView)convertView.findViewById(R.id.stock_single_image);
				break;
			case TYPE_MULTI_IMAGE:
				convertView = View.inflate(mContext, R.layout.stock_item_three_image, null);
				holder.threeImageLeftImage = (ImageView)convertView.findViewById(R.id.stock_left_image);
				holder.threeImageRightImage = (ImageView)convertView.findViewById(R.id.stock_right_image);
				holder.threeImageMidImage = (ImageView)convertView.findViewById(R.id.stock_mid_image);
				break;
			}
			holder.newsCommentIcon = (ImageView)convertView.findViewById(R.id.iv_news_comment);
			holder.newsTitle = (TextView) convertView.findViewById(R.id.tv_stock_title);
			// The stored ids are joined by commas, and contains() tests the id's decimal text
			// against the whole string.
			String newsids = SharedPrefsUtil.getString(mContext,"isReadNewsIds");
			holder.newsTitle.setTextColor(newsids.contains(holder.getItem().getNewsId()+"") ?
                    mContext.getResources().getColor(R.color.is_read) : mContext.getResources().getColor(R.color.list_title));
			holder.newsSource = (TextView)convertView.findViewById(R.id.tv_source);
			holder.newsComment = (TextView) convertView.findViewById(R.id.tv_stock_comment);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			// The title color is recomputed here as well, because a recycled row keeps the
			// previous item's color.
			holder.nb_item = nb_item;
			//置已读未读标题颜色
			String newsids = SharedPrefsUtil.getString(mContext,"isReadNewsIds");
			holder.newsTitle.setTextColor(newsids.contains(holder.getItem().getNewsId()+"") ?mContext.getResources().getColor(R.color.is_read):
                    mContext.getResources().getColor(R.color.list_title));
            }

		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		// Each image gets a third of the screen width after 50dp of margins, with a 4:3 ratio. For
		// example, on a 1080px screen where dip2px gives 150px for 50dp: (1080-150)/3 = 310 wide
		// and 310*3/4 = 232 high, using integer division.
		int width = (dm.widthPixels-Utils.dip2px(mContext,50))/3;
		int height = (width*3)/4;
		switch (type) {
		case TYPE_SINGEI_IMAGE:
			mImageLoader.displayImage(nb_item.getImgUrl().get(0), holder.imageView, mOptions);
			// The sizes are written into the view's existing LayoutParams and take effect when the
			// list lays out the row.
			holder.imageView.getLayoutParams().width = width;
			holder.imageView.getLayoutParams().height = height;
			break;
		case TYPE_MULTI_IMAGE:
			mImageLoader.displayImage(nb_item.getImgUrl().get(0), holder.threeImageLeftImage, mOptions);
			mImageLoader.displayImage(nb_item.getImgUrl().get(1), holder.threeImageMidImage, mOptions);
			mImageLoader.displayImage(nb_item.getImgUrl().get(2), holder.threeImageRightImage, mOptions);
			holder.threeImageLeftImage.getLayoutParams().width = width;
			holder.threeImageLeftImage.getLayoutParams().height = height;
			holder.threeImageMidImage.getLayoutParams().width = width;
			holder.threeImageMidImage.getLayoutParams().height = height;
			holder.threeImageRightImage.getLayoutParams().width = width;
			holder.threeImageRightImage.getLayoutParams().height = height;
			break;
		}
		holder.newsTitle.setText(nb_item.getNewsTitle());
		holder.newsSource.setText(nb_item.getSource());
		// INVISIBLE, unlike GONE, keeps the source's space in the row. VISIBLE is restored for
		// recycled rows.
		if (nb_item.getSource().equals("")){
            holder.newsSource.setVisibility(View.INVISIBLE);
        }else{
            holder.newsSource.setVisibility(View.VISIBLE);
        }
		// A count of zero hides both the number and its icon. Any other count shows them again on
		// recycled rows.
		if (nb_item.getCommentCount() == 0){
            holder.newsComment.setVisibility(View.GONE);
            holder.newsCommentIcon.setVisibility(View.GONE);
        }else {
            holder.newsComment.setVisibility(View.VISIBLE);
            holder.newsCommentIcon.setVisibility(View.VISIBLE);
        }
		holder.newsComment.setText(mItems.get(position).getCommentCount()+"");
		convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	// The title is recolored at once because the list is not redrawn on click.
            	// Appending "," and the id to the stored string makes later binds agree.
            	holder.newsTitle.setTextColor(mContext.getResources().getColor(R.color.is_read));
                mNewsId = nb_item.getNewsId();
                SharedPrefsUtil.save(mContext, "isReadNewsIds",SharedPrefsUtil.getString(mContext,"isReadNewsIds")+","+mNewsId);
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                Bundle myBundle = new Bundle();
                myBundle.putLong("newsId",nb_item.getNewsId());
                myBundle.putString("sourceUrl",nb_item.getSourceUrl());
                // Stores the String.valueOf of the whole URL list, not a single URL.
                myBundle.putString("imageUrl", String.valueOf(nb_item.getImgUrl()));
                myBundle.putString("source",nb_item.getSource());
                // The same bundle is sent twice: merged as top-level extras, and nested under
                // "myBundle".
                intent.putExtras(myBundle);
                intent.putExtra("myBundle",myBundle);
               UserTrackPresenter.saveTrack("subscribe_stock_"+nb_item.getNewsId(),"news",nb_item.getNewsId()+"","link");
                mContext.startActivity(intent);
                // Applied right after startActivity so the transition belongs to the detail
                // screen's launch.
                Utils.overridePendingTransition(mActivity);

            }
        });
		return convertView;
	}

	public class ViewHolder {
	
		public TextView newsTitle;
        public ImageView imageView;
        public ImageView threeImageLeftImage;
        public ImageView threeImageRightImage;
        public ImageView threeImageMidImage;
		public TextView newsSource;
		public TextView newsComment;
		public ImageView newsCommentIcon;
		public NewsBean nb_item;
		public int dataType;

		public NewsBean getItem() {
			return nb_item;
		}
	}
	/**
	 * Throws if the position is outside 0..size-1. The list is not notified, so the caller must
	 * refresh it.
	 */
	public void updateItem(int position, NewsBean item) {
		mItems.set(position, item);
	}
}
