package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.news.R;
import com.dalterex.news.common.bean.StockFelatedNews;
import com.dalterex.news.common.bean.TopicListBean;

import java.util.List;

/** The articles of a stock topic; tapping one opens it through the listener. */
public class StockNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnStockNewsListener {
        void onStockExpand(boolean state, String stockId);

        void onArticleClick(TopicListBean topic);
    }

    private final Context context;
    private final List<StockFelatedNews> news;
    private final String topicTitle;
    private OnStockNewsListener listener;

    public StockNewsAdapter(Context context, List<StockFelatedNews> news, String topicTitle) {
        this.context = context;
        this.news = news;
        this.topicTitle = topicTitle;
    }

    public void setOnStockNewsListener(OnStockNewsListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_stock_news, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final TopicListBean topic = news.get(position).getRelatedNews();
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(topic.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.tv_origin)).setText(topic.getOrigin());
        holder.itemView.setVisibility(news.get(position).isHide() ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onArticleClick(topic);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return news.size();
    }
}
