/*
 * Shows a bottom-sheet dialog where the user moves news channels between a draggable "my channels"
 * grid and an "other channels" grid, then posts the new arrangement. Building the views creates a
 * ChannelPresenter and starts the load. onLoadNewsChannelResult then fills both lists, adds a
 * fixed recommend entry plus calendar and city entries read from shared preferences, and snapshots
 * the chosen list. A tap appends the channel, hidden, to the other adapter and animates a bitmap
 * copy of the cell there; isMove blocks taps until the animation ends. Closing compares against
 * the snapshot and, when online, posts the new order; on success the order is cached with Hawk and
 * an RxBus event is posted.
 */
package com.dalterex.news.common.widgets;

import com.dalterex.news.app.view.ChannelView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalterex.news.R;
import com.dalterex.news.common.bean.HeadChannel;
import com.dalterex.news.common.bean.LiveChannel;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.common.widgets.draggrid.DragAdapter;
import com.dalterex.news.common.widgets.draggrid.DragGrid;
import com.dalterex.news.common.widgets.draggrid.OtherAdapter;
import com.dalterex.news.common.widgets.draggrid.OtherGridView;
import com.library.base.BaseHttpData;
import com.library.thrift.api.service.thrift.gen.FeNewsChannel;
import com.library.thrift.api.service.thrift.gen.FeStatus;
import com.orhanobut.hawk.Hawk;

import request.ChannelRequest;

import util.ListUtil;
import util.NetworkUtil;

import bus.RxBus;

import toast.ToastUtil;

import app.presenter.ChannelPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class ManagerChannelDialog extends Dialog implements ChannelView, View.OnClickListener, AdapterView.OnItemClickListener {
    public AgreeListener mAgreeListener;
    /**
     * Kept only for the network check in onClick.
     */
    private Context mContext;
    /**
     * 是否在移动，由于这里的动画需要一点时间，
     * 所以设置一个标志,
     * 让某个View在动画结束后再进行操作
     */
    private boolean isMove = false;
    /**
     * 其它栏目的GridView
     */
    private OtherGridView mOtherGridView;
    /**
     * 用户栏目的GridView
     */
    private DragGrid mMyGridView;
    /**
     * 其它栏目对应的数据源
     */
    private ArrayList<HeadChannel> mOtherChannelList = new ArrayList<>();
    /**
     * 用户栏目对应的数据源
     */
    private ArrayList<HeadChannel> mMyChannelList = new ArrayList<>();
    /**
     * 用于备份满足要求的频道
     */
    private ArrayList<HeadChannel> mMyChannelListBackUp = new ArrayList<>();
    /**
     * 准备存进sp的频道列表
     */
    private ArrayList<HeadChannel> mStorgeChannelList = new ArrayList<>();
    /**
     * 数据适配器
     */
    private OtherAdapter mOtherAdapter;
    /**
     * 用户栏目对应的适配器，可以拖动
     */
    private DragAdapter mMyAdapter;
    /**
     * Set by saveChannel to the last channel with an id above 100000000 found while scanning the
     * chosen list and then the other list, so a match in the other list wins. It stays null if
     * none is found, and is written to shared preferences in onPostChanneLSuccess.
     */
    private HeadChannel cityChannel;
    /**
     * Set the same way as cityChannel, for the channel with id 10030300, and saved alongside it
     * after a successful post.
     */
    private HeadChannel calendarChannel;
    /**
     * Created first in setCustomView, because both the load and the later post go through it and
     * report back to this dialog's ChannelView callbacks.
     */
    private ChannelPresenter mPresenter;

    /**
     * The views are built and the channel load is started here, so the load callbacks can arrive
     * any time after construction.
     */
    public ManagerChannelDialog(Context context) {
        super(context, R.style.bottom_sheet_dialog);
        this.mContext = context;
        setCustomView();
    }

    /**
     * 点击ITEM移动动画
     */
    private void MoveAnim(View moveView, int[] startLocation, int[] endLocation, final GridView clickGridView) {
        // Runs a 300 ms slide of a floating copy from startLocation to endLocation. When it
        // finishes, the hidden target cell is revealed and the source cell is dropped;
        // clickGridView is the grid that was tapped, and it decides which adapter does which.
        // initLocation is read here and becomes the copy's left and top margins inside the
        // overlay, while the visible motion comes from the translation values.
        int[] initLocation = new int[2];
        // 获取传递过来的VIEW的坐标
        moveView.getLocationInWindow(initLocation);
        // 得到要移动的VIEW,并放入对应的容器中
        final ViewGroup moveViewGroup = getMoveViewGroup();
        // getMoveView attaches moveView to the overlay layout, so moveView must not already have a
        // parent; getView supplies a new ImageView for this.
        final View mMoveView = getMoveView(moveViewGroup, moveView, initLocation);
        // 创建移动动画
        TranslateAnimation moveAnimation = new TranslateAnimation(
                startLocation[0], endLocation[0], startLocation[1],
                endLocation[1]);
        moveAnimation.setDuration(300L);// 动画时间
        // 动画配置
        AnimationSet moveAnimationSet = new AnimationSet(true);
        moveAnimationSet.setFillAfter(false);// 动画效果执行完毕后，View对象不保留在终止的位置
        moveAnimationSet.addAnimation(moveAnimation);
        mMoveView.startAnimation(moveAnimationSet);
        moveAnimationSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // Set again here although onItemClick already raised it before posting; it is
                // cleared only in onAnimationEnd or in the runnable's catch.
                isMove = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removes the floating copy from the overlay layout once the slide is over.
                moveViewGroup.removeView(mMoveView);
                // instanceof 方法判断2边实例是不是一样，判断点击的是DragGrid还是OtherGridView
                if (clickGridView instanceof DragGrid) {
                    // The chosen grid was tapped: the channel already appended to the other
                    // adapter is made visible, and the position marked earlier with setRemove is
                    // dropped from the chosen adapter.
                    mOtherAdapter.setVisible(true);
                    mOtherAdapter.notifyDataSetChanged();
                    mMyAdapter.remove();
                } else {
                    // The other grid was tapped: the mirror case, revealing the appended cell in
                    // the chosen grid and dropping the marked one from the other adapter.
                    mMyAdapter.setVisible(true);
                    mMyAdapter.notifyDataSetChanged();
                    mOtherAdapter.remove();
                }
                // Only now does onItemClick accept the next tap.
                isMove = false;
            }
        });
    }

    /**
     * Splits the loaded channels between the two grids and fixes the head of the chosen list.
     * Example: input [A choice 1, id 105, B choice 0] gives chosen [105, A] and other [B], and the
     * recommend entry at index 1 makes it [105, recommend, A]. A stored calendar channel with
     * choice 1 and sort 5 then finds size 3 below 5, so its sort becomes 3 and it is appended;
     * with sort 2 it would be inserted at index 2. When ListUtil.isEmpty reports the list empty,
     * nothing changes and the adapters are not notified.
     */
    private void doOnLoadChannelsSuccess(List<HeadChannel> list) {
        if (ListUtil.isEmpty(list)) {
            return;
        }
        for (HeadChannel headChannel : list) {

            // The channel with id 105 is always renamed, marked chosen and moved to index 0,
            // whatever its choice value was.
            if (headChannel.getId() == 105 ) {
                headChannel.setName("引力号");
                headChannel.setChoice(1);
                mMyChannelList.add(0,headChannel);
            }else  if (headChannel.getChoice() == 1) {
                mMyChannelList.add(headChannel);
            } else {
                mOtherChannelList.add(headChannel);
            }
        }
        // With the id-105 channel at index 0, this entry sits at index 1; these are the two
        // positions onItemClick refuses to move.
        HeadChannel recommed = new HeadChannel();
        recommed.setName("推荐");
        recommed.setId(0);
        recommed.setSort(1);
        recommed.setChoice(1);
        mMyChannelList.add(1,recommed);
        // The calendar entry comes from shared preferences rather than the server list. With
        // choice 1 it goes to its stored sort index in the chosen list, becoming an append when
        // that index is past the end; any other choice sends it to the end of the other list.
        HeadChannel calendarHeadChannel = SharepreferenceUtils.getHeadCalendarChannel(getContext());
        if (calendarHeadChannel != null) {
            if (calendarHeadChannel.getChoice() == 1) {
                if (mMyChannelList.size() < calendarHeadChannel.getSort()) {
                    calendarHeadChannel.setSort(mMyChannelList.size());
                    mMyChannelList.add(calendarHeadChannel);
                }else {
                    mMyChannelList.add(calendarHeadChannel.getSort(),calendarHeadChannel);
                }
            }else {
                mOtherChannelList.add(calendarHeadChannel);
            }
        }
        // Same placement rule as the calendar entry, applied after it, so the calendar's insertion
        // can shift where the city entry lands.
        HeadChannel headCityChannel = SharepreferenceUtils.getHeadCityChannel(getContext());
        if (headCityChannel != null) {
            if (headCityChannel.getChoice() == 1) {
                if (mMyChannelList.size() < headCityChannel.getSort()) {
                    headCityChannel.setSort(mMyChannelList.size());
                    mMyChannelList.add(headCityChannel);
                }else {
                    mMyChannelList.add(headCityChannel.getSort(),headCityChannel);
                }
            }else {
                mOtherChannelList.add(headCityChannel);
            }
        }
        // ArrayList.clone is shallow, so the snapshot holds the same HeadChannel objects. onClick
        // compares by list equality, which catches changes in order and membership, while field
        // changes on those objects are seen through both lists.
        mMyChannelListBackUp = (ArrayList<HeadChannel>) mMyChannelList.clone();
        // Both adapters were built over these same list fields in setCustomView, and are told here
        // that the data has changed.
        mMyAdapter.notifyDataSetChanged();
        mOtherAdapter.notifyDataSetChanged();
    }

    /**
     * 获取移动的VIEW，放入对应ViewGroup布局容器
     */
    private View getMoveView(ViewGroup viewGroup, View view, int[] initLocation) {
        // The initial window location becomes the view's left and top margins inside the
        // full-screen overlay layout.
        int x = initLocation[0];
        int y = initLocation[1];
        viewGroup.addView(view);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParams.leftMargin = x;
        mLayoutParams.topMargin = y;
        view.setLayoutParams(mLayoutParams);
        return view;
    }

    /**
     * 创建移动的ITEM对应的ViewGroup布局容器
     */
    private ViewGroup getMoveViewGroup() {
        // window中最顶层的view
        ViewGroup moveViewGroup = (ViewGroup) getWindow().getDecorView();
        // A new full-size layout is added on top of the decor view for each move, so the moving
        // copy can be drawn above both grids.
        LinearLayout moveLinearLayout = new LinearLayout(getContext());
        moveLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        moveViewGroup.addView(moveLinearLayout);
        return moveLinearLayout;
    }

    /**
     * 获取点击的Item的对应View，
     */
    private ImageView getView(View view) {
        // Clears any old drawing cache first so the snapshot shows the cell as it is now; the
        // bitmap is built while the cache is enabled, then caching is turned off again, and the
        // picture is returned in a new, unattached ImageView.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap cache = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        ImageView iv = new ImageView(getContext());
        iv.setImageBitmap(cache);
        return iv;
    }

    /**
     * This and the other empty callbacks, along with doLoad, do nothing here; the dialog reacts
     * only to the news-channel load and to the post result.
     */
    @Override
    public void onChange(boolean isSuccess, String message) {

    }

    @Override
    public void checkApproverSwitch(boolean isOpen) {

    }

    @Override
    public void add(Subscription subscription) {

    }

    /**
     * Reached after saveChannel's post succeeds. Stores the calendar and city channels found
     * during the save, binds the push id, caches the combined chosen-then-other list under
     * "headChannels", and posts "update_news_channel" on RxBus so listeners can refresh.
     */
    @Override
    public void onPostChanneLSuccess() {
        SharepreferenceUtils.saveHeadCalendarChannel(getContext(),calendarChannel);
        SharepreferenceUtils.saveHeadCityChannel(getContext(),cityChannel);
        mPresenter.bindPushId();
        Hawk.put("headChannels",mStorgeChannelList);
        RxBus.getInstance().post("update_news_channel","update_news_channel");
        dismiss();
    }

    @Override
    public void onPostChannelFailed() {
        // On failure only a toast is shown; nothing is stored or broadcast.
        ToastUtil.show("保存失败");
    }

    @Override
    public void onLoadLiveChannelResult(boolean flag, List<LiveChannel> models, String message) {

    }

    @Override
    public void onLoadNewsChannelResult(boolean flag, List<HeadChannel> models) {
        // When the load fails the grids keep their current contents, which are empty on the first
        // load.
        if (flag) {
            doOnLoadChannelsSuccess(models);
        } else {
            ToastUtil.show("获取频道失败");
        }
    }


    @Override
    public void onPreLoad() {

    }

    public void doLoad(ChannelRequest channelRequest) {

    }

    @Override
    public void onLoading(int progress) {

    }

    @Override
    public void onLoadCompleted() {

    }

    @Override
    public void onLoadSuccess(BaseHttpData baseHttpData) {

    }

    @Override
    public void onLoadFailure(FeStatus feStatus) {

    }

    private void saveChannel() {
        // Renumbers sort from 0 within each list separately: chosen [X, Y, Z] get 0, 1, 2 and
        // other [P, Q] get 0, 1. The sort value alone therefore does not tell which list a channel
        // came from; the choice flag set by onItemClick does.
        List<HeadChannel> mManageChannel = mMyAdapter.getChannelList();
        int sort = 0;
        for (HeadChannel mHeadChannel : mManageChannel) {
            mHeadChannel.setSort(sort);
            sort++;
           // Both loops test ids the same way, and a later match replaces an earlier one.
           if(mHeadChannel.getId()>100000000){
               cityChannel = mHeadChannel;
           }else if(mHeadChannel.getId()==10030300){//日历
                calendarChannel = mHeadChannel;
           }
        }
        List<HeadChannel> mOtherChannel = mOtherAdapter.getChannelList();
        int otherSort = 0;
        for (HeadChannel mHeadChannel : mOtherChannel) {
            mHeadChannel.setSort(otherSort);
            otherSort++;
            if(mHeadChannel.getId()>100000000){
                cityChannel = mHeadChannel;
            }else if(mHeadChannel.getId()==10030300){//日历
                calendarChannel = mHeadChannel;
            }
        }
        // Chosen channels come first, then the others; this combined list is both posted and, on
        // success, cached with Hawk.
        mStorgeChannelList.addAll(mManageChannel);
        mStorgeChannelList.addAll(mOtherChannel);
        ArrayList<FeNewsChannel> feNewsChannels = new ArrayList<>(mStorgeChannelList.size());
        for (com.dalterex.news.common.bean.HeadChannel mHeadChannel : mStorgeChannelList) {
            FeNewsChannel newsChannel = new FeNewsChannel();
            newsChannel.setName(mHeadChannel.getName());
            newsChannel.setId(mHeadChannel.getId());
            newsChannel.setSort(mHeadChannel.getSort());
            newsChannel.setDefault_sort(mHeadChannel.getSort());
            // selected and default_selected both come from choice, and default_sort repeats the
            // renumbered sort.
            newsChannel.setDefault_selected(mHeadChannel.getChoice()==1);
            newsChannel.setSelected(mHeadChannel.getChoice()==1);
            feNewsChannels.add(newsChannel);
        }
        // The outcome arrives through onPostChanneLSuccess or onPostChannelFailed.
        mPresenter.postChannels(feNewsChannels);
    }

    /**
     * 设置GridView布局
     */
    private void setCustomView() {
        // Must exist before loadNewsChannels below; the presenter reports back to this dialog as
        // its view.
        mPresenter = new ChannelPresenter(getContext(),this);
        View sectionList = LayoutInflater.from(getContext()).inflate(R.layout.dialog_manager_channel, null);
        mMyGridView = (DragGrid) sectionList.findViewById(R.id.userGridView); // 用户栏目的GRIDVIEW
        // The adapter is given the list field itself, which doOnLoadChannelsSuccess fills later.
        mMyAdapter = new DragAdapter(getContext(), mMyChannelList);
        mMyGridView.setAdapter(mMyAdapter);
        mOtherGridView = (OtherGridView) sectionList.findViewById(R.id.otherGridView); // 其它栏目的GRIDVIEW
        mOtherAdapter = new OtherAdapter(getContext(), mOtherChannelList, true);
        mOtherGridView.setAdapter(mOtherAdapter);
        // Started before the click listeners are set; results are delivered through
        // onLoadNewsChannelResult.
        mPresenter.loadNewsChannels();
        sectionList.findViewById(R.id.closeImgBtn).setOnClickListener(this);
        // 设置GRIDVIEW的ITEM的点击监听
        mOtherGridView.setOnItemClickListener(this);
        mMyGridView.setOnItemClickListener(this);
        super.setContentView(sectionList);
        // Window size, gravity and animation are applied after the content view is set.
        windowDeploy(R.style.dialog_slide_anim);
    }

    /**
     * Only the close button uses this listener. The dialog is dismissed first. If the chosen
     * adapter's list no longer equals the snapshot and a network is connected, saveChannel then
     * posts it; without a connection the changes are not sent.
     */
    @Override
    public void onClick(View v) {
        ManagerChannelDialog.this.dismiss();
        if(!mMyAdapter.getChannelList().equals(mMyChannelListBackUp)){
            if (NetworkUtil.isNetworkConnected(mContext)) {
                saveChannel();
            }
        }
    }

    /**
     * GridView 的onItemClick监听事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // 如果点击的时候，之前动画还没结束，那么就让点击事件无效
        if (isMove) {
            // A tap during a running move is ignored. isMove is raised before the 50 ms delay, so
            // taps in that gap are dropped too.
            return;
        }
        switch (parent.getId()) {
            case R.id.userGridView:
                // Positions 0 and 1 hold the id-105 channel and the recommend entry placed by
                // doOnLoadChannelsSuccess, and cannot be moved out.
                if (position != 0 && position != 1) {
                    // position为 0，1的不可以进行任何操作
                    final ImageView moveImageView = getView(view);
                    if (moveImageView != null) {
                        TextView newTextView = (TextView) view.findViewById(R.id.text_item);
                        final int[] startLocation = new int[2];
                        // The start point is the window location of the cell's text view, read
                        // before the cell changes.
                        newTextView.getLocationInWindow(startLocation);
                        final HeadChannel channel = ((DragAdapter) parent.getAdapter()).getItem(position);//获取点击的频道内容
                        // The channel is appended to the other adapter hidden and marked as not
                        // chosen right away. The animation end reveals it, and saveChannel later
                        // reads choice 0 as not selected.
                        mOtherAdapter.setVisible(false);
                        //添加到最后一个
                        mOtherAdapter.addItem(channel);
                        channel.setChoice(0);
                        isMove = true;
                        // The 50 ms delay gives the other grid time to lay out the appended cell
                        // before its location is taken as the end point.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    int[] endLocation = new int[2];
                                    // 获取终点的坐标
                                    View lastChild = mOtherGridView.getChildAt(mOtherGridView.getLastVisiblePosition());
                                    // If no child is found, the end point stays at 0, 0 and the
                                    // animation still runs.
                                    if (lastChild != null) {
                                        lastChild.getLocationInWindow(endLocation);
                                    }
                                    MoveAnim(moveImageView, startLocation, endLocation, mMyGridView);
                                    // Only marks the position; MoveAnim's end handler performs the
                                    // actual removal through remove().
                                    mMyAdapter.setRemove(position);

                                } catch (Exception localException) {
                                    // Any failure in the lookup or in starting the animation
                                    // clears isMove, so the grids accept taps again.
                                    localException.printStackTrace();
                                    isMove = false;
                                }
                            }
                        }, 50L);
                    }
                }
                break;
            case R.id.otherGridView:
                // Channels in the other grid have no fixed positions, so any cell can be moved
                // into the chosen grid, where it is appended with choice 1.
                final ImageView moveImageView = getView(view);
                if (moveImageView != null) {
                    TextView newTextView = (TextView) view.findViewById(R.id.text_item);
                    final int[] startLocation = new int[2];
                    newTextView.getLocationInWindow(startLocation);
                    final HeadChannel channel = ((OtherAdapter) parent.getAdapter()).getItem(position);//获取点击的频道内容
                    mMyAdapter.setVisible(false);
                    //添加到最后一个
                    mMyAdapter.addItem(channel);
                    channel.setChoice(1);
                    isMove = true;
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            try {
                                int[] endLocation = new int[2];
                                // 获取终点的坐标
                                mMyGridView.getChildAt(mMyGridView.getLastVisiblePosition()).getLocationInWindow(endLocation);
                                MoveAnim(moveImageView, startLocation, endLocation, mOtherGridView);
                                mOtherAdapter.setRemove(position);
                            } catch (Exception localException) {
                                isMove = false;
                            }
                        }
                    }, 50L);
                }
                break;
            default:
                break;
        }
    }

    public void setAgreeListener(AgreeListener agreeListener) {
        this.mAgreeListener = agreeListener;
    }

    /**
     * Fills the screen width, sets the height to 480 dp converted to pixels, anchors the dialog to
     * the bottom and applies the slide animation style.
     */
    public void windowDeploy(int animationStyle) {
        Window window = getWindow(); // 得到对话框的窗口
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = DeviceInfoUtil.dp2px(getContext(), 480);
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
        window.setWindowAnimations(animationStyle); // 设置窗口弹出动画
    }

    public interface AgreeListener {
        public void login();

        public void clickAgreement();

        public void clickPrivacyPolicy();
    }

}
