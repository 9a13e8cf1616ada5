/*
 * Lets the user move news channels between their own draggable grid and a grid of other channels,
 * animating each move, and saves the result when the screen closes. Both lists start as copies of
 * GlobalData's lists. A tap snapshots the cell into an ImageView and adds the channel to the
 * target adapter. After 50 ms the snapshot slides from the tapped cell to the target grid's last
 * visible cell, and the source adapter drops the item when the animation ends. isMove blocks other
 * taps for that whole span. finish() saves order and active state through ChannelDao and the
 * presenter, then updates GlobalData and posts ChannelEvent.SUCCESS if the user list changed.
 */
package com.dalterex.activity;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalterex.GlobalData;
import com.dalterex.adapter.DragAdapter;
import com.dalterex.adapter.OtherAdapter;
import com.dalterex.db.ChannelDao;
import com.dalterex.model.ChannelBean;
import com.dalterex.news.R;
import com.dalterex.presenter.ChannelPresenter;
import com.dalterex.utils.ChannelEvent;
import com.dalterex.widget.DragGrid;
import com.dalterex.widget.OtherGridView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 频道管理类
 */
public class ChannelActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {

    /**
     * 用户栏目的GRIDVIEW
     */
    private DragGrid mMyGridView;
    /**
     * 其它栏目的GRIDVIEW
     */
    private OtherGridView mOtherGridView;
    /**
     * 用户栏目对应的适配器，可以拖动
     */
    private DragAdapter mMyAdapter;
    /**
     * 其它栏目对应的适配器
     */
    private OtherAdapter mOtherAdapter;
    /**
     * Disabled at the start of finish(), before the save runs.
     */
    private Button mBackButton;
    /**
     * 其它栏目列表
     */
    private ArrayList<ChannelBean> mOtherChannelList = new ArrayList<>();
    /**
     * 用户栏目列表
     */
    private ArrayList<ChannelBean> mMyChannelList = new ArrayList<>();

    private ChannelPresenter mPresenter;

    private boolean isMove = false;//记录移动是否开启 防止多次移动

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);
        setTitleBar(this, "", null,null);
        mTitleView.setBackgroundResource(R.drawable.pdgl);
        mPresenter = new ChannelPresenter(this);
        // ArrayList.clone() is shallow: the lists are new, but the ChannelBean objects are still
        // shared with GlobalData, so setOrderId and setSelected in saveChannel change those shared
        // objects.
        mMyChannelList = (ArrayList<ChannelBean>) GlobalData.getInstance().getMyChannelList().clone();
        mOtherChannelList = (ArrayList<ChannelBean>) GlobalData.getInstance().getOtherChannelList().clone();
        mMyGridView = (DragGrid) findViewById(R.id.my_grid_view);
        mMyAdapter = new DragAdapter(this, mMyChannelList);
        mMyGridView.setAdapter(mMyAdapter);
        mOtherGridView = (OtherGridView) findViewById(R.id.other_grid_view);
        mOtherAdapter = new OtherAdapter(this, mOtherChannelList);
        mOtherGridView.setAdapter(mOtherAdapter);
        // 设置GRIDVIEW的ITEM的点击监听
        mOtherGridView.setOnItemClickListener(this);
        // Both grids share this listener; onItemClick tells them apart by the parent's id.
        mMyGridView.setOnItemClickListener(this);
        mBackButton = (Button)findViewById(R.id.left_button);
    }

    /**
     * 点击ITEM移动动画
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            final int position, long id) {
        // isMove is set when a move is accepted and cleared only in onAnimationEnd or in the catch
        // of the delayed step.
        if (isMove)
            return;
        switch (parent.getId()) {
            case R.id.my_grid_view: // position为 0，1 的不可以进行任何操作
                if (position != 0 && position != 1) {
                    // The snapshot is taken before the item leaves either adapter, so the floating
                    // image shows the cell that was tapped.
                    ImageView moveImageView = getView(view);
                    if (moveImageView != null) {
                        TextView newTextView = (TextView) view.findViewById(R.id.text_item);
                        final int[] startLocation = new int[2];
                        // Start coordinates come from the cell's text view, in window coordinates.
                        newTextView.getLocationInWindow(startLocation);
                        final ChannelBean channel = ((DragAdapter) parent.getAdapter()).getItem(position);//获取点击的频道内容
                        mOtherAdapter.setVisible(false);
                        //添加到最后一个
                        mOtherAdapter.addItem(channel);
                        isMove = true;
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    int[] endLocation = new int[2];
                                    //获取终点的坐标
                                    mOtherGridView.getChildAt(mOtherGridView.getLastVisiblePosition()).getLocationInWindow(endLocation);
                                    MoveAnim(moveImageView, startLocation, endLocation, channel, mMyGridView);
                                    // setRemove gets the tapped position now; remove() is called
                                    // on the same adapter when the animation ends.
                                    mMyAdapter.setRemove(position);
                                } catch (Exception localException) {
                                    // Any exception in the delayed step, such as a missing child
                                    // at that index, ends the move here so taps are accepted
                                    // again.
                                    isMove = false;
                                }
                            }
                        }, 50L);
                    }
                }
                break;
            case R.id.other_grid_view://移动到我的频道
                // This grid has no fixed positions; any cell can move into the user's channels.
                ImageView moveImageView = getView(view);
                if (moveImageView != null) {
                    TextView newTextView = (TextView) view.findViewById(R.id.text_item);
                    final int[] startLocation = new int[2];
                    newTextView.getLocationInWindow(startLocation);
                    final ChannelBean channel = ((OtherAdapter) parent.getAdapter()).getItem(position);
                    mMyAdapter.setVisible(false);
                    //添加到最后一个
                    mMyAdapter.addItem(channel);
                    isMove = true;
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            try {
                                int[] endLocation = new int[2];
                                //获取终点的坐标
                                mMyGridView.getChildAt(mMyGridView.getLastVisiblePosition()).getLocationInWindow(endLocation);
                                MoveAnim(moveImageView, startLocation, endLocation, channel, mOtherGridView);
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

    /**
     * 点击ITEM移动动画
     */
    private void MoveAnim(View moveView, int[] startLocation, int[] endLocation, final ChannelBean moveChannel,
                          final GridView clickGridView) {
        int[] initLocation = new int[2];
        //获取传递过来的VIEW的坐标
        moveView.getLocationInWindow(initLocation);
        //得到要移动的VIEW,并放入对应的容器中
        final ViewGroup moveViewGroup = getMoveViewGroup();
        // The snapshot is placed in a fresh full-window overlay at initLocation via margins. The
        // TranslateAnimation values are offsets from that laid-out position. For example, start
        // (40, 300) and end (40, 900) shift it 600 px down over 300 ms.
        final View mMoveView = getMoveView(moveViewGroup, moveView, initLocation);
        //创建移动动画
        TranslateAnimation moveAnimation = new TranslateAnimation(
                startLocation[0], endLocation[0], startLocation[1],
                endLocation[1]);
        moveAnimation.setDuration(300L);//动画时间
        //动画配置
        AnimationSet moveAnimationSet = new AnimationSet(true);
        moveAnimationSet.setFillAfter(false);//动画效果执行完毕后，View对象不保留在终止的位置
        moveAnimationSet.addAnimation(moveAnimation);
        mMoveView.startAnimation(moveAnimationSet);
        moveAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The flag is already set when the tap is handled, so a tap during the 50 ms
                // delay is ignored.
                isMove = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                moveViewGroup.removeView(mMoveView);
                // 判断点击的是DragGrid还是OtherGridView
                if (clickGridView instanceof DragGrid) {
                    mOtherAdapter.setVisible(true);
                    mOtherAdapter.notifyDataSetChanged();
                    mMyAdapter.remove();
                } else {
                    mMyAdapter.setVisible(true);
                    mMyAdapter.notifyDataSetChanged();
                    mOtherAdapter.remove();
                }
                // Cleared only after both adapters are updated, so the next tap sees a settled
                // state.
                isMove = false;
            }
        });
    }


    /**
     * 获取移动的VIEW，放入对应ViewGroup布局容器
     */
    private View getMoveView(ViewGroup viewGroup, View view, int[] initLocation) {
        int x = initLocation[0];
        int y = initLocation[1];
        // The view goes into the full-window LinearLayout with WRAP_CONTENT size, and its left and
        // top margins equal the window coordinates passed in.
        viewGroup.addView(view);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.leftMargin = x;
        mLayoutParams.topMargin = y;
        view.setLayoutParams(mLayoutParams);
        return view;
    }

    /**
     * 创建移动的ITEM对应的ViewGroup布局容器
     */
    private ViewGroup getMoveViewGroup() {
        // A new MATCH_PARENT LinearLayout is added to the decor view for each move, so the
        // snapshot is drawn above the whole activity.
        ViewGroup moveViewGroup = (ViewGroup) getWindow().getDecorView();
        LinearLayout moveLinearLayout = new LinearLayout(this);
        moveLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        moveViewGroup.addView(moveLinearLayout);
        return moveLinearLayout;
    }

    /**
     * 获取点击的Item的对应View，
     */
    private ImageView getView(View view) {
        // Destroying the old cache first makes the snapshot show the cell's current state.
        // createBitmap copies the cache, so the image stays valid after the drawing cache is
        // disabled.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap cache = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        ImageView iv = new ImageView(this);
        iv.setImageBitmap(cache);
        return iv;
    }

    /**
     * 保存用户频道并提交更改
     */
    private void saveChannel() {
        List<ChannelBean> myChannelList = mMyAdapter.getChannelList();
        List<ChannelBean> otherChannelList = mOtherAdapter.getChannelList();
        // When channel 0 is the only user channel left, every other channel gets its default order
        // and selection back. Channels with defaultSelected 1 join the user list after channel 0.
        // For example, others A(1), B(0), C(1) become user [0, A, C] and other [B].
        if (myChannelList.size() == 1 && myChannelList.get(0).getChannelId() == 0) { //我的频道只剩频道0时，采用默认的频道设置
            List<ChannelBean> myNewChannelList = new ArrayList<>();
            List<ChannelBean> otherNewsChannelList = new ArrayList<>();
            myNewChannelList.add(myChannelList.get(0)); //保留我的频道中的第一个频道
            for (int i = 0; i < otherChannelList.size(); i++) {
                ChannelBean channelBean = otherChannelList.get(i);
                channelBean.setOrderId(channelBean.getOrderDefaultId());
                channelBean.setSelected(channelBean.getDefaultSelected());
                if (channelBean.getDefaultSelected() == 1) {
                    myNewChannelList.add(otherChannelList.get(i)); //此时我的频道将包括默认关注的频道
                } else {
                    otherNewsChannelList.add(otherChannelList.get(i)); //此时其他频道不包括默认关注的频道
                }
            }
            myChannelList = myNewChannelList;
            otherChannelList = otherNewsChannelList;
        }
        ChannelDao dao = ChannelDao.getInstance(ChannelActivity.this);
        // channel_order is the list index and is_active is 1 for user channels and 0 for the rest,
        // matched by channel_id. For example, user list [5, 2, 9] stores channel 2 with order 1.
        for(int i = 0; i < myChannelList.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("channel_order", i);
            values.put("is_active", 1);
            dao.update(values, " channel_id=? ", new String[]{"" + myChannelList.get(i).getChannelId()});
        }
        for(int i = 0; i < otherChannelList.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("channel_order", i);
            values.put("is_active", 0);
            dao.update(values, " channel_id=? ", new String[]{"" + otherChannelList.get(i).getChannelId()});
        }
        // Handing the final lists to the adapters lets finish() compare and publish exactly what
        // was saved, including the reset defaults.
        mMyAdapter.setChannelList(myChannelList);
        mOtherAdapter.setChannelList(otherChannelList);
        Iterator<ChannelBean> iterator = myChannelList.iterator();
        while (iterator.hasNext()) {
            Log.e("ChannelList", iterator.next().getName());
        }
        iterator = otherChannelList.iterator();
        while (iterator.hasNext()) {
            Log.e("otherChannel", iterator.next().getName());
        }
        //提交更改
        mPresenter.postNewsChannel(myChannelList, otherChannelList);
    }

    @Override
    public void finish() {
        mBackButton.setClickable(false);
        // Saving runs before the comparison, so in the reset case the defaults list is what gets
        // compared.
        saveChannel();
        // List.equals compares element by element in order, so a reorder counts as a change. Only
        // the user list is compared; a change to the other list alone does not update GlobalData.
        if(!mMyAdapter.getChannelList().equals(GlobalData.getInstance().getMyChannelList())) { //频道排序与原来的排序不同，更新数据
            // These casts require getChannelList to return ArrayList instances.
            GlobalData.getInstance().setMyChannelList((ArrayList<ChannelBean>) mMyAdapter.getChannelList());
            GlobalData.getInstance().setOtherChannelList((ArrayList<ChannelBean>) mOtherAdapter.getChannelList());
            EventBus.getDefault().post(new ChannelEvent(ChannelEvent.SUCCESS));
        }
        super.finish();
    }

    @Override
    public void clickFinish(View v) {
        // The title-bar back action goes through finish(), so leaving by either path saves the
        // channels.
        finish();
    }


}
