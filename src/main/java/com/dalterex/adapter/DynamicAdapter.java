/*
 * Shows a feed of comment items, each with an author head image, title, time, praise and comment
 * counts, and an optional picture. Items arrive through addItems, which can prepend, replace or
 * append. getView binds each DynamicBean and wires fresh click listeners on every call, so they
 * act on the bean at that position. Praise taps, body taps and head-image taps are forwarded to
 * the owning DynamicFragment. The constructor casts the context to Activity to read the screen
 * size, so it must be given an Activity.
 */
package com.dalterex.adapter;

import android.app.Activity;
import android.content.Context;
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
import com.dalterex.fragment.DynamicFragment;
import com.dalterex.model.DynamicBean;
import com.dalterex.news.R;
import com.dalterex.utils.ProgressHUD;
import com.dalterex.utils.StringTool;
import com.dalterex.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;

public class DynamicAdapter extends BaseAdapter {
    /**
     * Declared view type count; getItemViewType derives the single type actually used from it.
     */
    private static final int TYPE_COUNT = 3;
    private ImageLoader mImageLoader;
    private String mChannelType;
    private DisplayImageOptions mOptions;
    private DisplayImageOptions mOptionsHead;
    private Animation mAnimation;
    private int screenWidth;
    private int screenHeight;
    DynamicFragment mFragment;
    private ArrayList<DynamicBean> mItems = new ArrayList<DynamicBean>();
    private Context mContext;

    public DynamicAdapter(Context context, DynamicFragment fragment, String channelType) {
        mContext = context;
        this.mFragment = fragment;
        mChannelType = channelType;
        // Picture options cache in memory and show a placeholder on failure or an empty URL, with
        // rounding radius 0. Head options use radius 180 and fall back to the default head
        // drawable.
        mOptions = new DisplayImageOptions.Builder().cacheInMemory(true).showImageOnFail(R.drawable.placeholder_image).showImageForEmptyUri(R.drawable.placeholder_image).displayer(new RoundedBitmapDisplayer(0)).build();
        mOptionsHead = new DisplayImageOptions.Builder().cacheInMemory(true).showImageOnFail(R.drawable.user_comment_image).showImageForEmptyUri(R.drawable.user_comment_image).displayer(new RoundedBitmapDisplayer(180)).build();
        // One shared animation instance is handed to the fragment on every praise.
        mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.add_one);
        // Read once at construction; getView only checks for the exact 1080 by 1920 pair.
        screenWidth = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public DynamicBean getItem(int i) {
        return mItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }


    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        final DynamicAdapter.ViewHolder holder;
        final DynamicBean dynamicBean;
        if (view == null) {
            holder = new DynamicAdapter.ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.dynamic_activity_item, null);
            holder.userName = (TextView) view.findViewById(R.id.dynamic_user_name);
            holder.title = (TextView) view.findViewById(R.id.dynamic_title);
            holder.time = (TextView) view.findViewById(R.id.time);
            holder.praiseNum = (TextView) view.findViewById(R.id.dynamec_praise);
            holder.comments = (TextView) view.findViewById(R.id.comments_content);
            holder.dynamicPraise = (ImageView) view.findViewById(R.id.dynamic_praise_image);
            holder.centetImageView = (ImageView) view.findViewById(R.id.news_image);
            holder.headImgeUrl = (ImageView) view.findViewById(R.id.comments_image_button);
            holder.praiseAddOne = (TextView) view.findViewById(R.id.praiseAddOne);
            holder.praiseImage = (ImageView) view.findViewById(R.id.dynamic_praise_image);
            holder.point_praise = (RelativeLayout) view.findViewById(R.id.point_praise);
            holder.dynamec_layout = (RelativeLayout) view.findViewById(R.id.dynamec_layout);
            holder.dynamec_comment_num = (TextView) view.findViewById(R.id.dynamec_comment_num);
            holder.goodComments = (TextView) view.findViewById(R.id.good_comments);
            view.setTag(holder);
        } else {
            holder = (DynamicAdapter.ViewHolder) view.getTag();
        }
        dynamicBean = mItems.get(i);
        // Type 0 shows the comment's relative time and hides the label. Types 1 and 2 hide the
        // time and show a label with their own text. A type outside 0 to 2 keeps whatever
        // visibility the recycled row had.
        if (dynamicBean.getType() == 0) {
            holder.goodComments.setVisibility(View.INVISIBLE);
            holder.time.setVisibility(View.VISIBLE);
        } else if (dynamicBean.getType() == 1) {
            holder.goodComments.setVisibility(View.VISIBLE);
            holder.goodComments.setText("专家评论");
            holder.time.setVisibility(View.INVISIBLE);
        } else if (dynamicBean.getType() == 2) {
            holder.goodComments.setVisibility(View.VISIBLE);
            holder.goodComments.setText("精彩评论");
            holder.time.setVisibility(View.INVISIBLE);
        }
        holder.title.setText(dynamicBean.getTitle());
        // Only on a 1080 by 1920 screen are text sizes overridden: 46 and 42 pixels are converted
        // to sp. Other screens keep the sizes from the layout.
        if (screenWidth == 1080 && screenHeight == 1920) {
            holder.userName.setTextSize(Utils.px2sp(mContext, 46));
            holder.title.setTextSize(Utils.px2sp(mContext, 42));
            holder.comments.setTextSize(Utils.px2sp(mContext, 46));
        }

        // Date treats getTime as epoch milliseconds, and compareDate formats it relative to the
        // current moment.
        Date date = new Date(dynamicBean.getTime());
        holder.time.setText(Utils.compareDate(new Date(), date));
        holder.praiseNum.setText(dynamicBean.getPraiseNum() + "");
        holder.dynamec_comment_num.setText(dynamicBean.getCommentNum() + "");
        // Name and comment text are decoded from percent-encoding for display, using the
        // one-argument URLDecoder form.
        holder.userName.setText(URLDecoder.decode(dynamicBean.getName()));
        holder.comments.setText(URLDecoder.decode(dynamicBean.getComments()));
        // topStep 1 marks a comment the current user has already praised.
        if (dynamicBean.getTopStep() == 1) {
            holder.praiseImage.setImageResource(R.drawable.praise_highlighted);
        } else {
            holder.praiseImage.setImageResource(R.drawable.dynamic_no_praise_image);
        }
        // Each bind replaces this listener, so it always closes over the current row's bean and
        // holder.
        holder.point_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares against the logged-in user from GlobalData. Own comments and
                // already-praised ones only show a message and send nothing.
                if (dynamicBean.getUserId() == GlobalData.getInstance().getUser().user_id) {
                    ProgressHUD.show(mContext, "不能顶踩自己的评论");
                } else {
                    if (dynamicBean.getTopStep() == 1) {
                        ProgressHUD.show(mContext, "您已经顶过");
                    } else {
                        // The fragment receives the count view and the animation to show the
                        // change. The bean itself is then marked praised and its count raised by
                        // one, say from 5 to 6. A later rebind of this row therefore shows 6, and
                        // a second tap gets the already-praised message.
                        mFragment.commentsPraise(holder.praiseAddOne, holder.praiseNum, mAnimation, dynamicBean.getId(), dynamicBean.getNewsId());
                        holder.praiseImage.setImageResource(R.drawable.praise_highlighted);
                        dynamicBean.setTopStep(1);
                        dynamicBean.setPraiseNum(dynamicBean.getPraiseNum() + 1);
                    }
                }
            }
        });

        holder.dynamec_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the still-encoded name and comment, not the decoded display text.
                mFragment.showCommenUi(dynamicBean.getNewsId(), dynamicBean.getName(), dynamicBean.getComments());
            }
        });

        if (StringTool.isNotEmpty(dynamicBean.getImgUrl())) {
            holder.centetImageView.setVisibility(View.VISIBLE);
            // Appends a fixed query suffix to the picture URL. With no URL the view is set to
            // GONE, so the row collapses instead of leaving a blank space.
            ImageLoader.getInstance().displayImage(dynamicBean.getImgUrl() + "?imageView2/1/w/180/h/180", holder.centetImageView, mOptions);
        } else {
            holder.centetImageView.setVisibility(View.GONE);
        }
        // Also called for a null URL, in which case the head options show the default head image.
        ImageLoader.getInstance().displayImage(dynamicBean.getHeadImgeUrl(), holder.headImgeUrl, mOptionsHead);
        // A row with a null head URL clears any listener left by a recycled row.
        if (dynamicBean.getHeadImgeUrl() != null) {
            holder.headImgeUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mFragment.getUserInfo(dynamicBean.getUserId());
                }
            });
        } else {
            holder.headImgeUrl.setOnClickListener(null);
        }
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        // Evaluates to 1 for every position, within the 0 to 2 range that getViewTypeCount allows,
        // so all rows share one recycling pool.
        return TYPE_COUNT - 2;
    }

    /**
     * 添加item
     *
     * @param list
     * @param dataType
     */
    public void addItems(ArrayList<DynamicBean> list, int dataType) {
        // dataType 0 puts new items at the top, 2 replaces the whole list, and any other value
        // appends. With items [A, B] and list [C], these give [C, A, B], [C] and [A, B, C]
        // respectively. None of them notify observers, so callers must refresh the view.
        if (dataType == 0) {
            mItems.addAll(0, list);
        } else if (dataType == 2) {
            // A new list is created here, so a reference obtained earlier from getItems stops
            // tracking the adapter after a replace.
            mItems = new ArrayList<DynamicBean>();
            mItems.addAll(list);
        } else {
            mItems.addAll(list);
        }
    }

    /**
     * Returns the live list, not a copy; changes made through it affect what getView shows.
     */
    public ArrayList<DynamicBean> getItems() {
        return mItems;
    }

    /**
     * dynamicPraise and praiseImage are bound to the same view id.
     */
    class ViewHolder {
        public ImageView dynamicPraise;
        public ImageView centetImageView;
        public TextView praiseNum;
        public TextView title;
        public TextView time;
        public TextView comments;
        public TextView userName;
        public TextView comentNum;
        public ImageView comments_image_buttons;
        public ImageView headImgeUrl;
        public TextView praiseAddOne;
        public ImageView praiseImage;
        public RelativeLayout point_praise;
        public RelativeLayout dynamec_layout;
        public TextView dynamec_comment_num;
        public TextView goodComments;
        public ImageView url;
    }
}
