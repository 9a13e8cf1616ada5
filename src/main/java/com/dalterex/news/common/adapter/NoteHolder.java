/*
 * Holds the views of one note row. Each view is looked up once by id when the holder is created,
 * so binding code can set them directly through public fields.
 */
package com.dalterex.news.common.adapter;

import com.dalterex.news.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class NoteHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public TextView timeView;
    public TextView sourceView;
    public TextView countView;
    public ImageView thumbView;
    public RelativeLayout rootLayout;
    public RelativeLayout imageLayout;
    public RelativeLayout deleteLayout;

    public NoteHolder(View itemView) {
        super(itemView);

        rootLayout = itemView.findViewById(R.id.speed_4);
        titleView = itemView.findViewById(R.id.tv_pub_time);
        timeView = itemView.findViewById(R.id.tv_qq);
        sourceView = itemView.findViewById(R.id.tv_praiseSum);
        imageLayout = itemView.findViewById(R.id.tv_pubTime);
        deleteLayout = itemView.findViewById(R.id.alert_text);
        thumbView = itemView.findViewById(R.id.item_city_module_content);
        // Looked up by a numeric resource id rather than by a generated R field.
        countView = itemView.findViewById(2131298961);
    }
}
