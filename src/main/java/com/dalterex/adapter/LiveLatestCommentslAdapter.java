/*
 * Shows the same comment rows as the hot-comments adapter and uses its LiveCommentDaleget, but
 * reuses recycled row views through a ViewHolder kept in each view's tag. Because a view can come
 * back for another position, getView sets the texts, praise icon, avatar and all three listeners
 * again on every call, so clicks act on the current bean. The user name is shown as stored, and
 * only the content is URL-decoded. addItems takes an int type: 0 puts the batch first, and any
 * other value appends it. No mutator here calls notifyDataSetChanged.
 */
package com.dalterex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalterex.GlobalData;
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

public class LiveLatestCommentslAdapter extends BaseAdapter {

    /**
     * Public and also returned by getItems, so outside code can change the rows directly.
     */
    public ArrayList<CommentBean> mItems = new ArrayList<>();
    private Context mContext;
    private DisplayImageOptions mOptions;

    private LiveHotCommentsAdapter.LiveCommentDaleget daleget;

    private Animation mAnimation;

    public LiveLatestCommentslAdapter(Context context, LiveHotCommentsAdapter.LiveCommentDaleget daleget) {
        mContext = context;
        mOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                                                    .showImageOnFail(R.drawable.user_comment_image)
                                                    .showImageForEmptyUri(R.drawable.user_comment_image)
                                                    .displayer(new RoundedBitmapDisplayer(0))
                                                    .build();

        this.daleget = daleget;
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
        return 0;
    }

    public void clearItems(){
        mItems.clear();
    }

    public ArrayList<CommentBean> getItems() {
        return mItems;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Loaded on every getView call into one shared field, so a praise click passes whichever
        // animation was loaded most recently.
        mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.add_one);

        final ViewHolder viewHolder;
        // Only a freshly inflated row runs the findViewById lookups. A recycled row gets its
        // holder back from the tag set here.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext)
                                        .inflate(R.layout.activity_news_datail_item, null);
            viewHolder = new ViewHolder();
            viewHolder.userName = (TextView) convertView.findViewById(R.id.user_name);
            viewHolder.center = (TextView) convertView.findViewById(R.id.text_mode_wzms);
            viewHolder.tv_one = (TextView) convertView.findViewById(R.id.tv_one);
            viewHolder.praise = (RelativeLayout) convertView.findViewById(R.id.praise);
            viewHolder.praiseNum = (TextView) convertView.findViewById(R.id.praise_num);

            //头像
            viewHolder.user_image = (RoundImageView) convertView.findViewById(R.id.user_image);

            viewHolder.comments_image = (ImageView) convertView.findViewById(R.id.commentsImage);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Listeners are set again on each bind so each closure captures this position's bean
        // rather than the one the recycled view showed before.
        final CommentBean commentBean = mItems.get(position);
        convertView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                daleget.comment(URLDecoder.decode(commentBean.getContent()), commentBean.getUserName());
            }
        });


        // Only a malformed escape in the content can throw here. It leaves the content text from
        // whatever row last used this view.
        try {
            viewHolder.userName.setText(commentBean.getUserName());
            viewHolder.center.setText(URLDecoder.decode(commentBean.getContent()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewHolder.praiseNum.setText(commentBean.getTopNum()+"");

        // getTopStep must be non-null. Both branches set the icon and the count colour, so a
        // recycled row does not keep the previous row's praised look.
        if (commentBean.getTopStep().intValue() == 1) {
            viewHolder.praiseNum.setTextColor(0xffff0000);

            viewHolder.comments_image.setImageResource(R.drawable.comment_praise_highlighted);
        } else {
            viewHolder.praiseNum.setTextColor(Color.parseColor("#908f8f"));
            viewHolder.comments_image.setImageResource(R.drawable.comment_praise);
        }


        //点赞
        viewHolder.praise.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Long userId  = GlobalData.getInstance().getUser().user_id;
                // The bean's user id and the signed-in user in GlobalData must both be present. A
                // tap on one's own comment only shows a message.
                if (commentBean.getUserId().longValue() == GlobalData.getInstance().getUser().user_id) {
                    ProgressHUD.show(mContext, "不能顶踩自己的评论");
                } else {
                    daleget.comment_praise(viewHolder.tv_one,
                            viewHolder.praiseNum,
                            mAnimation, commentBean.getId());

                    viewHolder.comments_image.setImageResource(R.drawable.comment_praise_highlighted);
                    // The count turns red right away. The bean is then updated so a later rebind
                    // stays praised: a topNum of 2 becomes 3, and null becomes 1.
                    viewHolder.praiseNum.setTextColor(0xffff0000);


                    commentBean.setTopStep(1);
                    commentBean.setTopNum(commentBean.getTopNum() == null ? 1 : commentBean.getTopNum() + 1);
                }
            }
        });

        // This lookup runs on every bind instead of once when the row is created. A missing
        // pubTime hides the view, and only this branch changes its visibility.
        viewHolder.pubTiem = (TextView) convertView.findViewById(R.id.time);
         if (commentBean.getPubTime() != null) {
        Date date1 = new Date(commentBean.getPubTime().longValue());
             viewHolder.pubTiem.setText(Utils.compareDate( new Date(),date1));
         }else {
             viewHolder.pubTiem.setVisibility(View.INVISIBLE);
         }

        // Without a URL, the default avatar replaces whatever a recycled row showed before.
        if (StringTool.isNotEmpty(commentBean.getHeadImgUrl())) {
            ImageLoader.getInstance().displayImage(commentBean.getHeadImgUrl(), viewHolder.user_image);
        } else {
            // Cancels a load still pending for this view from its earlier row, so that image
            // cannot replace the default avatar after it arrives.
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.user_image);
            viewHolder.user_image.setImageResource(R.drawable.user_comment_image);
        }

        viewHolder.user_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                daleget.head_click(commentBean.getUserId());
            }
        });
        return convertView;
    }

    /**
     * 0 adds the batch at index 0 in its given order. Any other value appends it.
     */
    public void addItems(ArrayList<CommentBean> items, int dataType) {
        if (dataType == 0) {
            mItems.addAll(0, items);
        } else {
            mItems.addAll(items);
        }
    }

    /**
     * View references cached in each row's tag so a recycled row skips findViewById.
     */
    public class ViewHolder {
        public TextView userName;
        public TextView pubTiem;
        public TextView praiseNum;
        public RoundImageView user_image;
        public RelativeLayout praise;
        public TextView center;
        public TextView tv_one;

        public ImageView comments_image;
    }
}
