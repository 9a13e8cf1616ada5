/*
 * Binds a list of CommentBean objects to comment rows and sends row taps to the hosting
 * NewsDetailActivity. Each getView inflates a fresh row and fills it with the decoded user name
 * and content, the praise count, the avatar, the relative publish time and text colours chosen by
 * the "isNightMode" preference. A row tap calls comment, an avatar tap calls personalHomePage, and
 * a praise tap calls commentsPraise unless the commenter is the logged-in user. The shared item
 * list changes only through addItems, clearItems and setmItems, and none of these call
 * notifyDataSetChanged, so callers must do that themselves.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalterex.GlobalData;
import com.dalterex.activity.NewsDetailActivity;
import com.dalterex.model.CommentBean;
import com.dalterex.news.R;
import com.dalterex.ui.RoundImageView;
import com.dalterex.utils.ProgressHUD;
import com.dalterex.utils.SharedPrefsUtil;
import com.dalterex.utils.StringTool;
import com.dalterex.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;

public class HotCommentsAdapter extends BaseAdapter {

    private Context mContext;
    private DisplayImageOptions mOptions;
    private ArrayList<CommentBean> mItems = new ArrayList<CommentBean>();
    private ImageLoader mImageLoader;
    private Animation mAnimation;

    /**
     * The context must be a NewsDetailActivity, because every click handler casts mContext to it.
     * The options cache images in memory and fall back to the default comment avatar when loading
     * fails or the URI is empty.
     */
    public HotCommentsAdapter(Context context){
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
        // Every position reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    public void clearItems(){
        mItems.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final CommentBean commentBean = mItems.get(position);
        // A new row is inflated on every call and the recycled convertView is ignored, so each
        // bind starts from the layout defaults; this is why the divider and time code below only
        // ever set INVISIBLE and never switch back to VISIBLE.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_news_datail_item, null);
        final ViewHolder  holder = new ViewHolder();
        holder.userName = (TextView)convertView.findViewById(R.id.user_name);
        holder.center = (TextView)convertView.findViewById(R.id.text_mode_wzms);
        // The user name is decoded as UTF-8 and the content with the one-argument platform-default
        // decode. Any exception, such as a null field or a malformed % sequence, is caught and
        // logged, and any text not yet set keeps its layout default.
        try {
            holder.userName.setText(URLDecoder.decode(commentBean.getUserName(),"utf-8"));
            holder.center.setText(URLDecoder.decode(commentBean.getContent()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content;
                // A malformed escape such as "50%" makes decode throw IllegalArgumentException,
                // and the raw content is passed on instead.
                try {
                    content = URLDecoder.decode(commentBean.getContent());
                } catch (IllegalArgumentException e) {
                    content = commentBean.getContent();
                }
                ((NewsDetailActivity)mContext).comment(content, commentBean.getUserName());
            }
        });
        // The animation is stored in a field, and the praise listener reads that field when it is
        // clicked, so it uses whichever animation was loaded last.
        mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.add_one);
        holder.tv_one = (TextView) convertView.findViewById(R.id.tv_one);
        holder.praiseNum = (TextView) convertView.findViewById(R.id.praise_num);
        // The count is concatenated into a String because setText(int) would treat the number as a
        // string resource id.
        holder.praiseNum.setText(""+commentBean.getTopNum());
        holder.user_image = (RoundImageView) convertView.findViewById(R.id.user_image);
        if(StringTool.isNotEmpty(commentBean.getHeadImgUrl())){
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
        holder.praise = (RelativeLayout) convertView.findViewById(R.id.praise);
        // Marks the bean as praised with setTopStep(1) and hands the counter views, the animation
        // and the comment id to the activity, which does the update; a user praising their own
        // comment only gets a message.
        holder.praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commentBean.getUserId() == GlobalData.getInstance().getUser().user_id) {
                    ProgressHUD.show(mContext, "不能顶踩自己的评论");
                } else {
                    //调用接口更新数据源和视图
                    commentBean.setTopStep(1);
                    ((NewsDetailActivity) mContext).commentsPraise(holder.tv_one, holder.praiseNum, mAnimation, commentBean.getId());
                }
            }
        });
        // Row 0 always keeps its divider. The last row hides it, and so does any other row whose
        // position is a multiple of 20: with 45 items, positions 20, 40 and 44 hide it.
        holder.divider_line_two = convertView.findViewById(R.id.divider_line_two);
        //隐藏横线
        if(position !=0){
            if(position == getCount()-1){
                holder.divider_line_two.setVisibility(View.INVISIBLE);
            }else {
                if (position%20==0){
                    holder.divider_line_two.setVisibility(View.INVISIBLE);
                }
            }
        }
        /**
         * 显示评论时间
         */
        holder.pubTiem = (TextView) convertView.findViewById(R.id.time);
        // The publish time goes to the Date constructor, so it is read as epoch milliseconds and
        // then turned into text by Utils.compareDate relative to now. With no time, the view is
        // hidden but keeps its space.
        if(commentBean.getPubTime() != null){
            Date date = new Date(commentBean.getPubTime());
            holder.pubTiem.setText(Utils.compareDate(new Date(),date));
        }else {
            holder.pubTiem.setVisibility(View.INVISIBLE);
        }
        //依据夜间模式颜色变换
        boolean isNightMode = SharedPrefsUtil.getBoolean(mContext,"isNightMode",false);
        // The preference is read on every bind, so a mode switch shows up as rows are next bound.
        if(isNightMode){
            holder.userName.setTextColor(Color.parseColor("#939292"));
            holder.center.setTextColor(Color.parseColor("#DBDBDB"));
            holder.pubTiem.setTextColor(Color.parseColor("#939292"));
            holder.praiseNum.setTextColor(Color.parseColor("#939292"));
        }else {
            holder.userName.setTextColor(Color.parseColor("#908F8F"));
            holder.center.setTextColor(Color.parseColor("#565656"));
            holder.pubTiem.setTextColor(Color.parseColor("#908F8F"));
            holder.praiseNum.setTextColor(Color.parseColor("#908F8F"));
        }
        return convertView;
    }

    /**
     * "newest" batches are put at the front in their own order: [A,B] plus [X,Y] gives [X,Y,A,B].
     * Any other type appends. A null dataType throws NullPointerException.
     */
    public void addItems(ArrayList<CommentBean> items, String dataType){
        if(dataType.equals("newest")){
            mItems.addAll(0, items);
        }else{
            mItems.addAll(items);
        }
    }

    /**
     * Returns the adapter's own list, so changes made through it change what the adapter shows.
     */
    public ArrayList<CommentBean> getmItems() {
        return mItems;
    }

    /**
     * Replaces the backing list by reference, so the caller's list and the adapter share later
     * changes.
     */
    public void setmItems(ArrayList<CommentBean> mItems) {
        this.mItems = mItems;
    }

    /**
     * Lives only for one getView call and the listeners it creates; the praise listener reads
     * tv_one and praiseNum from it.
     */
    public class ViewHolder{
        public  TextView userName;
        public TextView center;
        public View divider_line_two;
        public RelativeLayout praise;
        public TextView tv_one;
        public TextView praiseNum;
        public  TextView stepNum;
        public RoundImageView user_image;
        public TextView pubTiem;
    }
}
