package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.news.R;
import com.dalterex.news.common.bean.FinanceCalendar;
import com.dalterex.news.common.tool.util.DateUtil;

import java.util.List;

/**
 * Rows of the finance calendar (CalendarFragment): a FinanceCalendar is one event or indicator,
 * the Integer 1 is the empty-day row and the String "S" heads the not-yet-announced items. The
 * list is shared with the fragment; a load-more footer view, when set, is the last row.
 */
public class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_EMPTY = 1;
    private static final int TYPE_SEPARATOR = 2;
    private static final int TYPE_FOOTER = 3;

    public interface OnItemClickListener {
        void onItemClick(String eventId);
    }

    private final List<Object> items;
    private final Context context;
    private OnItemClickListener listener;
    private View footerView;

    public CalendarAdapter(List<Object> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setCustomLoadMoreView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    public void addAll(List<FinanceCalendar> list) {
        items.addAll(list);
    }

    @Override
    public int getItemCount() {
        return items.size() + (footerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= items.size()) {
            return TYPE_FOOTER;
        }
        Object item = items.get(position);
        if (item instanceof FinanceCalendar) {
            return TYPE_ITEM;
        }
        return item instanceof String ? TYPE_SEPARATOR : TYPE_EMPTY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_FOOTER) {
            view = footerView;
        } else {
            int layout = viewType == TYPE_ITEM ? R.layout.item_calendar_event
                    : viewType == TYPE_SEPARATOR ? R.layout.item_calendar_unannounced : R.layout.item_calendar_empty;
            view = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_ITEM) {
            return;
        }
        final FinanceCalendar calendar = (FinanceCalendar) items.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_time)).setText(DateUtil.format(calendar.getDate_time(), "HH:mm"));
        ((TextView) view.findViewById(R.id.tv_title)).setText((TextUtils.isEmpty(calendar.getCountry()) ? "" : calendar.getCountry() + " ") + calendar.getName());
        ((TextView) view.findViewById(R.id.actual_value)).setText(show(calendar.getActual_show()));
        ((TextView) view.findViewById(R.id.consensus_value)).setText(show(calendar.getConsensus_show()));
        ((TextView) view.findViewById(R.id.previous_value)).setText(show(calendar.getPrevious_show()));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(calendar.get_id());
                }
            }
        });
    }

    private static String show(String value) {
        return TextUtils.isEmpty(value) ? "- -" : value;
    }
}
