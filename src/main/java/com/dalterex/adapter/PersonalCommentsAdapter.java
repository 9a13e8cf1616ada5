/*
 * Shows one person's comments, each a DynamicBean inside a shared PersonalCommentBean that also
 * supplies the author's name, avatar URL and friend id for every row. Rows show the article title,
 * a relative time from Utils.compareDate, praise and comment counts, URL-decoded comment text and
 * an optional picture. Tapping the praise area asks PersonalCommentsActivity.commentsPraise to
 * praise and animate, and the bean is then marked praised locally. Tapping the article area calls
 * showCommenUi with the news id. addItems, getItems and setPersonalCommentBean all work on that
 * one bean's list.
 */
package com.dalterex.adapter;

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
import com.dalterex.activity.PersonalCommentsActivity;
import com.dalterex.model.DynamicBean;
import com.dalterex.model.PersonalCommentBean;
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
import java.util.List;

public class PersonalCommentsAdapter extends BaseAdapter {
    /**
     * 视图类型数量
     */
    private static final int TYPE_COUNT = 3;
    private Context mContext;
    private DisplayImageOptions mOptions;
    private DisplayImageOptions mOptionsHead;
    private String mChannelType;
    private ImageLoader mImageLoader;
    /**
     * Created up front so the adapter holds a bean before setPersonalCommentBean replaces it;
     * every row reads from whichever bean is current.
     */
    private PersonalCommentBean personalCommentBean = new PersonalCommentBean();
    private Animation mAnimation;
    PersonalCommentsActivity mAcitivity;
    public PersonalCommentsAdapter(Context context, PersonalCommentsActivity activity, String channelType) {
        this.mContext = context;
        this.mAcitivity = activity;
        mChannelType = channelType;
        // Article pictures keep square corners with radius 0; avatars use radius 180, which rounds
        // them, and fall back to user_comment_image when the URL is missing or fails.
        mOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageOnFail(R.drawable.placeholder_image)
                .showImageForEmptyUri(R.drawable.placeholder_image)
                .displayer(new RoundedBitmapDisplayer(0)).build();
        mOptionsHead = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageOnFail(R.drawable.user_comment_image)
                .showImageForEmptyUri(R.drawable.user_comment_image)
                .displayer(new RoundedBitmapDisplayer(180)).build();
        // Loaded once and handed to commentsPraise on every praise tap.
        mAnimation = AnimationUtils.loadAnimation(
                mContext, R.anim.add_one);
    }

    @Override
    public int getCount() {
        return personalCommentBean.getCommentBeanList().size();
    }

    @Override
    public DynamicBean getItem(int position) {
        return personalCommentBean.getCommentBeanList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports type 1 while getViewTypeCount declares 3, so all rows share one
        // recycling pool.
        int type = 1;
        return type;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Fresh rows cache their views in the tag; dynamicPraise and praiseImage both look up
            // dynamic_praise_image, so they hold the same ImageView.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dynamic_activity_item, null);
            viewHolder.userName = (TextView) convertView.findViewById(R.id.dynamic_user_name);
            viewHolder.title = (TextView) convertView.findViewById(R.id.dynamic_title);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            viewHolder.praiseNum = (TextView) convertView.findViewById(R.id.dynamec_praise);
            viewHolder.comentNum = (TextView) convertView.findViewById(R.id.dynamic_coment_num);
            viewHolder.comments = (TextView) convertView.findViewById(R.id.comments_content);
            viewHolder.dynamicPraise = (ImageView) convertView.findViewById(R.id.dynamic_praise_image);
            viewHolder.centetImageView = (ImageView)convertView.findViewById(R.id.news_image);
            viewHolder.headImgeUrl = (ImageView)convertView.findViewById(R.id.comments_image_button);
            viewHolder.praiseAddOne = (TextView)convertView.findViewById(R.id.praiseAddOne);
            viewHolder.praiseImage  = (ImageView)convertView.findViewById(R.id.dynamic_praise_image);
            viewHolder.point_praise = (RelativeLayout)convertView.findViewById(R.id.point_praise);
            viewHolder.dynamec_layout = (RelativeLayout)convertView.findViewById(R.id.dynamec_layout);
            viewHolder.dynamec_comment_num = (TextView)convertView.findViewById(R.id.dynamec_comment_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final DynamicBean dynamicBean = personalCommentBean.getCommentBeanList().get(position);
        viewHolder.title.setText(dynamicBean.getTitle());
        Date date  = new Date(dynamicBean.getTime());
        // The relative label is computed against the current time at each bind, so it changes only
        // when the row is rebound.
        viewHolder.time.setText(Utils.compareDate(new Date(),date));
        viewHolder.praiseNum.setText(dynamicBean.getPraiseNum() + "");
        viewHolder.comentNum.setText(dynamicBean.getCommentNum()+ "");
        viewHolder.dynamec_comment_num.setText(dynamicBean.getCommentNum()+ "");
        // A failure while setting the name or decoding the comment is only printed; the
        // one-argument URLDecoder.decode uses the platform default charset and turns '+' into a
        // space.
        try {
            viewHolder.userName.setText(personalCommentBean.getFriendName());
            viewHolder.comments.setText(URLDecoder.decode(dynamicBean.getComments()));
        } catch (Exception e) {
            e.printStackTrace();

        }
        // topStep 1 marks an already praised comment with the highlighted icon; any other value
        // shows the plain one, and both branches set it so recycled rows are restyled.
        if (dynamicBean.getTopStep() == 1) {

            viewHolder.praiseImage.setImageResource(R.drawable.praise_highlighted);
        }else{

            viewHolder.praiseImage.setImageResource(R.drawable.dynamic_no_praise_image);
        }
        // A final copy of the holder for the click listener to capture.
        final ViewHolder holder = viewHolder;
        // The tap is refused when the comment's author id equals the logged-in user's id, or when
        // topStep is already 1, each time with a ProgressHUD message.
        viewHolder.point_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(personalCommentBean.getFriendId() == GlobalData.getInstance().getUser().user_id){//判断是否是自己,自己评论不能顶踩
                    ProgressHUD.show(mContext, "不能顶踩自己的评论");
                    return;
                }
                if(dynamicBean.getTopStep() ==1){//判断是否已顶过
                    ProgressHUD.show(mContext, "您已经顶过");
                    return;
                }
                // The activity call gets the add-one view, the count view, the animation and the
                // comment id; the bean is then updated here, so a praise count of 4 becomes 5 and
                // topStep becomes 1.
                mAcitivity.commentsPraise(holder.praiseAddOne,holder.praiseNum,mAnimation,dynamicBean.getId());
                holder.praiseImage.setImageResource(R.drawable.praise_highlighted);
                dynamicBean.setTopStep(1l);
                dynamicBean.setPraiseNum(dynamicBean.getPraiseNum()+1);
            }
        });
        viewHolder.dynamec_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAcitivity.showCommenUi(dynamicBean.getNewsId());
            }
        });
        // Rows without an image URL hide the picture with GONE so it takes no space; the avatar
        // below is loaded on every row.
        if(StringTool.isNotEmpty(dynamicBean.getImgUrl())){//有配图时显示，否则隐藏
            viewHolder.centetImageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(dynamicBean.getImgUrl(), viewHolder.centetImageView, mOptions);
        }else {
            viewHolder.centetImageView.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().displayImage(personalCommentBean.getFriendHeadImgUrl(),viewHolder.headImgeUrl,mOptionsHead);
        return convertView;
    }


    class ViewHolder {
        public TextView title;
        public TextView time;
        public TextView praiseNum;
        public ImageView dynamicPraise;
        public ImageView headImgeUrl;
        public ImageView centetImageView;
        public TextView comments;
        public TextView comentNum;
        public RelativeLayout point_praise,dynamec_layout;
        public TextView praiseAddOne;
        public ImageView praiseImage;
        public ImageView url;
        public TextView userName;
        public TextView dynamec_comment_num;
    }

    /**
     * dataType 0 prepends and any other value appends: with [C, D] stored, adding [A, B] gives [A,
     * B, C, D] for 0 and [C, D, A, B] otherwise; no notifyDataSetChanged is called here.
     */
    public void addItems(ArrayList<DynamicBean> items,int dataType) {
        if(dataType == 0){
            personalCommentBean.getCommentBeanList().addAll(0,items);
        }else{
            personalCommentBean.getCommentBeanList().addAll(items);
        }
    }

    /**
     * Returns the bean's own list, so changes made through it show up in the adapter.
     */
    public List<DynamicBean> getItems() {
        return personalCommentBean.getCommentBeanList();
    }

    public PersonalCommentBean getPersonalCommentBean() {
        return personalCommentBean;
    }

    public void setPersonalCommentBean(PersonalCommentBean personalCommentBean) {
        this.personalCommentBean = personalCommentBean;
    }
}
