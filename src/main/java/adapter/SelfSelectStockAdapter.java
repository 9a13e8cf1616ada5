package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.news.R;
import com.dalterex.news.ui.activity.SelfSelectStockListActivity;
import com.library.thrift.api.service.thrift.gen.FeSubscribeStork;
import com.library.thrift.api.service.thrift.gen.Quote;

import java.util.List;

/** The self-selected stocks: name, code and the change percent of the latest quote. */
public class SelfSelectStockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<FeSubscribeStork> storks;

    public SelfSelectStockAdapter(Context context, List<FeSubscribeStork> storks) {
        this.context = context;
        this.storks = storks;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_self_select_stock, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FeSubscribeStork stork = storks.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_stockName)).setText(stork.name);
        ((TextView) holder.itemView.findViewById(R.id.tv_stockCode)).setText(stork.code);
        Quote quote = SelfSelectStockListActivity.quoteMap.get(stork.code);
        ((TextView) holder.itemView.findViewById(R.id.tv_change)).setText(quote == null || quote.stop ? "--" : quote.changepercent);
    }

    @Override
    public int getItemCount() {
        return storks.size();
    }
}
