/*
 * Shows two editable lists of plate names from one CustomPlate as a single list: a first header,
 * the liked entries, a second header, then the unliked entries. Tapping an entry's icon moves it
 * into the other list of the same CustomPlate and redraws everything, so the plate object holds
 * the user's edits and getUnlikeList reads them back. Row counts, view types and binding all
 * derive positions from the live liked-list size.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.R;
import com.dalterex.news.common.bean.CustomPlate;
import com.library.widget.quickadpter.QuickViewHolder;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class CustomPlateAdapter extends RecyclerView.Adapter<QuickViewHolder> {

    private CustomPlate plate;
    private Context context;

    public CustomPlateAdapter(Context context, CustomPlate plate) {
        this.plate = plate;
        this.context = context;
    }

    public List<String> getUnlikeList() {
        return plate.getUnlike_list();
    }

    @Override
    public int getItemCount() {
        // Two headers plus both lists, e.g. 3 liked and 2 unliked give 7 rows.
        return 1 + plate.getLike_list().size() + 1 + plate.getUnlike_list().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Types are 0 first header, 1 liked entry, 2 second header, 3 unliked entry; with 3 liked,
        // position 0 is 0, 1 to 3 are 1, 4 is 2, and 5 onward is 3.
        int likeCount = plate.getLike_list().size();
        if (position == 0) {
            return 0;
        }
        if (position > 0 && position <= likeCount) {
            return 1;
        }
        if (position == likeCount + 1) {
            return 2;
        }
        return 3;
    }

    @Override
    public void onBindViewHolder(QuickViewHolder holder, final int position) {
        int likeCount = plate.getLike_list().size();
        if (position == 0) {
            holder.setText(R.id.title, "我的模块");
        } else if (position > 0 && position <= likeCount) {
            // Minus one skips the first header.
            String item = plate.getLike_list().get(position - 1);
            // A '%' not followed by two hex digits becomes "%25", so "50%off" decodes to "50%off"
            // instead of making URLDecoder throw; a '+' still decodes to a space.
            try {
                // escape stray '%' characters before decoding
                holder.setText(R.id.plate_item_tv, URLDecoder.decode(item.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            holder.setImageResource(R.id.plate_item_tv_icon, R.drawable.ic_reduce);
            holder.getView(R.id.plate_item_tv_icon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String s = CustomPlateAdapter.this.plate.getLike_list().get(position - 1);
                    // The removed name is appended to the end of the unliked list;
                    // notifyDataSetChanged rebinds every row so each listener captures its new
                    // position.
                    CustomPlateAdapter.this.plate.getLike_list().remove(position - 1);
                    CustomPlateAdapter.this.plate.getUnlike_list().add(s);
                    notifyDataSetChanged();
                }
            });
        } else if (position == likeCount + 1) {
            holder.setText(R.id.title, "更多模块");
        } else {
            // Skips both headers and the liked entries, e.g. with 3 liked, position 5 maps to
            // index 0.
            String item = plate.getUnlike_list().get(position - likeCount - 2);
            try {
                // escape stray '%' characters before decoding
                holder.setText(R.id.plate_item_tv, URLDecoder.decode(item.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            holder.setImageResource(R.id.plate_item_tv_icon, R.drawable.ic_add);
            holder.getView(R.id.plate_item_tv_icon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String s = CustomPlateAdapter.this.plate.getUnlike_list().get(position - likeCount - 2);
                    CustomPlateAdapter.this.plate.getUnlike_list().remove(position - likeCount - 2);
                    CustomPlateAdapter.this.plate.getLike_list().add(s);
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public QuickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Both header types share one layout, and both entry types share the other.
        if (viewType == 0 || viewType == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.plate_title, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_tab_fragment_title_item, parent, false);
        }
        QuickViewHolder viewHolder = new QuickViewHolder(view);
        return viewHolder;
    }
}
