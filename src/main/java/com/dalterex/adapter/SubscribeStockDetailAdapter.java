/*
 * Backs a list of NewsBean news items with three row layouts chosen by each item's data type: no
 * image, one image, or three images. addItems fills the shared list. getItemViewType and
 * getViewTypeCount let the list recycle a row only into the same layout. getView inflates or
 * reuses a row, loads its images through the ImageLoader, and colours titles as read using an id
 * list kept in shared preferences under "stockId". Clicking a row adds its id to that list,
 * records a track event and opens NewsDetailActivity.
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
import com.dalterex.presenter.UserTrackPresenter;
import com.dalterex.tool.ToolImage;
import com.dalterex.utils.SharedPrefsUtil;
import com.dalterex.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class SubscribeStockDetailAdapter extends BaseAdapter {
    /**
     * Backing list for all rows; the positions passed to getView and getItem index straight into
     * it.
     */
    private ArrayList<NewsBean> mItems = new ArrayList<NewsBean>();
    public Context mContext;
    /**
     * Used only to apply the screen transition after the detail activity is started.
     */
    public Activity mActivity;
    private ImageLoader mImageLoader;
    /**
     * Built once in the constructor: memory caching, the same placeholder for loading, failure and
     * empty URI, and square corners (radius 0).
     */
    private DisplayImageOptions mOptions;
    /**
     * Last read value of the "stockId" preference, re-read on each click before a new id is
     * appended.
     */
    private String mIds = "";


    /**
     * View type codes; they must match the values NewsBean.getDataType returns, since
     * getItemViewType passes that value through unchanged.
     */
    private static final int TYPE_NO_IMAGE = 0;
    private static final int TYPE_SINGEI_IMAGE = 1;
    private static final int TYPE_MULTI_IMAGE = 2;
    /**
     * Number of row layouts; Android requires every value from getItemViewType to lie between 0
     * and this count minus 1.
     */
    private static final int TYPE_COUNT = 3;

    public SubscribeStockDetailAdapter(Context context, Activity activity) {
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
     * Caches a row's child views. Image fields are filled only for layouts that have them, so a
     * holder from a no-image row keeps null image views.
     */
    public class ViewHolder {
        public ImageView newsCommentIcon;
        public ImageView imageView;//单图
        public ImageView threeImageLeftImage, threeImageRightImage, threeImageMidImage;//多图
        public TextView newsTitle;
        public TextView newsSource;
        public TextView newsComment;
        public int dataType;
    }


    /**
     * dataType 0 inserts the batch at the front in its own order; any other value appends it.
     * Example: list [A, B] with addItems([C, D], 0) gives [C, D, A, B]. The list is redrawn at
     * once.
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
        // Android only passes back a recycled row of the same type, so the holder fields read in
        // getView match the layout; the value must be 0, 1 or 2.
        return getItem(position).getDataType();
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        final NewsBean nb_item = getItem(position);
        final ViewHolder holder;
        // New rows are inflated per type and only that layout's image views are looked up; the
        // title, source and comment views are looked up after the switch for every layout.
        if (convertView == null) {
            holder = new ViewHolder();
            switch (type) {
                case TYPE_NO_IMAGE:
                    convertView = View.inflate(mContext,
                            R.layout.stock_item_no_image, null);
                    break;

                case TYPE_SINGEI_IMAGE:
                    convertView = View.inflate(mContext,
                            R.layout.stock_item_single_image, null);
                    holder.imageView = (ImageView) convertView.findViewById(R.id.stock_single_image);
                    break;

                case TYPE_MULTI_IMAGE:
                    convertView = View.inflate(mContext,
                            R.layout.stock_item_three_image, null);
                    holder.threeImageLeftImage = (ImageView) convertView.findViewById(R.id.stock_left_image);
                    holder.threeImageRightImage = (ImageView) convertView.findViewById(R.id.stock_right_image);
                    holder.threeImageMidImage = (ImageView) convertView.findViewById(R.id.stock_mid_image);
                    break;
            }

            holder.newsCommentIcon = (ImageView) convertView.findViewById(R.id.iv_news_comment);
            holder.newsTitle = (TextView) convertView.findViewById(R.id.tv_stock_title);
            holder.newsSource = (TextView) convertView.findViewById(R.id.tv_source);
            holder.newsComment = (TextView) convertView.findViewById(R.id.tv_stock_comment);
            // Storing the holder as the tag lets recycled rows skip the findViewById calls.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Each image gets a third of the screen width minus 50 dp of spacing, at a 4:3 ratio.
        // Example: on a 1080-pixel-wide screen where dip2px(50) gives 150, width is (1080 - 150) /
        // 3 = 310 and height is 310 * 3 / 4 = 232 after integer division.
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int imageWidth = (dm.widthPixels - Utils.dip2px(mContext, 50)) / 3;
        int imageHeight = imageWidth * 3 / 4;
        switch (type) {
            case TYPE_NO_IMAGE:
                break;
            case TYPE_SINGEI_IMAGE:
                // One-image items need at least one URL; the size is written into the view's
                // existing layout params.
                mImageLoader.displayImage(nb_item.getImgUrl().get(0), holder.imageView,
                        mOptions);
                holder.imageView.getLayoutParams().width = imageWidth;
                holder.imageView.getLayoutParams().height = imageHeight;
                break;
            case TYPE_MULTI_IMAGE:
                // Three-image items need at least three URLs, shown left, middle and right in list
                // order.
                mImageLoader.displayImage(nb_item.getImgUrl().get(0), holder.threeImageLeftImage,
                        mOptions);
                mImageLoader.displayImage(nb_item.getImgUrl().get(1), holder.threeImageMidImage,
                        mOptions);
                mImageLoader.displayImage(nb_item.getImgUrl().get(2), holder.threeImageRightImage,
                        mOptions);
                holder.threeImageLeftImage.getLayoutParams().width = imageWidth;
                holder.threeImageLeftImage.getLayoutParams().height = imageHeight;
                holder.threeImageMidImage.getLayoutParams().width = imageWidth;
                holder.threeImageMidImage.getLayoutParams().height = imageHeight;
                holder.threeImageRightImage.getLayoutParams().width = imageWidth;
                holder.threeImageRightImage.getLayoutParams().height = imageHeight;
                break;

        }


        // The read list is a comma-joined string of news ids; a title whose id text occurs in it
        // gets the read colour, otherwise the normal title colour. Both branches set a colour
        // because a recycled row keeps the previous item's colour.
        String stockId = SharedPrefsUtil.getString(mContext, "stockId");

        if (stockId.contains("" + nb_item.getNewsId())) {
            holder.newsTitle.setTextColor(mContext.getResources().getColor(R.color.is_read));
        } else {
            holder.newsTitle.setTextColor(mContext.getResources().getColor(R.color.list_title));
        }


        holder.newsTitle.setText(nb_item.getNewsTitle());
        holder.newsSource.setText(nb_item.getSource());
        // An empty source hides the text but keeps its space (INVISIBLE), so the row does not
        // shift.
        if (nb_item.getSource().equals("")) {
            holder.newsSource.setVisibility(View.INVISIBLE);
        } else {
            holder.newsSource.setVisibility(View.VISIBLE);
        }
        // Zero comments removes both the count and its icon from the layout.
        if (nb_item.getCommentCount() == 0) {
            holder.newsComment.setVisibility(View.GONE);
            holder.newsCommentIcon.setVisibility(View.GONE);
        } else {
            holder.newsComment.setVisibility(View.VISIBLE);
            holder.newsCommentIcon.setVisibility(View.VISIBLE);
        }
        holder.newsComment
                .setText(mItems.get(position).getCommentCount() + "");
        // A new listener is set on every bind so it captures this position's item and holder, not
        // those of an earlier item shown in the recycled row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 设置文字已读
                holder.newsTitle.setTextColor(mContext.getResources()
                        .getColor(R.color.is_read));
                // Re-reads the preference because earlier clicks may have changed it since getView
                // ran. A new id is appended with a leading comma: from empty, id 42 gives ",42",
                // then id 7 gives ",42,7".
                mIds = SharedPrefsUtil.getString(mContext, "stockId", "");
                if (!mIds.contains(nb_item.getNewsId() + "")) {
                    SharedPrefsUtil.save(mContext, "stockId", mIds + "," + nb_item.getNewsId());
                }
                // The same bundle is passed twice: its entries are copied into the intent extras,
                // and it is also attached whole under "myBundle".
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("newsId",
                        nb_item.getNewsId());
                bundle.putString(
                        "sourceUrl",
                        nb_item.getSourceUrl());
                // imageUrl holds the string form of the whole URL collection, not a single URL.
                bundle.putString(
                        "imageUrl",
                        nb_item.getImgUrl() + "");
                bundle.putString("source",
                        nb_item.getSource());
                intent.putExtras(bundle);
                intent.putExtra("myBundle",
                        bundle);

                // Records the click as a track event keyed by the news id before the list is left.
                UserTrackPresenter.saveTrack("subscribe_source_" + nb_item.getNewsId(),
                        "news", nb_item.getNewsId() + "", "link");

                // 跳转
                mContext.startActivity(intent);
                // Called right after startActivity so it applies to this transition.
                Utils.overridePendingTransition(mActivity);
            }
        });
        return convertView;
    }
}
