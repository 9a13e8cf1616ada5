package com.dalterex.news.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.adapter.mail_list_adapter.ContactHolder;
import com.dalterex.news.common.bean.ContentBean;
import com.dalterex.news.common.tool.CNPinYin.CNPinyin;
import com.dalterex.news.common.tool.util.ImageLoadHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Searches the contact list MailListFragment hands over (pinyin wrappers of ContentBean) by name
 * or by pinyin; the matched part of a name is shown in blue. Opened without a list, it finds
 * nothing.
 */
public class SearchMailList extends NBaseActivity {

    private static ArrayList pendingContacts;

    private List<CNPinyin<ContentBean>> contacts = new ArrayList<>();
    private final List<CNPinyin<ContentBean>> results = new ArrayList<>();
    private String keyword = "";
    private RecyclerView.Adapter<ContactHolder> adapter;

    public static void start(Context context, ArrayList contacts) {
        pendingContacts = contacts;
        context.startActivity(new Intent(context, SearchMailList.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_mail_list;
    }

    @Override
    protected void init() {
        super.init();
        if (pendingContacts != null) {
            contacts = new ArrayList<CNPinyin<ContentBean>>(pendingContacts);
            pendingContacts = null;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        RecyclerView recyclerView = getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<ContactHolder>() {
            @Override
            public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ContactHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.content_mail_list_item, parent, false), 100);
            }

            @Override
            public void onBindViewHolder(ContactHolder holder, int position) {
                ContentBean bean = results.get(position).data;
                String name = bean.getName() == null ? "" : bean.getName();
                SpannableStringBuilder builder = new SpannableStringBuilder(name);
                int start = name.toLowerCase(Locale.ROOT).indexOf(keyword.toLowerCase(Locale.ROOT));
                if (start >= 0) {
                    builder.setSpan(new ForegroundColorSpan(Color.BLUE), start, start + keyword.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.nameView.setText(builder);
                ImageLoadHelper.loadHead(SearchMailList.this, holder.avatarView, bean.getAvatar_addr());
                holder.actionView.setVisibility(View.GONE);
            }

            @Override
            public int getItemCount() {
                return results.size();
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        EditText searchEdit = getView(R.id.edt_search);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
    }

    /** A contact matches when its name or its pinyin holds the keyword, ignoring case. */
    private void search(String text) {
        keyword = text;
        results.clear();
        if (!text.isEmpty()) {
            String upper = text.toUpperCase(Locale.ROOT);
            for (CNPinyin<ContentBean> contact : contacts) {
                String name = contact.data.getName() == null ? "" : contact.data.getName();
                if (name.toUpperCase(Locale.ROOT).contains(upper) || contact.getPinyinString().contains(upper)) {
                    results.add(contact);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}
