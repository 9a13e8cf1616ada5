/*
 * Binds FeNews items to rows that wrap cell_news in a SwipeMenuLayout with a menu from the given
 * SwipeMenuBuilder. The click handler is attached once per holder at creation and looks up the
 * item by the holder's current adapter position. Each bind shows the first image or a default
 * drawable, a relative publish time, the source name (hidden when empty) and the title. The
 * listener is optional and can be set after construction through setListener.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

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

public class NewsAdapter extends RecyclerView.Adapter {

    private List<FeNews> newsList;
    private Context context;
    private SwipeMenuBuilder menuBuilder;

    public NewsAdapter(List<FeNews> list, Context context, SwipeMenuBuilder menuBuilder) {
        this.newsList = list;
        this.context = context;
        this.menuBuilder = menuBuilder;
    }

    protected void bindClickListener(final ViewGroup parent, final NewsViewHolder holder, final int viewType) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition can be NO_POSITION (-1) while a change is pending, and
                // newsList.get would then throw, so such a click is ignored.
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, holder, newsList.get(pos), pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
        FeNews item = newsList.get(position);
        // An image is set on every bind, either the first one or the default, so a recycled row
        // never keeps the previous item's picture.
        if (!ListUtil.isEmpty(item.getImages())) {
            ImageLoadHelper.load11(context, newsViewHolder.imageView, item.getImages().get(0));
        } else {
            ImageLoadHelper.load(context, newsViewHolder.imageView, R.drawable.news_default_img);
        }
        newsViewHolder.timeView.setText(DateUtil.compareDate(new Date(), new Date(item.publish_time)));
        // item.origin is read without a check, so each item must carry a non-null origin.
        newsViewHolder.sourceView.setText(item.origin.getName());
        // GONE rather than INVISIBLE, so an empty source leaves no blank space in the row.
        newsViewHolder.sourceView.setVisibility(TextUtils.isEmpty(item.origin.getName()) ? View.GONE : View.VISIBLE);
        newsViewHolder.titleView.setText(item.title);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // menuBuilder.create() runs once per holder, so each row gets its own menu instance.
        SwipeMenuLayout layout = SwapWrapperUtils.wrap(parent , R.layout.cell_news, menuBuilder.create(), new BounceInterpolator(), new LinearInterpolator());
        NewsViewHolder holder = new NewsViewHolder(layout);
        // Attached here rather than in onBindViewHolder, so each holder has one listener for its
        // lifetime.
        bindClickListener(parent, holder, viewType);
        return holder;
    }

    class NewsViewHolder extends RecyclerView.ViewHolder {

        public TextView timeView;
        public TextView sourceView;
        public TextView titleView;
        public RoundCornerImageView imageView;


        public NewsViewHolder(View view) {
            super(view);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            sourceView = (TextView) view.findViewById(R.id.tv_source);
            titleView = (TextView) view.findViewById(R.id.tv_content);
            imageView = (RoundCornerImageView) view.findViewById(R.id.img);
        }
    }

    public interface OnNewsClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder viewHolder, FeNews item, int position);
    }

    /**
     * Null means row taps are ignored.
     */
    public OnNewsClickListener listener;

    public void setListener(OnNewsClickListener l) {
        this.listener = l;
    }
}
