package com.dalterex.news.common.player;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.dalterex.news.R;
import com.dalterex.news.common.bean.SourceInfo;
import com.dalterex.news.common.bean.Video;
import com.dalterex.news.common.widgets.likebutton.DYLikeView;

import java.util.List;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Pages of the vertical video screen: one video each, with its cover, title, author, like,
 * comment and share buttons. The screen moves its one player into the page being played.
 */
public class VideoPagerAdapter extends PagerAdapter {

    public interface PageEventListener {
        void onDynamicClick(int position, int videoType, int id);

        void onFollowClick(int position, int id, int sourceType, int subscribeId);

        void onShareClick(int position, Video video);

        void onPraiseClick(View view, int position, Video video);

        void onAvatarClick(int position, int sourceId, int sourceType);

        void onCommentClick(int position, Video video);

        void onOpenCommentSheet(int position, Video video);

        void onRemoveBlacklistClick(int position, int sourceId, int sourceType);
    }

    public static class ViewHolder {
        public int position;
        public FrameLayout playerContainer;
        public PageCover coverView;
        public PageCover titleBgView;
        public DYLikeView likeView;
        public TextView praiseCountText;
        public TextView commentCountText;
        public TextView sourceNameText;
        public TextView followButton;
        public TextView commentEditText;
    }

    /** A page overlay that hides while the page's video plays (cover) or stays (title). */
    public static class PageCover extends FrameLayout implements IControlComponent {

        private final boolean hideWhilePlaying;

        public PageCover(Context context, View content, boolean hideWhilePlaying) {
            super(context);
            this.hideWhilePlaying = hideWhilePlaying;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        @Override
        public void attach(@NonNull ControlWrapper controlWrapper) {
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public void onVisibilityChanged(boolean isVisible, Animation anim) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
            if (hideWhilePlaying) {
                setVisibility(playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_PAUSED ? GONE : VISIBLE);
            }
        }

        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void setProgress(int duration, int position) {
        }

        @Override
        public void onLockStateChanged(boolean isLocked) {
        }
    }

    private final Context context;
    private final List<Video> videos;
    private ViewHolder primary;
    private PageEventListener listener;

    public VideoPagerAdapter(Context context, List<Video> videos) {
        this.context = context;
        this.videos = videos;
    }

    public void setPageEventListener(PageEventListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        final Video video = videos.get(position);
        View page = LayoutInflater.from(context).inflate(R.layout.item_video_pager, container, false);
        ViewHolder holder = new ViewHolder();
        holder.position = position;
        holder.playerContainer = (FrameLayout) page.findViewById(R.id.player_container);
        ImageView cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(video.getImg_thum_url()).into(cover);
        holder.coverView = new PageCover(context, cover, true);
        holder.playerContainer.addView(holder.coverView);
        TextView title = new TextView(context);
        title.setText(video.getTitle());
        holder.titleBgView = new PageCover(context, title, false);
        ((ViewGroup) page.findViewById(R.id.title_container)).addView(holder.titleBgView);
        holder.likeView = (DYLikeView) page.findViewById(R.id.like_view);
        holder.likeView.setLiked(video.getIs_praise() == 1);
        holder.praiseCountText = (TextView) page.findViewById(R.id.tv_praise_count);
        holder.praiseCountText.setText(video.getPraise_count() == 0 ? "" : video.getPraise_count() + "");
        holder.commentCountText = (TextView) page.findViewById(R.id.tv_comment_count);
        holder.commentCountText.setText(video.getComment_count() == 0 ? "" : video.getComment_count() + "");
        holder.sourceNameText = (TextView) page.findViewById(R.id.tv_source_name);
        holder.followButton = (TextView) page.findViewById(R.id.tv_follow);
        holder.commentEditText = (TextView) page.findViewById(R.id.tv_comment_input);
        final SourceInfo source = video.getBase_info();
        if (source != null) {
            holder.sourceNameText.setText(TextUtils.isEmpty(source.getName()) ? "" : "@" + source.getName());
            showFollow(holder.followButton, source.isIs_follow());
        } else {
            holder.followButton.setVisibility(View.GONE);
        }
        holder.likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onPraiseClick(v, position, video);
            }
        });
        page.findViewById(R.id.tv_comment_count).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onOpenCommentSheet(position, video);
            }
        });
        holder.commentEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCommentClick(position, video);
            }
        });
        page.findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onShareClick(position, video);
            }
        });
        holder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the screen may have replaced the source since (TikTok2Activity.onOtherLoaded)
                SourceInfo current = video.getBase_info();
                if (listener == null || current == null) return;
                if (video.getBlacklist_status() == 1 || video.getBlacklist_status() == 2) {
                    listener.onRemoveBlacklistClick(position, current.getSource_id(), current.getSource_type());
                } else {
                    // the presenter follows for 1 and unfollows for 0
                    listener.onFollowClick(position, current.getSource_id(), current.getSource_type(), current.isIs_follow() ? 0 : 1);
                }
            }
        });
        holder.sourceNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && source != null) {
                    listener.onAvatarClick(position, source.getSource_id(), source.getSource_type());
                }
            }
        });
        page.setTag(holder);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        primary = (ViewHolder) ((View) object).getTag();
    }

    /** The like state and counts of the page on screen, e.g. after the comment screen returns. */
    public void updatePraise(int praised, int praiseCount, int commentCount) {
        refreshPraise(praised, praiseCount, commentCount);
    }

    public void refreshPraise(int praised, int praiseCount, int commentCount) {
        if (primary == null) return;
        primary.likeView.setLiked(praised == 1);
        primary.praiseCountText.setText(praiseCount == 0 ? "" : praiseCount + "");
        primary.commentCountText.setText(commentCount == 0 ? "" : commentCount + "");
    }

    public void updateFollow(boolean followed) {
        if (primary == null) return;
        primary.followButton.setCompoundDrawables(null, null, null, null);
        showFollow(primary.followButton, followed);
    }

    private static void showFollow(TextView button, boolean followed) {
        button.setVisibility(View.VISIBLE);
        button.setText(followed ? "已关注" : "+ 关注");
        button.setBackgroundResource(followed ? R.drawable.video_seleted_resourch : R.drawable.video_resource_little_radius_bg);
    }
}
