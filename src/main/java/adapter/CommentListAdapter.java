package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.news.R;
import com.dalterex.news.common.tool.util.DateUtil;
import com.library.thrift.api.service.thrift.gen.CommentComment;

import java.util.Date;
import java.util.List;

/** Replies under one comment: who wrote each, when, and what (CommentDetailActivity). */
public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.Holder> {

    private final List<CommentComment> comments;

    public CommentListAdapter(List<CommentComment> comments) {
        this.comments = comments;
    }

    public void clearData() {
        comments.clear();
        notifyDataSetChanged();
    }

    public void addData(List<CommentComment> data) {
        if (data != null) {
            comments.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_reply, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CommentComment comment = comments.get(position);
        holder.nameText.setText(comment.user_name);
        holder.contentText.setText(comment.content);
        holder.timeText.setText(DateUtil.compareDate(new Date(), new Date(comment.pubTime)));
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final TextView contentText;
        final TextView timeText;

        Holder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
