package com.dalterex.news.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.news.R;
import com.dalterex.news.common.tool.util.DateUtil;
import com.library.thrift.api.service.thrift.gen.CommentMessage;

import java.util.List;

/**
 * Comment messages of the signed-in user (MyMessageActivity): who commented, on which news, and
 * when. Messages newer than the read time carry a red dot. The avatar opens the commenter's
 * comments, the news title the news, and the rest of the row the comment.
 */
public class CommentMessageAdapter extends RecyclerView.Adapter<CommentMessageAdapter.ViewHolder> {

    public enum CommonType {
        TYPE_PERSONAL_COMMENT,
        TYPE_NEW_DETAIL,
        TYPE_COMMENT_DETAIL
    }

    /** Receives which area was tapped, the adapter position and the message bound there. */
    public interface OnItemActionListener {
        void onItemAction(CommonType type, int position, CommentMessage message);
    }

    private final List<CommentMessage> messages;
    private long readTime;
    private OnItemActionListener listener;

    public CommentMessageAdapter(List<CommentMessage> messages) {
        this.messages = messages;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_message, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CommentMessage message = messages.get(position);
        holder.redDot.setVisibility(message.getComment_pubTime() > readTime ? View.VISIBLE : View.GONE);
        holder.contentView.setText(R.string.caiyou_comment_message_action);
        holder.newsTitleView.setText(message.getNews_title());
        holder.timeView.setText(DateUtil.format(message.getComment_pubTime()));
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemAction(CommonType.TYPE_PERSONAL_COMMENT, position, message);
            }
        });
        holder.newsTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemAction(CommonType.TYPE_NEW_DETAIL, position, message);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemAction(CommonType.TYPE_COMMENT_DETAIL, position, message);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        View redDot;
        TextView contentView;
        TextView newsTitleView;
        TextView timeView;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            redDot = itemView.findViewById(R.id.iv_red_dot);
            contentView = itemView.findViewById(R.id.tv_content);
            newsTitleView = itemView.findViewById(R.id.tv_news_title);
            timeView = itemView.findViewById(R.id.tv_time);
        }
    }
}
