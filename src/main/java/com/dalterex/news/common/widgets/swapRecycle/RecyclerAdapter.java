/*
 * Adapter for a message list laid out in three bands: one header row at position 0 holding a
 * friend-push toggle, then one row per TipNotice if a notification list is set, then one row per
 * private message. getItemCount, getItemViewType, getRealPosition and getNoticeRealPosition all
 * share this offset arithmetic, so changing the header count or band order means changing all four
 * together. Message rows are wrapped in a swipe menu, and notification and message rows route
 * clicks to the OnItemClickListener. Each message row's nickname and avatar are fetched
 * asynchronously from the IM SDK's profile lookup.
 */
package com.dalterex.news.common.widgets.swapRecycle;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.dalterex.IM.model.PrivateMessageBean;
import com.dalterex.news.common.tool.util.TimeUtil;
import com.dalterex.news.R;
import com.dalterex.news.common.bean.TipNotice;
import app.upload.UserManager;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter<T> extends RecyclerView.Adapter {

  /**
   * onItemClick receives an index into the message list, onItemClickNotice an index into the
   * notification list, and toggle is fired by the header switch.
   */
  public static interface OnItemClickListener<T> {

    void onItemClick(View view, RecyclerView.ViewHolder holder, T data, int pos);

    void onItemClickNotice(View view, RecyclerView.ViewHolder holder, TipNotice noticeData, int position);

    void toggle(boolean isOpen);
  }

  private List<PrivateMessageBean> mData;
  private Context mContext;
  private SwipeMenuBuilder swipeMenuBuilder;
  /**
   * View type of the single header row, which is always at position 0.
   */
  public final int TYPE_TRACE = 0;
  //二级消息通知
  public final int TYPE_NOTIFICATION = 1;
  //IM通知
  public final int TYPE_NORMAL = 2;
  /**
   * Single-element id list reused for every profile lookup; each bind clears it and adds one user
   * id.
   */
  private ArrayList<String> ids = new ArrayList<>();
  public OnItemClickListener<PrivateMessageBean> mOnItemClickListener;
  private ArrayList<TipNotice> mNotification;
  /**
   * Index i of the notification list takes images[i] and titles[i], so notifications must arrive
   * in the order praise, comment, system, new followers; both arrays have four entries.
   */
  private int[] images = new int[]{R.mipmap.praise_notification, R.mipmap.comment_notification, R.mipmap.system_notification, R.mipmap.fans_notification};
  private String[] titles = new String[]{"点赞通知", "评论通知", "系统通知", "新的粉丝"};

  /**
   * The list is kept by reference, so addItems and addToFirstItems also change the caller's list.
   */
  public RecyclerAdapter(List<PrivateMessageBean> data, Context context, SwipeMenuBuilder swipeMenuBuilder) {
    this.mData = data;
    this.mContext = context;
    this.swipeMenuBuilder = swipeMenuBuilder;
  }

  public void addItems(List<PrivateMessageBean> privateMessageBeans) {
    mData.addAll(privateMessageBeans);
    notifyDataSetChanged();
  }

  public void addToFirstItems(List<PrivateMessageBean> privateMessageBeans){
    mData.addAll(0,privateMessageBeans);
    notifyDataSetChanged();
  }


  @Override
  public int getItemCount() {
    // The extra 1 is the header; for example 5 messages and 4 notices give 10 rows.
    return mData.size() + 1 + (mNotification == null ? 0 : mNotification.size());
  }

  @Override
  public int getItemViewType(int position) {
    // With 4 notices, positions 1 to 4 are notification rows and 5 onward are message rows; with
    // no notice list, message rows start at 1.
    if (position == 0) {
      return TYPE_TRACE;
    } else {
      if (mNotification != null && position < mNotification.size() + 1) {
        return TYPE_NOTIFICATION;
      } else {
        return TYPE_NORMAL;
      }
    }
  }

  public ArrayList<TipNotice> getNotification() {
    return mNotification;
  }

  /**
   * 先判断数据集合的子项类型，来获取不同的布局
   * 
   */
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder = null;
    if (viewType == TYPE_TRACE) {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trace_friend, parent, false);
      holder = new MyViewHolder(v, viewType);
    } else if (mNotification != null && viewType == TYPE_NOTIFICATION) {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_privatecell_message, parent, false);
      holder = new MyViewHolder(v, viewType);
      setListener(parent, (MyViewHolder) holder, viewType);
    } else {
      // create() is called once per new holder, so each swipeable row gets its own menu view.
      View v = SwapWrapperUtils.wrap(parent, R.layout.item_privatecell_message, swipeMenuBuilder.create(),
          new BounceInterpolator(),
          new LinearInterpolator()
      );
      MyViewHolder personHolder = new MyViewHolder(v, viewType);
      holder = personHolder;
      setListener(parent, personHolder, viewType);
    }
    return holder;
  }

  /**
   * 先判断数据集合的子项类型，然后绑定对应的ViewHolder
   * 
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    MyViewHolder viewHolder = (MyViewHolder) holder;
    if (getItemViewType(position) == TYPE_TRACE) {
      // A switch value of 1 shows the open toggle; any other value shows the closed one.
      int switchState = UserManager.getInstance().getUserInfo().getFriend_push_switch();
      viewHolder.switchView.setBackgroundResource(switchState == 1 ? R.mipmap.open_toggle : R.mipmap.close_toggle);
      viewHolder.switchView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          mOnItemClickListener.toggle(true);
        }
      });
    } else {
      if (getItemViewType(position) == TYPE_NOTIFICATION) {
        // getNoticeRealPosition only removes the header row, so position 3 maps to notice index 2,
        // which is the system-notification icon and title.
        TipNotice tipNotice = mNotification.get(getNoticeRealPosition(position));
        ImageLoadHelper.load(mContext, viewHolder.img_icon, images[getNoticeRealPosition(position)]);
        viewHolder.tv_nickName.setText(titles[getNoticeRealPosition(position)]);
        viewHolder.tv_content.setText(tipNotice.getExpression());
        // Counts above 99 show "99+" in a wider 28x20 dp badge, counts from 1 to 99 use an 18x18
        // dp badge, and zero or less hides it; both sizes are set explicitly because holders are
        // recycled.
        if (tipNotice.getCount() > 0) {
          viewHolder.tv_dot.setVisibility(View.VISIBLE);
          RelativeLayout.LayoutParams relayoutParams = (RelativeLayout.LayoutParams) viewHolder.tv_dot.getLayoutParams();
          if (tipNotice.getCount() > 99) {
            relayoutParams.width = DeviceInfoUtil.dp2px(mContext, 28);
            relayoutParams.height = DeviceInfoUtil.dp2px(mContext, 20);
            viewHolder.tv_dot.setLayoutParams(relayoutParams);
            viewHolder.tv_dot.setText("99+");
          } else {
            relayoutParams.width = DeviceInfoUtil.dp2px(mContext, 18);
            relayoutParams.height = DeviceInfoUtil.dp2px(mContext, 18);
            viewHolder.tv_dot.setLayoutParams(relayoutParams);
            viewHolder.tv_dot.setText(tipNotice.getCount() + "");
          }
        } else {
          viewHolder.tv_dot.setVisibility(View.GONE);
        }
        // A zero create_time shows empty; otherwise the value is divided by 1000 before
        // formatting, while a message's getTime is passed unchanged.
        viewHolder.tv_time.setText(tipNotice.getCreate_time() == 0 ? "" : TimeUtil.getTimeStr(tipNotice.getCreate_time() / 1000));
      } else {
        // getRealPosition removes the header and every notification row before indexing the
        // message list.
        final PrivateMessageBean privateMessageBean = mData.get(getRealPosition(position));
        ids.clear();
        ids.add(privateMessageBean.getUserId());
        // The tag records which bean this holder shows now, and the name is blanked so a recycled
        // row does not show the previous name while the lookup runs.
        viewHolder.tv_nickName.setTag(privateMessageBean);
        viewHolder.tv_nickName.setText("");
        TIMFriendshipManager.getInstance().getUsersProfile(ids, false, new TIMValueCallBack<List<TIMUserProfile>>() {
          @Override
          public void onError(int i, String s) {

          }

          @Override
          public void onSuccess(List<TIMUserProfile> timUserProfiles) {
            // The avatar URL is saved on the bean even when the holder has since been rebound, so
            // later users of the bean still get it.
            TIMUserProfile timUserProfile = timUserProfiles.get(0);
            privateMessageBean.faceUrl = timUserProfile.getFaceUrl();
            // If the holder was rebound to another item before the lookup returned, the result is
            // dropped instead of overwriting the newer row.
            if (viewHolder.tv_nickName.getTag() != privateMessageBean) {
              return;
            }
            viewHolder.tv_nickName.setText(timUserProfile.getNickName());
            ImageLoadHelper.load(mContext, viewHolder.img_icon, timUserProfile.getFaceUrl());
          }
        });
        viewHolder.tv_time.setText(TimeUtil.getTimeStr(privateMessageBean.getTime()));
        viewHolder.tv_content.setText(privateMessageBean.getContent());
        if (privateMessageBean.getUnreadCount() > 0) {
          viewHolder.tv_dot.setVisibility(View.VISIBLE);
          RelativeLayout.LayoutParams relayoutParams = (RelativeLayout.LayoutParams) viewHolder.tv_dot.getLayoutParams();
          if (privateMessageBean.getUnreadCount() > 99) {
            relayoutParams.width = DeviceInfoUtil.dp2px(mContext, 28);
            relayoutParams.height = DeviceInfoUtil.dp2px(mContext, 20);
            viewHolder.tv_dot.setLayoutParams(relayoutParams);
            viewHolder.tv_dot.setText("99+");
          } else {
            relayoutParams.width = DeviceInfoUtil.dp2px(mContext, 18);
            relayoutParams.height = DeviceInfoUtil.dp2px(mContext, 18);
            viewHolder.tv_dot.setLayoutParams(relayoutParams);
            viewHolder.tv_dot.setText(privateMessageBean.getUnreadCount() + "");
          }
        } else {
          viewHolder.tv_dot.setVisibility(View.GONE);
        }
      }
    }
  }

  /**
   * With 2 notices, position 5 gives 5 - 1 - 2 = 2, the third message.
   */
  public int getRealPosition(int pos) {
    return pos - 1 - (mNotification == null ? 0 : mNotification.size());
  }

  public int getNoticeRealPosition(int pos) {
    return pos - 1;
  }

  protected void setListener(final ViewGroup parent, final MyViewHolder viewHolder, final int viewType) {
    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The position is read at click time, not at creation, so it stays correct after rows are
        // inserted or removed.
        int pos = viewHolder.getAdapterPosition();
        if (mOnItemClickListener != null) {
          if (viewType == TYPE_NOTIFICATION) {
            // pos - 1 is the same notice index that getNoticeRealPosition computes.
            mOnItemClickListener.onItemClickNotice(v, viewHolder, mNotification.get(pos - 1), pos - 1);
          } else {
            mOnItemClickListener.onItemClick(v, viewHolder, mData.get(getRealPosition(pos)), getRealPosition(pos));
          }
        }
      }
    });
  }

  /**
   * Only sends the removal notice; the item must already be gone from the backing list, or the row
   * count and data will disagree.
   */
  public void remove(int position) {
    notifyItemRemoved(position);
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.mOnItemClickListener = listener;
  }

  /**
   * Replaces the notification band and redraws every row; passing null removes the band, so
   * message rows start right after the header.
   */
  public void setNotification(ArrayList<TipNotice> tipNotice) {
    this.mNotification = tipNotice;
    notifyDataSetChanged();
  }
}
