/*
 * Holds the views of one contact-list row, looking them up only for view type 100, the contact
 * type used by ContactAdapter and SearchAdapter. Head and foot holders keep every field null, so
 * code must not touch these fields for those types.
 */
package com.dalterex.news.common.adapter.mail_list_adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.news.R;
import com.library.custom.CircleImageView;

public class ContactHolder extends RecyclerView.ViewHolder {

    public TextView nameView;
    public ImageView flagView;
    public CircleImageView avatarView;
    public TextView actionView;
    public RelativeLayout infoLayout;

    public ContactHolder(View itemView, int contactViewType) {
        super(itemView);
        if (contactViewType == 100) {
            nameView = itemView.findViewById(R.id.name);
            avatarView = itemView.findViewById(R.id.avatar);
            flagView = itemView.findViewById(R.id.flag);
            actionView = itemView.findViewById(R.id.actionView);
            infoLayout = itemView.findViewById(R.id.info_layout);
        }
    }
}
