/*
 * Shows search results as news rows in one of three layouts, chosen by each bean's data type, and
 * highlights the search term in titles. addItems stores the search term and either replaces or
 * appends the results. getItemViewType passes each bean's getDataType straight to the list, and
 * getView inflates the matching layout once per recycled row. getView then binds the images, the
 * highlighted title, the source, the comment count and the relative time. addItems has to run
 * before the first getView, because the title step calls toUpperCase on the stored search term.
 */
package com.dalterex.adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterex.model.NewsBean;
import com.dalterex.news.R;
import com.dalterex.tool.ToolImage;
import com.dalterex.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.Date;

public class SearchAdapter extends BaseAdapter {

    private Context mContext;
    public ArrayList<NewsBean> mItems = new ArrayList<NewsBean>();

    /**
     * getItemViewType returns NewsBean.getDataType unchanged, so bean types must be 0, 1 or 2. The
     * framework requires each type to lie in 0..getViewTypeCount()-1.
     */
    private static final int TYPE_NO_IMAGE = 0;
    private static final int TYPE_SINGEI_IMAGE = 1;
    private static final int TYPE_MULTI_IMAGE = 2;
    private static final int TYPE_COUNT = 3;

    private ImageLoader universalimageloader;
    private DisplayImageOptions mOptions;
    private String mSearchContent;

    public SearchAdapter(Context context) {
        mContext = context;
        mOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageOnFail(R.drawable.placeholder_image)
                .showImageForEmptyUri(R.drawable.placeholder_image)
                .displayer(new RoundedBitmapDisplayer(0))
                .build();
        universalimageloader = ToolImage.initImageLoader(mContext);
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The list hands back only convertViews of the same view type, so a reused holder already
        // has the image fields this type needs.
        final int type = getItemViewType(position);
        if (convertView == null) {
            holder = new ViewHolder();
            switch (type) {
                case TYPE_NO_IMAGE:
                   convertView =  LayoutInflater.from(mContext).inflate(R.layout.list_item_news_no_image,null);
                    break;

                case TYPE_SINGEI_IMAGE:
                    convertView =  LayoutInflater.from(mContext).inflate(R.layout.list_item_news_singe_image,null);
                    holder.news_img = (ImageView) convertView.findViewById(R.id.news_img);
                    break;

                case TYPE_MULTI_IMAGE:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_news_multi_image,null);
                    holder.news_img_left= (ImageView) convertView.findViewById(R.id.news_img_left);
                    holder.news_img_middle = (ImageView) convertView.findViewById(R.id.news_img_middle);
                    holder.news_img_right = (ImageView) convertView.findViewById(R.id.news_img_right);
                    break;
            }
            // These ids are looked up in every layout, so each of the three layouts must define
            // them.
            holder.news_title = (TextView) convertView.findViewById(R.id.news_title);
            holder.news_source = (TextView)convertView.findViewById(R.id.news_source);
            holder.news_comment = (TextView)convertView.findViewById(R.id.news_comment);
            holder.news_time = (TextView)convertView.findViewById(R.id.news_time);
            holder.news_tag = (ImageView)convertView.findViewById(R.id.news_tag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Bind data
        switch (type) {
            case TYPE_SINGEI_IMAGE:
                // A single-image bean needs at least one URL. A null list or a missing index is
                // caught and logged, so the text fields below still bind.
                try {
                    universalimageloader.displayImage(mItems.get(position).getImgUrl().get(0), holder.news_img, ToolImage.getFadeOptions(R.drawable.placeholder_image, R.drawable.placeholder_image, R.drawable.placeholder_image));
                } catch (Exception e) {
                    Log.e("========图片加载出错 1=========>",e.getStackTrace().toString());
                }
                break;

            case TYPE_MULTI_IMAGE:
                // URLs are expected at indices 0 to 2. If one lookup throws, the later images in
                // this block are not loaded.
                try {
                    universalimageloader.displayImage(mItems.get(position).getImgUrl().get(0), holder.news_img_left, ToolImage.getFadeOptions(R.drawable.placeholder_image, R.drawable.placeholder_image, R.drawable.placeholder_image));
                    universalimageloader.displayImage(mItems.get(position).getImgUrl().get(1), holder.news_img_middle, ToolImage.getFadeOptions(R.drawable.placeholder_image, R.drawable.placeholder_image, R.drawable.placeholder_image));
                    universalimageloader.displayImage(mItems.get(position).getImgUrl().get(2), holder.news_img_right, ToolImage.getFadeOptions(R.drawable.placeholder_image, R.drawable.placeholder_image, R.drawable.placeholder_image));
                } catch (Exception e) {
                    Log.e("========图片加载出错 3=========>",e.getStackTrace().toString());
                }
                break;
        }
        //设置部分内容 title 为 红色，
        String newTitle = mItems.get(position).getNewsTitle().replace(mSearchContent,"<font color=\"#FF0100\">"+mSearchContent+"</font>");
        // Wraps each exact occurrence of the upper-cased term in a red font tag, and Html.fromHtml
        // renders it. For example, term "ai" and title "AI news" become "<font color=...>AI</font>
        // news". Matching is case-sensitive against the upper-cased term only.
        String bigTitle = mItems.get(position).getNewsTitle().replace(mSearchContent.toUpperCase(),"<font color=\"#FF0100\">"+mSearchContent.toUpperCase()+"</font>");
        holder.news_title.setText(Html.fromHtml(bigTitle));
        holder.news_source.setText(mItems.get(position).getSource());
        // An empty source is GONE, so its space collapses. Otherwise it is set back to VISIBLE,
        // because the row may be recycled from a hidden one.
        if (mItems.get(position).getSource().equals("")){
           holder.news_source.setVisibility(View.GONE);
        }else {
           holder.news_source.setVisibility(View.VISIBLE);
        }
        holder.news_comment.setText(mItems.get(position).getCommentCount()+"");
        // A null time hides the label but keeps its space (INVISIBLE). A present value is taken as
        // epoch milliseconds by Date(long) and formatted against the current time by
        // Utils.compareDate.
        if(mItems.get(position).getNewsTime() != null){
            Date newsTime = new Date(mItems.get(position).getNewsTime());
            holder.news_time.setText(Utils.compareDate(new Date(),newsTime));
            holder.news_time.setVisibility(View.VISIBLE);
        }else {
            holder.news_time.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Only the image fields of the inflated layout's type are filled; the others stay null.
     */
    class ViewHolder {
        public ImageView news_img;
        public ImageView news_img_left;
        public ImageView news_img_middle;
        public ImageView news_img_right;
        TextView news_title;
        public TextView news_source;
        public TextView news_comment;
        public TextView news_time;
        public ImageView news_tag;
    }

    /**
     * Does not notify the list, so the caller must call notifyDataSetChanged.
     */
    public void clearItems() {
        mItems.clear();
    }

    /**
     * Type 0 clears the list before inserting, so it replaces the results; other values append a
     * further page. Both paths overwrite the search term used for highlighting, and neither
     * notifies the list.
     */
    public void addItems(ArrayList<NewsBean> newslist,int datatype,String searchContent){
        mSearchContent = searchContent;
        if(datatype == 0) {
            mItems.clear();
            mItems.addAll(0, newslist);
        }else{
            mItems.addAll(newslist);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getDataType();
    }
    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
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
    public long getItemId(int i) {
        return 0;
    }
}
