package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.news.R;
import com.library.thrift.api.service.thrift.gen.FE_SUBSCRIBE_STATUS;
import com.library.thrift.api.service.thrift.gen.FeSubscribeStork;

import java.util.List;

/** Stocks found by the search, each with an add or remove action by its subscribe status. */
public class StockAddAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(FeSubscribeStork stork, int position);
    }

    private final Context context;
    private final List<FeSubscribeStork> storks;
    private OnItemClickListener listener;

    public StockAddAdapter(Context context, List<FeSubscribeStork> storks) {
        this.context = context;
        this.storks = storks;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_stock_add, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final FeSubscribeStork stork = storks.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_stockName)).setText(stork.name);
        ((TextView) holder.itemView.findViewById(R.id.tv_stockCode)).setText(stork.code);
        TextView action = holder.itemView.findViewById(R.id.tv_action);
        action.setText(stork.status == FE_SUBSCRIBE_STATUS.YSE ? "删除" : "+ 自选");
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(stork, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return storks.size();
    }
}
