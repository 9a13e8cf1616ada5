/*
 * Lays out two sections from a CustomPlate: a header, the liked titles, a second header, then the
 * unliked titles. Titles are percent-decoded for display. Tapping a row's icon moves its title to
 * the end of the other list by changing the plate's own lists, then rebinds everything so
 * positions are recomputed. getUnlikeList exposes that same unliked list.
 */
package com.dalterex.news.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.news.common.bean.CustomPlate;
import com.kwad.sdk.R;
import com.library.widget.quickadpter.QuickViewHolder;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class ManagerDragAdapter extends RecyclerView.Adapter<QuickViewHolder> {

    private CustomPlate plate;
    private Context context;

    public ManagerDragAdapter(Context context, CustomPlate plate) {
        this.plate = plate;
        this.context = context;
    }

    public List<String> getUnlikeList() {
        return plate.getUnlike_list();
    }

    @Override
    public int getItemCount() {
        // Two header rows plus both lists; e.g. 3 liked and 2 unliked titles give 7 rows.
        return plate.getLike_list().size() + 1 + plate.getUnlike_list().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 liked titles, position 0 is type 0, positions 1 to 3 are type 1, position 4 is
        // type 2, and positions 5 and up are type 3.
        int likeSize = plate.getLike_list().size();
        if (position == 0) {
            return 0;
        } else if (position > 0 && position <= likeSize) {//点赞中
            return 1;
        } else if (position == likeSize + 1) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull QuickViewHolder holder, int position) {
        int likeSize = plate.getLike_list().size();
        if (position == 0) {
            holder.setText(R.id.title, "我的模块");
        } else if (position > 0 && position <= likeSize) {//点赞中
            String title = plate.getLike_list().get(position - 1);
            try {
                // Any % not followed by two hex digits becomes %25, so URLDecoder does not reject
                // it; e.g. "50%off" decodes back to "50%off".
                title = title.replaceAll( "%(?![0-9a-fA-F]{2})", "%25" );
                holder.setText(R.id.utvTopIconView, URLDecoder.decode(title,"utf-8"));

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            holder.setImageResource(R.id.direct, R.mipmap.shell_ic_plate_add);
            holder.getView(R.id.direct).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the title at click time using the position captured at bind;
                    // notifyDataSetChanged then rebinds every row with fresh positions.
                    String title = plate.getLike_list().get(position - 1);
                    plate.getLike_list().remove(position - 1);
                    plate.getUnlike_list().add(title);
                    notifyDataSetChanged();
                }
            });
        } else if (position == likeSize + 1) {
            holder.setText(R.id.title, "更多模块");
        } else {
            // Offset by the liked rows and both headers; with 3 liked titles, position 5 maps to
            // unliked index 0.
            String title = plate.getUnlike_list().get(position - likeSize - 2);
            try {
                title = title.replaceAll( "%(?![0-9a-fA-F]{2})", "%25" );
                holder.setText(R.id.utvTopIconView, URLDecoder.decode(title,"utf-8"));

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            holder.setImageResource(R.id.direct, R.mipmap.shell_ic_plate_remove);
            holder.getView(R.id.direct).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String title = plate.getUnlike_list().get(position - likeSize - 2);
                    plate.getUnlike_list().remove(position - likeSize - 2);
                    // The moved title is appended, so it shows as the last liked row.
                    plate.getLike_list().add(title);
                    notifyDataSetChanged();
                }
            });
        }

    }

    @NonNull
    @Override
    public QuickViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        // Both header types use the header layout; title rows use the item layout.
        if (viewType == 0 || viewType == 2) {
            v = LayoutInflater.from(context).inflate(R.layout.item_manager_plate_header, parent, false);
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.item_manager_plate, parent, false);
        }
        return new QuickViewHolder(v);
    }


}
