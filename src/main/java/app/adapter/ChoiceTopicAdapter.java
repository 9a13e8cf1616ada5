/*
 * Binds a list of ChoiceTopicBean items to RecyclerView rows that show a thumbnail sized from the
 * screen width, a relative publish time and a title, and passes row taps to an
 * OnTopicClickListener. The screen width is read once in the constructor and reused for every
 * bind. The list is held by reference, so changes to it show only after the adapter is notified.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.R;
import com.dalterex.news.common.bean.ChoiceTopicBean;
import com.dalterex.news.common.custom.RoundCornerImageView;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;

import java.util.Date;
import java.util.List;

public class ChoiceTopicAdapter extends RecyclerView.Adapter<ChoiceTopicAdapter.TopicViewHolder> {

    private Context context;

    private int displayWidth;
    private List<ChoiceTopicBean> topicList;
    private OnTopicClickListener listener;

    public ChoiceTopicAdapter(Context ctx, List<ChoiceTopicBean> list, OnTopicClickListener l) {
        context = ctx;
        // Read once, so a change in display width after construction is not picked up by later
        // binds.
        displayWidth = DeviceInfoUtil.getDisplayWidth(context);
        topicList = list;
        listener = l;
    }

    @Override
    public void onBindViewHolder(final TopicViewHolder holder, int i) {

        final ChoiceTopicBean item = topicList.get(i);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.imageView.getLayoutParams();
        // The image is 54.4% of the screen width, and its height keeps a 204:76 ratio computed
        // from the unrounded width: a 1080 px screen gives 587.52, so width 587 and height
        // (int)(587.52*76/204) = 218.
        params.width = (int) (displayWidth * 0.544);
        params.height = (int) (displayWidth * 0.544 * 76 / 204);
        holder.imageView.setLayoutParams(params);

        ImageLoadHelper.loadChoice(context, holder.imageView, item.getThumbnail());
        // compareDate formats the gap between the current time and the item's publish time, so the
        // text is only as fresh as the last bind.
        holder.timeView.setText(DateUtil.compareDate(new Date(), new Date(item.getPub_time())));
        holder.titleView.setText(item.getTitle());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so the constructor must be given a
                // non-null listener or a tap throws.
                listener.onTopicClick(item, holder.itemView);
            }
        });
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        return new TopicViewHolder(LayoutInflater.from(context).inflate(R.layout.cell_choice_topic, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return topicList.size();
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {

        TextView timeView;
        RoundCornerImageView imageView;
        TextView titleView;

        public TopicViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.item_bg);
            timeView = itemView.findViewById(R.id.time);
            titleView = itemView.findViewById(R.id.item_title);
        }
    }

    public interface OnTopicClickListener {
        void onTopicClick(ChoiceTopicBean choiceTopicBean, View view);
    }
}
