/*
 * Binds a list of NewsBean topic items to a single row layout showing an image, title, source,
 * comment count, a collected mark and a source badge. Rows are reused through a ViewHolder kept as
 * the view tag. Each bind resets every field it touches, so a recycled row does not keep the
 * earlier item's state. addItems, clearItems, updateItem and the live list from getItems change
 * the data without redrawing, so callers must call notifyDataSetChanged afterwards.
 */
package com.dalterex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterex.model.NewsBean;
import com.dalterex.news.R;
import com.dalterex.tool.ToolImage;
import com.dalterex.utils.SharedPrefsUtil;
import com.dalterex.utils.StringTool;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class TopicListViewAdapter extends BaseAdapter {

    private ArrayList<NewsBean> mItems = new ArrayList<>();
    private Context mContext;
    /**
     * Loader from ToolImage.initImageLoader, used in getView for each row's image.
     */
    private ImageLoader universalimageloader;
    private DisplayImageOptions mOptions;

    public TopicListViewAdapter(Context context) {
        mContext = context;
        mOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .showImageOnLoading(R.drawable.placeholder_image)
                .showImageOnFail(R.drawable.placeholder_image)
                .showImageForEmptyUri(R.drawable.placeholder_image)
                .displayer(new RoundedBitmapDisplayer(0)).build();
        universalimageloader = ToolImage.initImageLoader(mContext);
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        Boolean is_night_mode = SharedPrefsUtil.getBoolean(mContext,
                "isNightMode", false);

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.list_item_topic, null);

            holder.news_img = (ImageView) convertView
                    .findViewById(R.id.news_img);
            holder.news_title = (TextView) convertView
                    .findViewById(R.id.news_title);
            holder.divider_line = (View) convertView.findViewById(R.id.divider_line);
            holder.news_source = (TextView) convertView
                    .findViewById(R.id.news_source);
            holder.news_comment = (TextView) convertView
                    .findViewById(R.id.news_comment);
            holder.news_time = (TextView) convertView
                    .findViewById(R.id.news_time);
            holder.news_tag = (ImageView) convertView
                    .findViewById(R.id.news_tag);
            holder.source_image = (ImageView) convertView
                    .findViewById(R.id.source_image);
            holder.news_comment_icon = (ImageView) convertView
                    .findViewById(R.id.news_comment_icon);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Boolean isImgModel = SharedPrefsUtil.getBoolean(mContext, "imageModel",
                false);
        // Resets the source colour to grey on every bind, because the expert branch below turns it
        // red and a recycled row would otherwise keep that.
        holder.news_source.setTextColor(0XFFACACAC);


        // Every item needs at least one image URL; only the first is shown, with the same
        // placeholder for loading, failure and empty URI.
        universalimageloader.displayImage(
                mItems.get(position).getImgUrl().get(0), holder.news_img,
                ToolImage.getFadeOptions(R.drawable.placeholder_image,
                        R.drawable.placeholder_image,
                        R.drawable.placeholder_image));

        // isRead of 1 gives the read title colour; any other value gives the normal title colour.
        if (mItems.get(position).getIsRead() == 1) {
            holder.news_title.setTextColor(mContext.getResources().getColor(
                    R.color.is_read));
        } else {
            holder.news_title.setTextColor(mContext.getResources().getColor(
                    R.color.list_title));
        }
        String title = mItems.get(position).getNewsTitle();
        holder.news_title.setText(title);
        holder.news_source.setText(mItems.get(position).getSource());
        // An empty source hides the text but keeps its space.
        if (mItems.get(position).getSource().equals("")) {
            holder.news_source.setVisibility(View.INVISIBLE);
        } else {
            holder.news_source.setVisibility(View.VISIBLE);
        }
        // Zero comments removes both the count and its icon from the layout.
        if (mItems.get(position).getCommentCount() == 0) {
            holder.news_comment.setVisibility(View.GONE);
            holder.news_comment_icon.setVisibility(View.GONE);
        } else {
            holder.news_comment.setVisibility(View.VISIBLE);
            holder.news_comment_icon.setVisibility(View.VISIBLE);
        }
        holder.news_comment
                .setText(mItems.get(position).getCommentCount() + "");

        // 收藏列表标志
        if (mItems.get(position).getIsCollect() == 1) {
            // Collected items (isCollect 1) show the collect mark; other items clear it so a
            // recycled row drops an old mark.
            holder.news_tag.setImageDrawable(mContext.getResources()
                    .getDrawable(R.drawable.collect_list));
        } else {
            holder.news_tag.setImageDrawable(null);
        }
        // The badge follows the type: 2 gives the recommended badge, 1 the hot badge, and any
        // other value the default source badge.
        if (mItems.get(position).getType() == 2) {
            holder.source_image.setImageDrawable(mContext.getResources()
                    .getDrawable(R.drawable.recommended_image));
        } else if(mItems.get(position).getType() == 1){
            holder.source_image.setImageDrawable(mContext.getResources()
                    .getDrawable(R.drawable.hot_image));
        }else {
            holder.source_image.setImageDrawable(mContext.getResources()
                    .getDrawable(R.drawable.source1));
        }
        // A non-empty expert name overrides the badge with the recommended one and replaces the
        // source text with the name followed by "专家推荐" in bold red. Example: name "A" gives
        // "A专家推荐".
        if (StringTool.isNotEmpty(mItems.get(position).getExpertsUserName())) {
            holder.source_image.setImageDrawable(mContext.getResources()
                    .getDrawable(R.drawable.recommended_image));
            String recommend = mItems.get(position).getExpertsUserName() + "专家推荐";
            holder.news_source.setText(recommend);
            holder.news_source.setTextColor(Color.parseColor("#FF0000"));
            holder.news_source.getPaint().setFakeBoldText(true);
        }


        return convertView;
    }

    /**
     * Appends without redrawing the list.
     */
    public void addItems(ArrayList<NewsBean> items) {
        mItems.addAll(items);
    }

    public void clearItems() {
        mItems.clear();
    }
    /**
     * Returns the adapter's own list, so changes made through it affect the rows directly.
     */
    public ArrayList<NewsBean> getItems() {
        return this.mItems;
    }
    /**
     * Replaces the item at a position that must already exist.
     */
    public void updateItem(int position, NewsBean news) {
        mItems.set(position,news);
    }
    public class ViewHolder {
        public ImageView news_img;
        public TextView news_title;
        public View divider_line;
        public TextView news_source, news_comment, news_time;
        public ImageView news_tag;
        public ImageView source_image, news_comment_icon;
    }
}
