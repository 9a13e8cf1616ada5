/*
 * Lists download records, showing each record's name and a status that FeSQLiteHelper reports for
 * that name on each bind. Finished rows forward tap and long-press to the listener along with the
 * position captured at bind time. Rows still downloading show a progress label and get no
 * handlers. One listener, set through setListener, serves every row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.news.R;
import com.dalterex.news.common.bean.FeNewsDownload;
import com.dalterex.news.common.tool.FeSQLiteHelper;

import java.util.ArrayList;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadViewHolder> {
    private ArrayList<FeNewsDownload> downloads;
    private Context context;
    /**
     * Read only inside the click handlers, so it has to be set before the user taps or
     * long-presses a finished row.
     */
    private OnDownloadActionListener listener;

    public DownloadAdapter(Context context, ArrayList<FeNewsDownload> downloads) {
        this.context = context;
        this.downloads = downloads;
    }

    @Override
    public void onBindViewHolder(DownloadViewHolder holder, final int position) {
        FeNewsDownload download = downloads.get(position);
        holder.title.setText(download.getName());
        // The status is asked for again on every bind, so refreshing the list picks up downloads
        // that have finished since.
        boolean isDownloading = FeSQLiteHelper.getInstance(context).isDownloading(download.getName());
        if (!isDownloading) {
            holder.status.setText("完成");
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position);
                }
            });
            holder.container.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(position);
                    // Returning true consumes the long press, so no plain click is delivered after
                    // it.
                    return true;
                }
            });
        } else {
            // Holders are reused, so handlers left over from a finished row are removed here;
            // otherwise a row that is still downloading would react to taps.
            holder.container.setOnClickListener(null);
            holder.container.setOnLongClickListener(null);
            holder.status.setText("下载中...");
        }
    }

    @Override
    public DownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownloadViewHolder(LayoutInflater.from(context).inflate(R.layout.item_download_list, parent, false));
    }

    public void setListener(OnDownloadActionListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return downloads.size();
    }

    public interface OnDownloadActionListener {
        void onItemClick(int position);
        void onItemLongClick(int position);
    }
}
