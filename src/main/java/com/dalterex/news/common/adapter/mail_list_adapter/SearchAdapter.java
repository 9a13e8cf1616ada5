/*
 * Lists contact search matches, each a CNPinyinIndex that points at a contact and the matched
 * character range. Every holder is built as contact type 100 so that ContactHolder looks up its
 * views. Only the name is bound, with the matched range coloured blue.
 */
package com.dalterex.news.common.adapter.mail_list_adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.news.R;
import com.dalterex.news.common.bean.ContentBean;
import com.dalterex.news.common.tool.CNPinYin.CNPinyinIndex;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<ContactHolder> {

    private List<CNPinyinIndex<ContentBean>> items = new ArrayList<>();

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.content_mail_list_item, parent, false), 100);
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, int position) {
        final CNPinyinIndex<ContentBean> index = items.get(position);
        final ContentBean contactItem = index.cnPinyin.data;
        SpannableStringBuilder builder = new SpannableStringBuilder(contactItem.chinese());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLUE);
        // start and end must lie within the length of chinese(), or setSpan throws. For a
        // 4-character name with start 1 and end 3, characters 1 and 2 turn blue.
        builder.setSpan(colorSpan, index.start, index.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.nameView.setText(builder);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }
}
