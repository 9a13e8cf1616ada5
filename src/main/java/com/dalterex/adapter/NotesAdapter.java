/*
 * Supplies rows of saved live notes, each with HTML-rendered content and a minute-precision
 * publish time, to a LinearLayoutForListView that is rebuilt through bindLinearLayout. While
 * isShouw is set, a row's delete control removes the note from LiveNotesDao by live_id and from
 * the in-memory list. When the last note goes, it hides shareLayout and shows notificationTv.
 */
package com.dalterex.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalterex.db.LiveNotesDao;
import com.dalterex.model.LiveBean;
import com.dalterex.news.R;
import com.dalterex.ui.LinearLayoutForListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NotesAdapter extends BaseAdapter {
    public Context context;
    public LinearLayoutForListView notesList;
    public LinearLayout shareLayout;
    /**
     * Replaced wholesale by addItems; getItems returns this same list object, so callers see
     * deletions made here.
     */
    ArrayList<LiveBean> liveBeans = new ArrayList<>();
    private LiveNotesDao liveNotesDao;
    public Boolean isShouw = false;
    public TextView notificationTv;

    public NotesAdapter(Context context, LinearLayoutForListView notesList, LinearLayout shareLayout, TextView notificationTv) {
        this.context = context;
        this.notesList = notesList;
        this.shareLayout = shareLayout;
        this.notificationTv = notificationTv;
        liveNotesDao = LiveNotesDao.getInstance(context);
    }

    public void addItems(ArrayList<LiveBean> liveBeans) {
        // Keeps the caller's list by reference without copying it, and triggers no redraw.
        this.liveBeans = liveBeans;
    }

    public ArrayList<LiveBean> getItems() {
        return liveBeans;
    }

    public void setShow(Boolean isShouw) {
        this.isShouw = isShouw;
    }


    @Override
    public int getCount() {
        return liveBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return liveBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        final LiveBean liveBean = liveBeans.get(i);
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.live_datail_item, null);
            holder.live_centent = (TextView) view.findViewById(R.id.live_centent);
            holder.del = (TextView) view.findViewById(R.id.del);
            holder.pub_time = (TextView) view.findViewById(R.id.pub_time);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        //直播内容
        holder.live_centent.setText(Html.fromHtml(liveBean.getLiveContent()));


        //直播时间
        Date date = new Date(liveBean.getLiveTime());
        // HH gives a 24-hour clock and seconds are dropped; Date reads getLiveTime as epoch
        // milliseconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        holder.pub_time.setText(format.format(date));

        // The delete control is shown and wired only while isShouw is true; setShow changes the
        // flag for later bindings.
        if (isShouw) {
            holder.del.setVisibility(View.VISIBLE);
            //删除本地直播
            holder.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletes from the database first, then removes index i from the list, then
                    // asks notesList to rebind so the screen reflects the removal.
                    liveNotesDao.delete("live_id = ?", new String[]{"" + liveBean.getLiveId()});
                    liveBeans.remove(i);
                    if (liveBeans.size() == 0) {
                        shareLayout.setVisibility(View.INVISIBLE);
                        notificationTv.setVisibility(View.VISIBLE);
                    }
                    notesList.bindLinearLayout();
                }
            });
        }
        return view;
    }

    public class ViewHolder {
        public TextView live_centent;
        public TextView pub_time;
        public TextView del;
    }

}
