/*
 * A dialog that lists push frequency options in a vertical RecyclerView and marks the row at
 * initIndex as selected. Tapping a row sends its position and title to a ClickListener and closes
 * the dialog. Rows after the first can show a help icon that opens a WebViewActivity page chosen
 * by a phone brand code. The constructor runs setCustomView, which builds and fills the list,
 * wires the clicks and sizes the window, so setClickListener must be called before any row is
 * tapped.
 */
package com.dalterex.news.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.open.douyin.R;
import com.dalterex.news.common.bean.Frequency;
import com.dalterex.news.ui.activity.WebViewActivity;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.BaseQuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;

import java.util.List;

public class PushFrequencyDialog extends Dialog implements View.OnClickListener {
    private List<Frequency> mFrequencys;
    private QuickAdapter quickAdapter;
    /**
     * Position of the selected row; updated when a row is tapped.
     */
    private int initIndex;
    private ClickListener clickListener;
    private Context context;
    /**
     * Brand code supplied by the caller; it decides whether rows show the help icon and which page
     * opens.
     */
    private int mPhoneBrand;

    public PushFrequencyDialog(Context context, List<Frequency> frequencys, int initIndex, int phoneBrand) {
        super(context);
        this.context = context;
        this.initIndex = initIndex;
        this.mFrequencys = frequencys;
        this.mPhoneBrand = phoneBrand;
        setCustomView();
    }

    private void setCustomView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_push_frequency, null);
        contentView.findViewById(R.id.cancel).setOnClickListener(this);
        RecyclerView frequency_rv = contentView.findViewById(R.id.rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        frequency_rv.setLayoutManager(linearLayoutManager);
        frequency_rv.setAdapter(quickAdapter = new QuickAdapter<Frequency>(getContext(), R.layout.item_push_frequency) {
            @Override
            protected void convert(QuickViewHolder holder, Frequency item) {
                TextView titleView = holder.getTextView(com.bumptech.glide.R.id.title);
                // The help icon appears only on rows other than the first, and only for codes
                // other than 0, 2 and 3. Example: code 1 shows it from row 1 onward, and code 2
                // never shows it.
                if (holder.getAdapterPosition()!=0&&mPhoneBrand!=0&&mPhoneBrand!=2&&mPhoneBrand!=3) {
                    holder.setVisible(R.id.help, true);
                    holder.getView(R.id.help).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String webUrl = "";
                            // Only codes 1, 4 and 5 map to a page; any other code that shows the
                            // icon leaves webUrl empty, so a tap does nothing.
                            switch (mPhoneBrand) {
                                case 1:
                                    webUrl = "http://webapp.news.example/push_setting/xiaomi_lock_background.html";
                                    break;
                                case 4:
                                    webUrl = "http://webapp.news.example/push_setting/oppo_lock_background.html";
                                    break;
                                case 5:
                                    webUrl = "http://webapp.news.example/push_setting/vivo_lock_background.html";
                                    break;
                            }
                            if (!TextUtils.isEmpty(webUrl)) {
                                Intent intent = new Intent(context, WebViewActivity.class);
                                intent.putExtra("webUrl", webUrl);
                                intent.putExtra("hide_right", true);
                                context.startActivity(intent);
                            }
                        }
                    });
                } else
                    holder.setVisible(R.id.help, false);
                // Rows are recycled, so both branches set the all_select mark and the title color.
                // Otherwise a reused row could keep the look of the selected one.
                if (initIndex == holder.getAdapterPosition()) {
                    holder.setVisible(R.id.all_select, true);
                    titleView.setTextColor(context.getResources().getColor(R.color.push_frequency_title));
                } else {
                    holder.setVisible(R.id.all_select, false);
                    titleView.setTextColor(context.getResources().getColor(R.color.c_title_view_0057));
                }
                holder.setText(com.bumptech.glide.R.id.title,item.getTitle());
                holder.setText(R.id.subtitle,item.getMemo());
            }
        });

        //添加数据到List
        quickAdapter.addAll(mFrequencys);
        quickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Selection is updated and the list redrawn before the callback, and then the
                // dialog closes.
                initIndex = position;
                quickAdapter.notifyDataSetChanged();
                // The title comes from the original list at the tapped position, so that list must
                // still match the adapter's order.
                clickListener.click(position,mFrequencys.get(position).getTitle());
                dismiss();
            }
        });
        setContentView(contentView);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Example: a display 1080 pixels wide gives a window 918 pixels wide.
        layoutParams.width = (int) ((double)window.getWindowManager().getDefaultDisplay().getWidth() * 0.85d);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void click(int pos,String title);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel view uses this dialog as its click listener; it simply dismisses without
        // calling clickListener.
        if (v.getId() == R.id.cancel) {
            this.dismiss();
        }
    }
}
