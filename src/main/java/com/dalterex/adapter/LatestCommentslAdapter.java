/*
 * Binds CommentBean objects to recyclable comment rows, with one ViewHolder stored as each row's
 * tag. Because recycled rows keep the previous item's state, every bind sets the praise colour and
 * icon, the time visibility and all listeners in both branches. Praised state comes from topStep
 * == 1; a praise tap sets that flag on the bean, hands the click to the hosting NewsDetailActivity
 * through commentsPraise and highlights the row at once. addItems puts type 0 batches at the front
 * and appends all others.
 */
package com.dalterex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalterex.GlobalData;
import com.dalterex.activity.NewsDetailActivity;
import com.dalterex.model.CommentBean;
import com.dalterex.news.R;
import com.dalterex.ui.RoundImageView;
import com.dalterex.utils.ProgressHUD;
import com.dalterex.utils.StringTool;
import com.dalterex.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;

/**
 * 最新评论
 */
public class LatestCommentslAdapter extends BaseAdapter{

    private Context mContext;
    private DisplayImageOptions mOptions;
    public ArrayList<CommentBean> mItems = new ArrayList<CommentBean>();
    private Animation mAnimation;

    /**
     * The context must be a NewsDetailActivity, because the click handlers cast it.
     */
    public LatestCommentslAdapter(Context context) {
        this.mContext = context;
        mOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageOnFail(R.drawable.user_comment_image)
                .showImageForEmptyUri(R.drawable.user_comment_image)
                .displayer(new RoundedBitmapDisplayer(0)).build();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public CommentBean getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All positions share id 0.
        return 0;
    }

    public void clearItems() {
        mItems.clear();
    }

    public ArrayList<CommentBean> getItems(){
        return mItems;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A new animation is loaded on every bind, and the praise listener reads this field when
        // it is clicked.
        mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.add_one);
        final ViewHolder holder;
        // Views are looked up only when a row is first inflated; recycled rows take their holder
        // back from the tag.
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_news_datail_item,null);
            holder  = new ViewHolder();
            holder.userName = (TextView)convertView.findViewById(R.id.user_name);
            holder.center = (TextView)convertView.findViewById(R.id.text_mode_wzms);
            holder.tv_one = (TextView) convertView.findViewById(R.id.tv_one);
            holder.praise = (RelativeLayout)convertView.findViewById(R.id.praise);
            holder.praiseNum = (TextView)convertView.findViewById(R.id.praise_num);
            holder.user_image = (RoundImageView) convertView.findViewById(R.id.user_image);
            holder.comments_image = (ImageView) convertView.findViewById(R.id.commentsImage);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CommentBean commentBean = mItems.get(position);
        try {
            // The user name is shown as stored, and only the content is URL-decoded. If decoding
            // throws, a recycled row keeps the content of the item it showed before.
            holder.userName.setText(commentBean.getUserName());
            holder.center.setText(URLDecoder.decode(commentBean.getContent()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Listeners are set again on every bind so that a recycled row acts on its current bean
        // and not on the one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((NewsDetailActivity)mContext).comment(URLDecoder.decode(commentBean.getContent()),commentBean.getUserName());
            }
        });

        //顶踩数量
        holder.praiseNum.setText(""+commentBean.getTopNum());
        //判断该用户是否顶过
        if(commentBean.getTopStep() == 1){
            // Both branches set the colour and the icon, so a recycled row never keeps a highlight
            // from an item that was praised earlier.
            holder.praiseNum.setTextColor(0xffff0000);
            holder.comments_image.setImageResource(R.drawable.comment_praise_highlighted);
        }else {
            holder.praiseNum.setTextColor(Color.parseColor("#908f8f"));
            holder.comments_image.setImageResource(R.drawable.comment_praise);
        }
        //添加顶踩功能
        holder.praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Long uid = GlobalData.getInstance().getUser().user_id;
                // A user's own comment only gets a message. Otherwise topStep is set to 1 so that
                // later binds of this item show it highlighted, and the activity is asked to
                // animate and update the count.
                if (commentBean.getUserId() == GlobalData.getInstance().getUser().user_id) {
                    ProgressHUD.show(mContext, "不能顶踩自己的评论");
                } else {
                    //顶踩情况改变
                    commentBean.setTopStep(1);
                    //顶踩动画
                    ((NewsDetailActivity) mContext).commentsPraise(holder.tv_one, holder.praiseNum,mAnimation,commentBean.getId());
                    //顶踩字体变红色
                    holder.comments_image.setImageResource(R.drawable.comment_praise_highlighted);
                    // The visible row is highlighted right away instead of waiting for a rebind.
                    holder.praiseNum.setTextColor(0xffff0000);
                }
            }
        });

        /**
         * 显示评论时间
         */
        holder.pubTiem = (TextView) convertView.findViewById(R.id.time);
        if(commentBean.getPubTime() != null){
            Date date = new Date(commentBean.getPubTime());
            holder.pubTiem.setText(Utils.compareDate(new Date(),date));
            // Visibility is set back to VISIBLE here because a recycled row may have been hidden
            // by an earlier item with no time.
            holder.pubTiem.setVisibility(View.VISIBLE);
        }else {
            holder.pubTiem.setVisibility(View.INVISIBLE);
        }
        //显示用户头像
        if(StringTool.isNotEmpty(commentBean.getHeadImgUrl())){
            // Either branch replaces the recycled row's previous avatar.
            ImageLoader.getInstance().displayImage(commentBean.getHeadImgUrl(),holder.user_image);
        }else {
            holder.user_image.setImageResource(R.drawable.user_comment_image);
        }
        holder.user_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((NewsDetailActivity)mContext).personalHomePage(commentBean.getUserId());
            }
        });
        return convertView;
    }

    /**
     * Type 0 batches go to the front in their own order; any other value appends.
     */
    public void addItems(ArrayList<CommentBean> items, int dataType){
        if(dataType == 0){
            mItems.addAll(0, items);
        }else{
            mItems.addAll(items);
        }
    }

    /**
     * Stored as the row tag. pubTiem is looked up again on every bind and is not cached when the
     * row is created.
     */
    public class ViewHolder{
        public TextView userName;
        public TextView pubTiem;
        public TextView center;
        public RelativeLayout praise;
        public TextView tv_one;
        public TextView praiseNum;
        public RoundImageView user_image;
        public  ImageView  comments_image;

    }

}
