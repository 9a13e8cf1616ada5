/*
 * Binds contact-book friends to rows that show a head image, user and contact names, and one
 * action button. The owner appends friends through addItem. getView then picks each row's button
 * text, icon and action tag list from the friend's type. Button taps go to the delegate with the
 * tapped view, so the delegate reads that view's tag to learn the action, the phone or friend id,
 * and the row position.
 */
package com.dalterex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterex.model.FriendBean;
import com.dalterex.news.R;
import com.dalterex.ui.RoundImageView;
import com.dalterex.utils.StringTool;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ContactAdapter extends BaseAdapter {

    /**
     * Starts empty and only grows through addItem; getCount and getView read it by position.
     */
    private ArrayList<FriendBean> friendList = new ArrayList<FriendBean>();
    private ContactDelegate mContactDelegate;
    private Context mContext;


    public ContactAdapter(Context context, ContactDelegate contactDelegate) {
        mContext = context;
        this.mContactDelegate = contactDelegate;
    }

    @Override
    public int getCount() {
        return friendList.size();
    }

    @Override
    public FriendBean getItem(int i) {
        return friendList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0; nothing here maps ids back to friends.
        return 0;
    }


    //添加子项
    public void addItem(ArrayList<FriendBean> followFriedBean) {
        // Appends without notifying observers, so the caller must call notifyDataSetChanged for
        // new rows to appear.
        friendList.addAll(followFriedBean);
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        if (view == null) {
            final ViewHolder holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.address_book_item, null);
            holder.userImage = (RoundImageView) view.findViewById(R.id.user_image);
            holder.userName = (TextView) view.findViewById(R.id.user_name);
            holder.contactName = (TextView) view.findViewById(R.id.contact_name);
            holder.fousImage = (ImageView) view.findViewById(R.id.fous_image);
            holder.rightButton = (TextView) view.findViewById(R.id.right_button);
            // The listener is set only when a row is first inflated. It still works for recycled
            // rows because it forwards the clicked view, whose tag is refreshed on every bind.
            holder.rightButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    mContactDelegate.rightButonOnclik(view);
                }
            });
            view.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        FriendBean friendBean = friendList.get(i);
        // Action tag read by the delegate. Type 0 gives [INVITATION, phone]. Types 1 and 2 give
        // [CABCEK_ATTENTION or ATTENTION, friend id, position]. For example, a type 2 friend with
        // id 7 at position 4 yields [10001, 7, 4]. Any other type leaves the list empty and keeps
        // the recycled row's texts.
        ArrayList list = new ArrayList();
        if (friendBean.getType() == 0) {
            holder.userName.setText("未注册用户");
            holder.rightButton.setText("邀    请");
            holder.fousImage.setImageResource(R.drawable.sixin);
            holder.contactName.setText(friendBean.getPhoneName());
            list.add(ContactDelegate.INVITATION);
            list.add(friendBean.getPhone());
        } else if (friendBean.getType() == 1) {
            holder.fousImage.setImageResource(R.drawable.yiguanzhu);
            holder.userName.setText(friendBean.getFriendName());
            holder.rightButton.setText("已关注");
            holder.contactName.setText(friendBean.getPhoneName());
            list.add(ContactDelegate.CABCEK_ATTENTION);
            list.add(friendBean.getFreiendId());
            list.add(i);
        } else if (friendBean.getType() == 2) {
            holder.userName.setText(friendBean.getFriendName());
            holder.rightButton.setText("加关注");
            holder.fousImage.setImageResource(R.drawable.jiaguanzhu);
            holder.contactName.setText(friendBean.getPhoneName());
            list.add(ContactDelegate.ATTENTION);
            list.add(friendBean.getFreiendId());
            list.add(i);
        }
        // A non-empty URL goes through the shared image loader. Otherwise the default head
        // drawable is set directly, which also replaces an image left by a recycled row.
        if (StringTool.isNotEmpty(friendBean.getFriendHeadImgUrl())) {
            ImageLoader.getInstance().displayImage(friendBean.getFriendHeadImgUrl(), holder.userImage);
        } else {
            holder.userImage.setImageResource(R.drawable.user_comment_image);
        }
        holder.rightButton.setTag(list);
        return view;
    }

    public class ViewHolder {
        public RoundImageView userImage;
        public TextView userName;
        public TextView contactName;
        public ImageView fousImage;
        public TextView rightButton;
    }

    /**
     * The keys placed first in the button tag list tell rightButonOnclik which action the row asks
     * for.
     */
    public interface ContactDelegate {
        //加关注
        static final int ATTENTION = 10001;
        //通讯录的邀请的key
        static final int INVITATION = 10000;
        //取消关注的key
        static final int CABCEK_ATTENTION = 10002;

        void rightButonOnclik(View view);
    }

}
