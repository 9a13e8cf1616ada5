/*
 * Shows video feed cards in a RecyclerView. Each row inflates the video block layout, and
 * VideoFeedHolder.update reads its Video from the shared item list by position.
 */
package com.dalterex.news.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.news.R;
import com.dalterex.news.common.bean.Video;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoFeedHolder> {

    private Context context;
    private List<TabItem.ItemContent<Video>> items;

    public interface VideoClickHandler {


    }

    @Override
    public VideoFeedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Turned off on the parent so that children may draw outside their own bounds.
        parent.setClipChildren(false);
        View view = LayoutInflater.from(context).inflate(R.layout.frament_block_video, parent, false);
        return new VideoFeedHolder(view, context);
    }

    @Override
    public void onBindViewHolder(VideoFeedHolder holder, final int position) {
        holder.update(position, items);
        // no click handler is ever set, so a click fails
        holder.contentArea.setOnClickListener(v -> {
            throw new NullPointerException();
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

}
