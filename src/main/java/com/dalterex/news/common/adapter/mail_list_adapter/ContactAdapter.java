/*
 * Lays out a contact list in a RecyclerView with sticky headers grouped by first pinyin character.
 * getItemViewType maps each entry to head type 0, foot type 1 or contact type 100 by its class and
 * marker label. onCreateViewHolder inflates the matching layout, and only contact rows are bound.
 * Each contact's action button is styled by relation type and reports taps, with the row's
 * position, to an ItemClickListener set from outside. The list passed in is used directly, so
 * prependItems changes the caller's list.
 */
package com.dalterex.news.common.adapter.mail_list_adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.news.R;
import com.dalterex.news.common.bean.ContentBean;
import com.dalterex.news.common.tool.CNPinYin.CNPinyin;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.ui.fragment.MailListFragment;

import java.util.List;

import stickyheader.StickyHeaderAdapter;

/**
 * Contact list with sticky letter headers; items mix CNPinyin wrappers, bare ContentBean rows and
 * MailListFragment.SectionMarker head and foot markers, so the list is untyped.
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactHolder> implements StickyHeaderAdapter<HeaderHolder> {

    private final int headViewType = 0;
    private final int footViewType = 1;
    private final int contactViewType = 100;
    /**
     * Held unchanged from the constructor; it must be mutable for prependItems to insert into it.
     */
    private final List items;
    private Context context;
    private ItemClickListener itemClickListener;

    public ContactAdapter(List list, Context context) {
        this.items = list;
        this.context = context;
    }

    @Override
    public long getHeaderId(int position) {
        // Entries with the same first character share one header id and so one sticky header.
        // Every non-CNPinyin entry shares id 0.
        if (items.get(position) instanceof CNPinyin) {
            return ((CNPinyin) items.get(position)).getFirstChar();
        }
        return 0;
    }

    /**
     * 头部
     */
    public void prependItems(List list) {
        // Inserting at 0 shifts every existing position, and the click lambdas capture the
        // position they were bound with. The whole list is therefore rebound rather than just the
        // new range.
        items.addAll(0, list);
        notifyDataSetChanged();
    }

    @Override
    public void bindHeader(HeaderHolder headerholder, int position) {
        if (items.get(position) instanceof CNPinyin) {
            CNPinyin inde = (CNPinyin) items.get(position);
            headerholder.titleView.setText(String.valueOf(inde.getFirstChar()));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof CNPinyin || items.get(position) instanceof ContentBean) {
            return contactViewType;
        } else if (items.get(position) instanceof MailListFragment.SectionMarker) {
            MailListFragment.SectionMarker item = (MailListFragment.SectionMarker) items.get(position);
            // A marker whose label matches neither value falls through to type 1000, as does any
            // entry of another class; onCreateViewHolder returns null for that type.
            if (item.label.equals("头")) {
                return headViewType;
            } else if (item.label.equals("脚")) {
                return footViewType;
            }
        }
        return 1000;
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, final int position) {
        if (items.get(position) instanceof CNPinyin) {
            final CNPinyin index = (CNPinyin) items.get(position);
            // A CNPinyin wraps its contact in data, which must be a ContentBean. Head and foot
            // marker rows are left unbound.
            final ContentBean contactItem = (ContentBean) index.data;
            bindContact(holder, contactItem, position);
        } else if (items.get(position) instanceof ContentBean) {
            ContentBean contactItem = (ContentBean) items.get(position);
            bindContact(holder, contactItem, position);
        }

    }

    private void bindContact(ContactHolder holder, final ContentBean item, final int position) {
        holder.nameView.setText(item.getName());
        ImageLoadHelper.loadHead(context, holder.avatarView, item.getAvatar_addr());
        // The listener is read at tap time, so it must be set before the user taps. The position
        // passed is the one from this bind.
        holder.actionView.setOnClickListener(v -> {
            itemClickListener.onItemClick(v, position);

        });
        // Each branch sets gravity, text, colour, background and compound drawable, so a recycled
        // holder loses the previous row's look. A relation type other than 1, 0 or -1 sets none of
        // these and keeps the old look.
        if (item.getRelation_type() == 1) {  //  关注状态
            holder.actionView.setGravity(Gravity.CENTER);
            holder.actionView.setText("已关注");
            holder.actionView.setTextColor(context.getResources().getColor(R.color.lightGrey));
            holder.actionView.setBackgroundResource(R.drawable.bg_grey);
            // Clears the invite icon that a recycled holder may still carry from the -1 branch.
            holder.actionView.setCompoundDrawables(null, null, null, null);
        } else if (item.getRelation_type() == 0) {  //  未关注状态
            holder.actionView.setGravity(Gravity.CENTER);
            holder.actionView.setText("+ 关注");
            holder.actionView.setTextColor(context.getResources().getColor(com.kwad.sdk.R.color.white));
            holder.actionView.setBackgroundResource(R.drawable.bg_red);
            holder.actionView.setCompoundDrawables(null, null, null, null);
        } else if (item.getRelation_type() == -1) {  //未注册状态
            holder.actionView.setGravity(Gravity.CENTER_VERTICAL);
            holder.actionView.setText("邀请");
            holder.actionView.setTextColor(context.getResources().getColor(com.kwad.sdk.R.color.white));
            holder.actionView.setBackgroundResource(R.drawable.bg_blue);
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_invite);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size here. With empty bounds the icon would have no size to draw in.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置边界
            holder.actionView.setCompoundDrawables(drawable, null, null, null);//画在左边
        }
    }


    @Override
    public HeaderHolder createHeader(ViewGroup parent) {
        return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mail_list_header, parent, false));
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == contactViewType) {
            return new ContactHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.content_mail_list_item, parent, false), contactViewType);
        } else if (viewType == headViewType) {
            return new ContactHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.top_mail_list_head, parent, false), headViewType);
        } else if (viewType == footViewType) {
            return new ContactHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.top_mail_list_foot, parent, false), footViewType);
        }
        return null;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
