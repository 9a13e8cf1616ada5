/*
 * Shows recommended topic cards whose cover size is derived from the display width, which is read
 * once at construction. Each bind sizes and loads the cover, shows the publish time relative to
 * now and the title, and sends taps with the bound item to the listener.
 */
package com.dalterex.news.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.news.common.bean.ChoiceTopicBean;
import com.dalterex.news.common.custom.RoundCornerImageView;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.kwad.sdk.R;

import java.util.Date;
import java.util.List;

public class RecommendChoiceTopicAdapter extends RecyclerView.Adapter<RecommendChoiceTopicAdapter.TopicViewHolder> {
    private List<ChoiceTopicBean> topics;
    private Context context;
    /**
     * Read once in the constructor; every bind sizes its cover from this value.
     */
    private int displayWidth;
    private OnTopicClickListener listener;

    public RecommendChoiceTopicAdapter(Context context, List<ChoiceTopicBean> topics, OnTopicClickListener listener) {
        this.context = context;
        displayWidth = DeviceInfoUtil.getDisplayWidth(context);
        this.topics = topics;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull TopicViewHolder holder, int position) {
        final ChoiceTopicBean bean = topics.get(position);
        // The cast requires the cover's parent to be a ConstraintLayout.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.coverView.getLayoutParams();
        // Width is 54.4% of the display, and height keeps a 204:76 ratio; on a 1080-pixel display
        // this gives 587 by 218 pixels.
        layoutParams.width = (int) (displayWidth * 0.544);
        layoutParams.height = (int) (displayWidth * 0.544 * 76 / 204);
        holder.coverView.setLayoutParams(layoutParams);

        ImageLoadHelper.loadChoice(context, holder.coverView, bean.getThumbnail());

        Date now = new Date();
        // pub_time is turned into a Date as epoch milliseconds and compared with now.
        holder.timeView.setText(DateUtil.compareDate(now, new Date(bean.getPub_time())));

        holder.titleView.setText(bean.getTitle());

        // Set on every bind, so the handler always holds this bind's bean.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTopicClick(bean, holder.itemView);
            }
        });

    }

    @NonNull
    @Override
    public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopicViewHolder(LayoutInflater.from(context).inflate(R.layout.cell_choice_topic, parent, false));
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView timeView;
        RoundCornerImageView coverView;

        public TopicViewHolder(View itemView) {
            super(itemView);

            coverView = itemView.findViewById(R.id.item_bg);
            timeView = itemView.findViewById(R.id.time);
            titleView = itemView.findViewById(R.id.item_title);
        }
    }

    public interface OnTopicClickListener {
        void onTopicClick(ChoiceTopicBean bean, View view);
    }
}
