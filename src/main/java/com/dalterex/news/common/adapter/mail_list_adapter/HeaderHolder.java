/*
 * Holds the title text view of a sticky letter header, found once at construction so that
 * bindHeader can set the letter directly.
 */
package com.dalterex.news.common.adapter.mail_list_adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.news.R;

public class HeaderHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;

    public HeaderHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.title_view);
    }
}
