/*
 * Binds a list of DyComment entries to RecyclerView rows, each showing a shared avatar and title,
 * the comment's time and decoded text, and a card for the commented news item with its thumbnail,
 * title and comment count. Views are looked up once per row in ViewHolder and filled in
 * onBindViewHolder. Taps on the news card, comment count, comment body or delete button are passed
 * to the OnItemActionListener with a CommonType, while an avatar tap opens PersonalCommentActivity
 * for friendId. The delete button appears only when friendId equals the logged-in user's id.
 */
package com.dalterex.news.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.open.aweme.R;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.ui.activity.PersonalCommentActivity;
import com.library.custom.CircleImageView;
import com.library.thrift.api.service.thrift.gen.DyComment;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import app.upload.UserManager;

public class PersonalCommonAdapter extends RecyclerView.Adapter<PersonalCommonAdapter.ViewHolder> {

    /**
     * Action kinds passed to the listener; taps on the comment body and on the comment count both
     * send TYPE_COMMENT_DETAIL.
     */
    public enum CommonType {
        TYPE_COMMENT_DETAIL,
        TYPE_NEW_DETAIL,
        TYPE_COMMENT_DELETE
    }

    /**
     * Held by reference, so getItemCount and binding read the caller's list as it is at that
     * moment.
     */
    private List<DyComment> comments;
    /**
     * Shared by every row; read at bind time, so a new value shows only on rows bound afterwards.
     */
    private String imageUrl;
    private String title;
    /**
     * Taken from the parent in onCreateViewHolder, which runs before any bind, and used for
     * Picasso loads and starting the activity.
     */
    private Context context;
    /**
     * Computed once here, so a later change of logged-in user does not update it.
     */
    private boolean isSelf;
    private long friendId;
    private OnItemActionListener listener;

    public PersonalCommonAdapter(List<DyComment> comments, long friendId) {
        new ArrayList<>();
        this.comments = comments;
        this.friendId = friendId;
        // Needs UserManager to hold a user; otherwise getUser_id is called on null.
        isSelf = friendId == UserManager.getInstance().getUser().getUser_id();
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DyComment comment = comments.get(position);
        if (comment == null) return;
        // Both cache policies are disabled, so the avatar is fetched again on every bind instead
        // of coming from Picasso's memory cache.
        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.with(context).load(imageUrl).placeholder(R.mipmap.avatar_default
            ).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).error(R.mipmap.avatar_default
            ).into(holder.avatarView);
        }
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("personal_friend_id", friendId);
                context.startActivity(new Intent(context, PersonalCommentActivity.class)
                        .putExtras(bundle));
            }
        });
        holder.titleView.setText(title);
        holder.timeView.setText(DateUtil.format(comment.getPubTime()));
        String content = null;
        // Example: "100% a+b" becomes "100%25 a%2Bb" and decodes back to "100% a+b", while a valid
        // escape such as "%20" still decodes to a space.
        try {
            // escape stray '%' and literal '+' so URLDecoder keeps them as they are
            content = URLDecoder.decode(comment.getContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B"), "utf-8");
        } catch (Exception e) {
            // Any decode failure falls back to showing the raw content unchanged.
            content = comment.getContent();
            e.printStackTrace();
        }
        holder.contentView.setText(content);
        if (!TextUtils.isEmpty(comment.getNewsImgURL())) {
            // The thumbnail is requested at 120 by 120 through ImageLoadHelper.
            String url = ImageLoadHelper.processPath(comment.getNewsImgURL(), 120, 120);
            Picasso.with(context).load(url).placeholder(R.drawable.news_default_img).error(R.drawable.news_default_img).into(holder.newsImageView);
        } else {
            // Set explicitly so a recycled holder does not keep the previous row's thumbnail.
            holder.newsImageView.setImageResource(R.drawable.news_default_img);
        }
        holder.newsTitleView.setText(comment.getNewsTitle());
        holder.commentCountView.setText(String.valueOf(comment.getCommentNum()));
        holder.newsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position sent is the one captured when this row was bound.
                if (listener != null)
                    listener.onAction(CommonType.TYPE_NEW_DETAIL, position, comment);
            }
        });
        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onAction(CommonType.TYPE_COMMENT_DETAIL, position, comment);
            }
        });
        holder.replyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onAction(CommonType.TYPE_COMMENT_DETAIL, position, comment);
            }
        });
        // Visibility is set in both branches because holders are reused for rows that may differ
        // in this state.
        if (isSelf) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onAction(CommonType.TYPE_COMMENT_DELETE, position, comment);
                }
            });
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is inflated without attaching it to the parent; RecyclerView adds it
        // itself.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_common, null, false);
        context = parent.getContext();
        return new ViewHolder(convertView);
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView timeView;
        public TextView titleView;
        public TextView contentView;
        public TextView newsTitleView;
        public TextView commentCountView;
        public CircleImageView avatarView;
        public ImageView newsImageView;
        public View commentLayout;
        public View newsLayout;
        public View replyLayout;
        public ImageView deleteButton;

        /**
         * Each view is found once here, so binding only sets values and listeners.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv_time);
            titleView = itemView.findViewById(R.id.tv_title);
            contentView = itemView.findViewById(R.id.tv_content);
            newsTitleView = itemView.findViewById(R.id.tv_news_title);
            newsImageView = itemView.findViewById(R.id.iv_news_image);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            commentCountView = itemView.findViewById(R.id.tv_comment_count);
            commentLayout = itemView.findViewById(R.id.ll_comment_count);
            newsLayout = itemView.findViewById(R.id.rl_news_info);
            deleteButton = itemView.findViewById(R.id.iv_delete);
            replyLayout = itemView.findViewById(R.id.ll_comment);
        }
    }

    /**
     * Only non-empty values make onBindViewHolder load an avatar.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Set through setListener; every click handler checks it for null, so clicks before it is set
     * are ignored.
     */
    public interface OnItemActionListener {
        void onAction(CommonType commonType, int position, DyComment comment);
    }

}
