/*
 * Turns a list of CommentBean items into comment rows for a list view, inflating a fresh row on
 * every getView call and keeping no recycled state. Each row shows the URL-decoded user name and
 * content, a praise count and icon chosen by the bean's topStep, an avatar loaded through the
 * global ImageLoader, and a publish time made relative to now. Taps go to the LiveCommentDaleget
 * given to the constructor: a row tap calls comment, an avatar tap calls head_click, and a praise
 * tap calls comment_praise unless the comment's author is the signed-in user. addItems, clearItems
 * and setmItems change the data but none of them calls notifyDataSetChanged, so the caller must
 * refresh the list.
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
import com.dalterex.utils.SharedPrefsUtil;
import com.dalterex.utils.StringTool;
import com.dalterex.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;

public class LiveHotCommentsAdapter extends BaseAdapter {
    /**
     * Backing list for every row. getmItems returns this same list, so a caller's edits to it
     * appear in the next getView.
     */
    private ArrayList<CommentBean> mItems = new ArrayList();

    private DisplayImageOptions mOptions;

    private ImageLoader mImageLoader;

    private Context mContext;

    private LiveCommentDaleget daleget;

    /**
     * Loaded again on each getView, so this holds the animation from the most recently built row.
     * A praise click reads the field when the click happens.
     */
    private Animation mAnimation;

    /**
     * Callbacks the host screen implements. comment receives the decoded content with the user
     * name as stored. comment_praise receives the row's two text views, the shared animation and
     * the comment id, so the host can animate and update the count. head_click receives the
     * author's user id.
     */
    public interface LiveCommentDaleget {
        void comment(String content, String userName);

        void comment_praise(TextView tvOne, TextView tvThree, Animation animation, Long id);

        void head_click(Long id);
    }

    public LiveHotCommentsAdapter(Context context, LiveCommentDaleget daleget) {
        mContext = context;
        mOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .showImageOnFail(R.drawable.user_comment_image)
                .showImageForEmptyUri(R.drawable.user_comment_image)
                .displayer(new RoundedBitmapDisplayer(0)).build();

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

    public void clearItems() {
        mItems.clear();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // convertView is ignored and a new row is inflated on every call, so a row never shows
        // values left over from another position. The holder is not attached as a tag; it only
        // gives the click listeners below access to this row's views.
        final CommentBean commentBean = mItems.get(position);
        convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_news_datail_item, null);
        final ViewHolder holder = new ViewHolder();

        holder.userName = (TextView) convertView.findViewById(R.id.user_name);
        holder.center = (TextView) convertView.findViewById(R.id.text_mode_wzms);
        holder.comments_image = (ImageView) convertView.findViewById(R.id.commentsImage);
        // The user name is decoded as UTF-8, the content with the platform default charset. If the
        // user name has a malformed escape, the exception skips the content line too, and both
        // views keep their layout text.
        try {
            holder.userName.setText(URLDecoder.decode(commentBean.getUserName(), "utf-8"));
            holder.center.setText(URLDecoder.decode(commentBean.getContent()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        convertView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content is decoded again at click time, while the user name is passed
                // through undecoded.
                daleget.comment(URLDecoder.decode(commentBean.getContent()), commentBean.getUserName());
            }
        });

        mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.add_one);

        holder.tv_one = (TextView) convertView.findViewById(R.id.tv_one);
        holder.praiseNum = (TextView) convertView.findViewById(R.id.praise_num);
        // String concatenation turns the boxed count into the label text.
        holder.praiseNum.setText(commentBean.getTopNum()+"");


        //头像
        holder.user_image = (RoundImageView) convertView.findViewById(R.id.user_image);

        // getTopStep is unboxed, so it must not be null. A value of 1 picks the highlighted icon
        // and a red count. The theme block further down sets the count colour again, so only the
        // icon keeps this state.
        if (commentBean.getTopStep().intValue() == 1) {
            holder.praiseNum.setTextColor(0xffff0000);

            holder.comments_image.setImageResource(R.drawable.comment_praise_highlighted);
        } else {
            holder.praiseNum.setTextColor(Color.parseColor("#908f8f"));
            holder.comments_image.setImageResource(R.drawable.comment_praise);

        }

        // An empty or missing URL shows the bundled default avatar instead of starting a load. The
        // load uses the loader's default options.
        if (StringTool.isNotEmpty(commentBean.getHeadImgUrl())) {
            ImageLoader.getInstance().displayImage(commentBean.getHeadImgUrl(), holder.user_image);
        } else {
            holder.user_image.setImageResource(R.drawable.user_comment_image);
        }


        holder.user_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                daleget.head_click(commentBean.getUserId());
            }
        });


        //点赞
        holder.praise = (RelativeLayout) convertView.findViewById(R.id.praise);
        holder.praise.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both ids are unboxed, so the bean's user id and a signed-in user in GlobalData
                // are required. Tapping one's own comment only shows a HUD message.
                if (commentBean.getUserId().longValue() == GlobalData.getInstance().getUser().user_id) {
                    ProgressHUD.show(mContext, "不能顶踩自己的评论");
                } else {
                    // The host animates and updates the passed views. The bean is then changed
                    // too, so the next rebuild of this row shows the praised state: for example a
                    // topNum of 4 becomes 5, and a null topNum becomes 1.
                    daleget.comment_praise(holder.tv_one, holder.praiseNum,mAnimation, commentBean.getId());

                    holder.comments_image.setImageResource(R.drawable.comment_praise_highlighted);

                    commentBean.setTopStep(1);
                    commentBean.setTopNum(commentBean.getTopNum() == null ? 1 : commentBean.getTopNum() + 1);

                }
            }

        });

        holder.divider_line_two = convertView.findViewById(R.id.divider_line_two);

        // Row 0 keeps the layout's divider. The divider is hidden on the last row and on every
        // 20th row. For example, with 41 items, rows 20 and 40 hide it, and 40 is also the last
        // row.
        if (position != 0) {

            if (position == getCount() - 1) {
                holder.divider_line_two.setVisibility(View.INVISIBLE);
            }
            if (position % 20 == 0) {
                holder.divider_line_two.setVisibility(View.INVISIBLE);
            }
        }
        holder.pubTiem = (TextView) convertView.findViewById(R.id.time);
        // pubTime is read as epoch milliseconds. Without it, the time view is hidden but still
        // keeps its space.
        if (commentBean.getPubTime() != null) {
            Date date1 = new Date(commentBean.getPubTime().longValue());
            holder.pubTiem.setText(Utils.compareDate( new Date(),date1));
        } else {
            holder.pubTiem.setVisibility(View.INVISIBLE);
        }

        // The night-mode flag is read from shared preferences on every row, with false as the
        // default, so a theme change shows on the next redraw.
        if (com.dalterex.utils.SharedPrefsUtil.getBoolean(mContext, "isNightMode", false)) {

            holder.userName.setTextColor(Color.parseColor("#939292"));
            holder.center.setTextColor(Color.parseColor("#DBDBDB"));
            holder.pubTiem.setTextColor(Color.parseColor("#939292"));
            holder.praiseNum.setTextColor(Color.parseColor("#939292"));
        } else {
            holder.userName.setTextColor(Color.parseColor("#908F8F"));
            holder.center.setTextColor(Color.parseColor("#565656"));
            holder.pubTiem.setTextColor(Color.parseColor("#908F8F"));
            holder.praiseNum.setTextColor(Color.parseColor("#908F8F"));
        }

        return convertView;
    }

    /**
     * "newest" inserts the whole batch at the top in its given order, and any other value appends
     * it. A null dataType throws.
     */
    public void addItems(ArrayList<CommentBean> items, String dataType) {
        if (dataType.equals("newest")) {
            mItems.addAll(0, items);
        } else {
            mItems.addAll(items);
        }
    }

    public ArrayList<CommentBean> getmItems() {
        return mItems;
    }

    public void setmItems(ArrayList<CommentBean> mItems) {
        this.mItems = mItems;
    }

    /**
     * Holds the views of one row so the anonymous listeners can reach them after getView returns.
     */
    public class ViewHolder {
        public TextView userName;
        public TextView pubTiem;
        public TextView praiseNum;
        public RoundImageView user_image;
        public RelativeLayout praise;
        public TextView center;
        public TextView stepNum;
        public View divider_line_two;
        public TextView tv_one;
        public ImageView comments_image;
    }
}
