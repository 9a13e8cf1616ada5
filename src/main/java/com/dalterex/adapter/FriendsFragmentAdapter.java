/*
 * Lists users with a head image, a name and a follow button. addItem or setFollowFriendList fill
 * the list. getView tags the button and the head image with [action key, user id, position], and
 * both clicks go to the delegate's button_onClick, which reads the tapped view's tag. A button tap
 * also flips the bean's follow flag, so the next bind shows the other state.
 */
package com.dalterex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterex.model.FollowFriendBean;
import com.dalterex.news.R;
import com.dalterex.ui.RoundImageView;
import com.dalterex.utils.StringTool;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;

public class FriendsFragmentAdapter extends BaseAdapter {

    private ArrayList<FollowFriendBean> followFriendList = new ArrayList<FollowFriendBean>();
    private FriendsAdapterDelegate mFriendsAdapterDelegate;
    private Context mContext;

    public FriendsFragmentAdapter(Context context, FriendsAdapterDelegate friendsAdapterDelegate) {
        mContext = context;
        this.mFriendsAdapterDelegate = friendsAdapterDelegate;
    }


    //添加子项
    public void addItem(ArrayList<FollowFriendBean> followFriedBean, int dateType) {
        // dateType 0 prepends and any value other than 0 or 1 appends. dateType 1 adopts the given
        // list object itself, so later changes the caller makes to it show up here. None of these
        // notify observers.
        if (dateType == 0) {
            this.followFriendList.addAll(0, followFriedBean);
        } else if(dateType == 1){
            this.followFriendList = followFriedBean;
        }else{
            this.followFriendList.addAll(followFriedBean);
        }
    }


    @Override
    public int getCount() {
        return followFriendList.size();
    }

    @Override
    public FollowFriendBean getItem(int i) {
        return followFriendList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public void setFollowFriendList(ArrayList<FollowFriendBean> followFried) {
        // Keeps the caller's list by reference instead of copying it.
        this.followFriendList = followFried;
    }

    @Override
    public View getView(int i, View view, final ViewGroup viewGroup) {
        ViewHolder holder;
        boolean isFriend;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.friends_fragment_adp_item, null);
            holder.userImage = (RoundImageView) view.findViewById(R.id.user_image);
            holder.userName = (TextView) view.findViewById(R.id.title);
            holder.fousImage = (ImageView) view.findViewById(R.id.fous_image);
            holder.rightButton = (TextView) view.findViewById(R.id.right_button);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final FollowFriendBean followFriendBean = followFriendList.get(i);
        holder.userName.setText(followFriendBean.getUserName());
        // The button tag is [key, user id, position]. A followed user gets CANCEL_ATTENTION and an
        // unfollowed one gets ADD_ATTENTION.
        ArrayList<Serializable> list = new ArrayList<Serializable>();
        if (followFriendBean.isFollow()) {
            holder.rightButton.setText("已关注");
            holder.fousImage.setImageResource(R.drawable.yiguanzhu);
            list.add(FriendsAdapterDelegate.CANCEL_ATTENTION);
            // isFriend holds the follow state the bean takes once the button is tapped, the
            // opposite of its current state.
            isFriend = false;
        } else {
            holder.rightButton.setText("加关注");
            holder.fousImage.setImageResource(R.drawable.jiaguanzhu);
            list.add(FriendsAdapterDelegate.ADD_ATTENTION);
            isFriend = true;
        }
        list.add(followFriendBean.getUserId());
        list.add(i);

        holder.rightButton.setTag(list);
        // Shallow copy with the first key swapped, so the button's own tag stays unchanged. For a
        // followed user with id 42 at position 3, the button tag is [0, 42, 3] and the head tag is
        // [2, 42, 3].
        ArrayList headImage = (ArrayList) list.clone();
        headImage.remove(0);
        headImage.add(0, FriendsAdapterDelegate.PERSONAL_HOME_PAGE);
        holder.userImage.setTag(headImage);

        // Listeners are reset on every bind so they close over the current bean.
        holder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFriendsAdapterDelegate.button_onClick(view);
            }
        });
        if (StringTool.isNotEmpty(followFriendBean.getHeadImgUrl())) {
            ImageLoader.getInstance().displayImage(followFriendBean.getHeadImgUrl(), holder.userImage);
        } else {
            holder.userImage.setImageResource(R.drawable.user_comment_image);
        }
        final boolean finalIsFriend = isFriend;
        holder.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFriendsAdapterDelegate.button_onClick(view);
                // Runs after the delegate has handled the tap. The text and icon only change when
                // getView runs again for this row.
                followFriendBean.setFollow(finalIsFriend);
            }
        });
        return view;
    }

    public class ViewHolder {
        public RoundImageView userImage;
        public TextView userName;
        public ImageView fousImage;
        public TextView rightButton;
    }

    public interface FriendsAdapterDelegate {
        //加关注的key
        static final int ADD_ATTENTION = 1;
        //取消关注的key
        static final int CANCEL_ATTENTION = 0;
        //跳转用户个人主页的key
        static final int PERSONAL_HOME_PAGE = 2;

        void button_onClick(View view);
    }

}
