/*
 * Lists saved news items, each row wrapped in a swipe menu layout built from the given
 * SwipeMenuBuilder. Binding shows the first image as the cover (or a fallback drawable), the
 * publish time relative to now, the origin name (hidden when empty) and the title. Row clicks are
 * wired once per holder and report the item at the holder's current adapter position, so they stay
 * correct after rows move or are removed.
 */
package com.dalterex.news.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.open.aweme.R;
import com.dalterex.news.common.custom.RoundCornerImageView;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.widgets.swapRecycle.SwapWrapperUtils;
import com.dalterex.news.common.widgets.swapRecycle.SwipeMenuBuilder;
import com.dalterex.news.common.widgets.swapRecycle.SwipeMenuLayout;
import com.library.thrift.api.service.thrift.gen.FeNews;

import util.ListUtil;

import java.util.Date;
import java.util.List;

public class MyCollectAdapter extends RecyclerView.Adapter {

    private List<FeNews> news;
    private Context context;
    public OnItemClickListener clickListener;
    private SwipeMenuBuilder swipeMenuBuilder;

    public MyCollectAdapter(List<FeNews> news, Context context, SwipeMenuBuilder swipeMenuBuilder) {
        this.news = news;
        this.context = context;
        this.swipeMenuBuilder = swipeMenuBuilder;
    }

    /**
     * The handler reads the holder's adapter position at click time instead of relying on a bound
     * index.
     */
    protected void bindItemClick(ViewGroup viewGroup, final CollectViewHolder holder, final int position){
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // NO_POSITION means the row is being removed or not yet laid out, so the click is
                // ignored.
                if(pos == RecyclerView.NO_POSITION){
                    return;
                }
                if(clickListener!=null){
                    clickListener.onItemClick(v,holder,news.get(pos),pos);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return news.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        final CollectViewHolder viewHolder = (CollectViewHolder) holder;
        FeNews feNews = news.get(i);
        // Only the first image is used as the cover.
        if (!ListUtil.isEmpty(feNews.getImages())) {
            ImageLoadHelper.load11(context, viewHolder.coverView, feNews.getImages().get(0));
        } else {
            ImageLoadHelper.load(context, viewHolder.coverView, R.mipmap.ic_car_fragment_v352_0113);

        }

        Date date = new Date();
        // publish_time is read as epoch milliseconds by the Date constructor and compared with the
        // current time by DateUtil.compareDate.
        viewHolder.timeView.setText(DateUtil.compareDate(date, new Date(feNews.publish_time)));

        viewHolder.sourceView.setText(feNews.origin.getName());
        // An empty origin name hides the source view so it takes no space.
        viewHolder.sourceView.setVisibility(TextUtils.isEmpty(feNews.origin.getName()) ? View.GONE : View.VISIBLE);
        viewHolder.titleView.setText(feNews.title);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Each holder gets its own menu from swipeMenuBuilder.create(), wrapped around the row
        // layout together with a bounce interpolator and a linear interpolator.
        SwipeMenuLayout layout = SwapWrapperUtils.wrap(viewGroup, R.layout.item_recommend_fragment3_018d, swipeMenuBuilder.create(), new BounceInterpolator(), new LinearInterpolator());
        CollectViewHolder holder = new CollectViewHolder(layout);
        // Wired once at creation; because the handler looks up the item itself, rebinding needs no
        // new listener.
        bindItemClick(viewGroup,holder,i);
        return holder;
    }

    class CollectViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public TextView sourceView;
        public TextView titleView;
        public RoundCornerImageView coverView;

        public CollectViewHolder(View itemView) {
            super(itemView);
            // Looked up inside the wrapped layout returned by SwapWrapperUtils.
            timeView = itemView.findViewById(R.id.collect_time_0a92);
            sourceView = itemView.findViewById(R.id.collect_origin_0a6e);
            titleView = itemView.findViewById(R.id.tv_content);
            coverView = itemView.findViewById(R.id.iw_clearCache);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder itemHolder, FeNews data, int pos);
    }
}
