/*
 * Holds the name text, status text and clickable container of one download row, looked up once
 * when the holder is created.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.news.R;

class DownloadViewHolder extends RecyclerView.ViewHolder {
    TextView title;
    TextView status;
    /**
     * DownloadAdapter attaches the click and long-click handlers to this view.
     */
    LinearLayout container;

    public DownloadViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.id_file_name);
        status = (TextView) itemView.findViewById(R.id.id_download_state);
        container=(LinearLayout)itemView.findViewById(R.id.id_item_line);
    }
}
