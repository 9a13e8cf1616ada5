package com.dalterex.news.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row views for a note item. The fields are public so bindNote implementations can set them
 * directly.
 */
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

        // Views are looked up once per holder. Reuse keeps the same references.
        rootLayout = itemView.findViewById(2131298311);
        titleView = itemView.findViewById(2131298077);
        timeView = itemView.findViewById(2131298078);
        sourceView = itemView.findViewById(2131298074);
        imageLayout = itemView.findViewById(2131298076);
        deleteLayout = itemView.findViewById(2131296360);
        thumbView = itemView.findViewById(2131296989);
        countView = itemView.findViewById(2131298961);
    }
}
