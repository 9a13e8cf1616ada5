/*
 * A RecyclerView adapter for a video feed that uses a single row layout. Each row gets a JzvdStd
 * player, a Glide-loaded poster, the source, the title, and praise and comment counts from its
 * Video. Taps on share, the bottom bar and the praise area go to the OnHolderVideoFeedListener
 * registered through registerVideoPlayerListener. The row whose index equals the position passed
 * to the constructor starts playing on its own when it is bound.
 */
package com.dalterex.news.common.custommedia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalterex.news.R;
import com.dalterex.news.common.bean.Video;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem;

import java.util.List;

public class VideoListAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final long DURATION = 300;
    private Context mContext;
    /**
     * Index of the row whose player is started automatically in onBindViewHolder.
     */
    private int itemPosition;
    /**
     * May be null, in which case getItemCount reports no rows.
     */
    private List<TabItem.ItemContent<Video>> mList;
    private OnVideoPlayCompleteListener completeListener;
    private OnVideoPlayClickListener playClickListener;
    private OnHolderVideoFeedListener listener;
    private OnAttachAnimationFinishListener onAnimationFinishListener;

    public VideoListAdapter1(Context context, List<TabItem.ItemContent<Video>> data, int position) {
        mContext = context;
        mList = data;
        itemPosition = position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares view type 0, so onCreateViewHolder only ever builds a VideoHolder.
        return 0;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        // The cast holds because onCreateViewHolder only returns VideoHolder instances.
        VideoHolder holder = (VideoHolder) holder1;
        Video video = mList.get(position).mContent;
        holder.tv_video_source.setText(video.getOrigin());
        // Only a praise flag of exactly 1 shows the pressed icon; any other value shows the normal
        // icon.
        holder.img_prise.setImageResource(video.getIs_praise() == 1 ? R.drawable.collection_like_pressed_icon : R.drawable.like_normal_icon);
        holder.tv_comment_num.setText(video.getComment_count() + "");
        holder.tv_praise_num.setText(video.getPraise_count() + "");
        holder.title.setText(video.getTitle());
        // A zero width or height falls back to 1280 or 720 on its own, e.g. width 0 and height 480
        // pass 1280 x 480.
        holder.jzvdStd.setUp(
                video.getWidth() == 0 ? 1280 : video.getWidth(),
                video.getHeight() == 0 ? 720 : video.getHeight(),
                video.getUrl(), video.getTitle(), "1.0x", "pg_video_continu"
        );
        Glide.with(holder.jzvdStd.getContext()).load(video.getImg_thum_url()).into(holder.jzvdStd.posterImageView);
        // Tells the player which list row it belongs to.
        holder.jzvdStd.positionInList = position;
        // Each handler captures the position at bind time and reads listener only when clicked, so
        // a listener registered after binding still receives the events.
        holder.iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.videoShare(position, mList.get(position));
                }
            }
        });
        holder.video_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.intentComment(position, mList.get(position));
                }
            }
        });
        holder.rl_prise_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.videoPraise(view, position, mList.get(position));
                }
            }
        });
        // Simulates a tap on the player's start button. This runs on every bind of that row,
        // including a rebind after it scrolls back into view.
        if( position == itemPosition ){
            holder.jzvdStd.positionInList = position;
            holder.jzvdStd.startButton.performClick();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, because RecyclerView
        // attaches the row itself.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.item_video_list, parent, false);
        return new VideoHolder(layout);
    }

    /**
     * Receives the share, comment and praise taps from every row.
     */
    public void registerVideoPlayerListener(OnHolderVideoFeedListener listener) {
        this.listener = listener;
    }

    public void setCompleteListener(OnVideoPlayCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public void setOnAnimationFinishListener(OnAttachAnimationFinishListener onAnimationFinishListener) {
        this.onAnimationFinishListener = onAnimationFinishListener;
    }

    public void setPlayClickListener(OnVideoPlayClickListener playClickListener) {
        this.playClickListener = playClickListener;
    }

    /**
     * Caches the row's views so binding does not repeat the findViewById lookups.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {
        JzvdStd jzvdStd;
        TextView tv_video_source;
        ImageView img_video_icon, img_prise, iv_share;
        TextView tv_praise_num;
        TextView tv_comment_num;
        View video_bottom, rl_prise_item;
        TextView title;

        public VideoHolder(View itemView) {
            super(itemView);
            jzvdStd = itemView.findViewById(R.id.jz_video);
            tv_video_source = itemView.findViewById(R.id.tv_video_source);
            img_video_icon = itemView.findViewById(R.id.img_video_icon);
            iv_share = itemView.findViewById(R.id.iv_share);
            tv_comment_num = itemView.findViewById(R.id.tv_comment_num);
            rl_prise_item = itemView.findViewById(R.id.rl_prise_item);
            img_prise = itemView.findViewById(R.id.img_prise);
            tv_praise_num = itemView.findViewById(R.id.tv_praise_num);
            video_bottom = itemView.findViewById(R.id.video_bottom);
            title = itemView.findViewById(R.id.videoTitle);
        }

        /**
         * Updates the praise and comment state in place. Unlike onBindViewHolder, the unpraised
         * state uses the light icon.
         */
        public void refrshPraise(int isPraised, int praiseCount, int commentCount) {
            this.img_prise.setImageResource(isPraised == 1 ? R.drawable.collection_like_pressed_icon : R.drawable.like_normal_icon_light);
            tv_comment_num.setText(commentCount + "");
            tv_praise_num.setText(praiseCount + "");
        }
    }

    public interface OnAttachAnimationFinishListener {
        void onAnimationFinish();
    }

    /**
     * Each callback receives the adapter position that was bound and the item at that position.
     */
    public interface OnHolderVideoFeedListener {
        void videoShare(int position, TabItem.ItemContent<Video> data);

        void intentComment(int position, TabItem.ItemContent<Video> data);

        void videoPraise(View view, int position, TabItem.ItemContent<Video> data);
    }

    public interface OnVideoPlayClickListener {
        void scrollToPosition(int position);
    }

    public interface OnVideoPlayCompleteListener {
        void showWillPlayNextTip();

        void playNextVideo();
    }
}
