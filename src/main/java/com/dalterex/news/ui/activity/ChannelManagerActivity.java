/*
 * Lets the user edit which news channels appear and in what order, using a DragGrid of selected
 * channels and an OtherGridView of unselected ones. ChannelPresenter loads the channels,
 * setupChannels splits them into the two adapter-backed lists and snapshots the selected list in
 * originalChannels. Tapping a cell moves its channel to the other grid with a floating bitmap
 * animation, and the animating flag blocks taps while one runs. Leaving with a changed selection
 * while online renumbers and posts every channel instead of closing. A successful post caches the
 * channels and broadcasts update_news_channel on RxBus.
 */
package com.dalterex.news.ui.activity;

import android.graphics.Bitmap;
import android.os.BaseBundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.HeadChannel;
import com.dalterex.news.common.bean.LiveChannel;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.common.widgets.draggrid.DragAdapter;
import com.dalterex.news.common.widgets.draggrid.DragGrid;
import com.dalterex.news.common.widgets.draggrid.OtherAdapter;
import com.dalterex.news.common.widgets.draggrid.OtherGridView;
import com.library.thrift.api.service.thrift.gen.FeNewsChannel;
import com.orhanobut.hawk.Hawk;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import app.presenter.ChannelPresenter;

import bus.RxBus;

import toast.ToastUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import com.dalterex.news.app.view.ChannelView;

import util.ListUtil;
import util.NetworkUtil;

public class ChannelManagerActivity extends NBaseActivity implements AdapterView.OnItemClickListener
        , ChannelView {
    private DragGrid dragGrid;
    private OtherGridView otherGridView;
    private DragAdapter dragAdapter;
    private OtherAdapter otherAdapter;
    /**
     * These lists are handed to the adapters in initViews, so setupChannels fills these same
     * instances and then notifies the adapters rather than swapping lists.
     */
    private ArrayList<HeadChannel> otherChannels = new ArrayList<>();

    private ArrayList<HeadChannel> selectedChannels = new ArrayList<>();
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    /**
     * 是否在移动
     */
    private boolean animating = false;
    private Observable<Boolean> channelAddObservable;
    private DragAdapter newChannelAdapter;
    private ChannelPresenter presenter;
    /**
     * Shallow copy of selectedChannels taken after loading; back handling and onPause compare the
     * adapter's current list against it to detect edits.
     */
    private ArrayList<HeadChannel> originalChannels = new ArrayList<>();
    /**
     * Set in saveChannels from the channel whose id is above 100000000, and written to preferences
     * only after a successful post.
     */
    private HeadChannel cityChannel;
    /**
     * Set in saveChannels from the channel with id 10030300, and persisted alongside cityChannel.
     */
    private HeadChannel calendarChannel;
    /**
     * Every channel, selected first and then unselected, as last built by saveChannels; this is
     * what gets cached under headChannels.
     */
    private ArrayList<HeadChannel> allChannels = new ArrayList<>();
    private int channelType = 1; // 新闻频道 或者 直播频道,默认是新闻频道

    @Override
    protected int getLayoutId() {
        return R.layout.activity_channel_manger;
    }

    /**
     * The selected list ends up as: the id-105 channel, if present, at index 0, the locally built
     * recommend channel at index 1, then the rest in loaded order. The stored calendar and city
     * channels are inserted at their saved positions. This must run after initViews, since it
     * notifies both adapters.
     */
    private void setupChannels(List<HeadChannel> channels) {
        if (ListUtil.isEmpty(channels)) return;

        for (HeadChannel channel : channels) {
            // Id 105 is forced to be selected, renamed and put at the front, whatever its loaded
            // choice.
            if (channel.getId() == 105) {
                channel.setName("引力号");
                channel.setChoice(1);
                selectedChannels.add(0, channel);
            } else if (channel.getChoice() == 1) {
                selectedChannels.add(channel);
            } else {
                otherChannels.add(channel);
            }
        }

        // 添加推荐固定频道
        HeadChannel recommendChannel = new HeadChannel();
        recommendChannel.setName("推荐");
        recommendChannel.setId(0);
        recommendChannel.setSort(1);
        recommendChannel.setChoice(1);

        // Index 1 matches the two fixed positions that onItemClick refuses to move.
        selectedChannels.add(1, recommendChannel);

        // This local hides the calendarChannel field; the field is only assigned in saveChannels.
        HeadChannel calendarChannel = SharepreferenceUtils.getHeadCalendarChannel(this);
        if (null != calendarChannel) {
            if (calendarChannel.getChoice() == 1) {  // 日历固定频道添加到已选
                // Example: with 5 selected channels and a stored sort of 8, sort becomes 5 and the
                // channel is appended; a stored sort of 3 inserts it at index 3, shifting later
                // ones down. A sort equal to the size also appends, through add(index).
                if (selectedChannels.size() < calendarChannel.getSort()) { // 如果此时获取到的平滑大于总数，则将频道添加到已选的末尾
                    calendarChannel.setSort(selectedChannels.size());
                    selectedChannels.add(calendarChannel);
                } else {
                    selectedChannels.add(calendarChannel.getSort(), calendarChannel);
                }
            } else { // 放到可选
                otherChannels.add(calendarChannel);
            }
        }

        HeadChannel cityChannel = SharepreferenceUtils.getHeadCityChannel(this);
        if (null != cityChannel) {
            if (cityChannel.getChoice() == 1) {
                if (selectedChannels.size() < cityChannel.getSort()) { // 如果此时获取到的平滑大于总数，则将频道添加到已选的末尾
                    cityChannel.setSort(selectedChannels.size());
                    selectedChannels.add(cityChannel);
                } else {
                    selectedChannels.add(cityChannel.getSort(), cityChannel);
                }
            } else { // 放到可选
                otherChannels.add(cityChannel);
            }
        }
        // Taken after all inserts, so the fixed channels count as unchanged in later comparisons.
        originalChannels = (ArrayList) selectedChannels.clone();
        dragAdapter.notifyDataSetChanged();
        otherAdapter.notifyDataSetChanged();
    }

    /**
     * Places child at the given window coordinates inside a LinearLayout layer by using them as
     * its left and top margins.
     */
    private View addViewAt(ViewGroup viewGroup, View child, int[] position) {
        final int x = position[0];
        final int y = position[1];
        viewGroup.addView(child);
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layout.leftMargin = x;
        layout.topMargin = y;
        child.setLayoutParams(layout);
        return child;
    }

    /**
     * Snapshots the view's current look into a standalone ImageView. The old cache is destroyed
     * first so the bitmap reflects the view as drawn now, and the bitmap is created before the
     * drawing cache is disabled.
     */
    private ImageView captureView(View view) {
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap cache = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        ImageView iv = new ImageView(this);
        iv.setImageBitmap(cache);
        return iv;
    }

    /**
     * Adds a full-window LinearLayout on top of the decor view so the floating image can cross
     * both grids; each call adds a new layer, and onAnimationEnd removes only the image from it.
     */
    private ViewGroup createAnimationLayer() {
        ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        animLayout.setLayoutParams(lp);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * True when the list has more than lessCount entries, or exactly lessCount with no channel of
     * id 100. Example with lessCount 3: 4 channels pass, 3 channels pass only if none has id 100,
     * and 2 fail.
     */
    private boolean hasMinChannels(List<HeadChannel> channels, int lessCount) {
        return channels.size() >= lessCount && (channels.size() != lessCount || !containsCityChannel(channels));
    }

    private boolean containsCityChannel(List<HeadChannel> channels) {
        for (HeadChannel channel : channels) if (channel.getId() == 100) return true;
        return false;
    }

    @Override
    protected void init() {
        super.init();
        initPresenter();
        // Registered here and unregistered in onDestroy with the same Observable; a true value
        // rebroadcasts update_news_channel.
        channelAddObservable = RxBus.getInstance().register("channel_add", Boolean.class);
        channelAddObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            // newChannelAdapter is never assigned in this class, so the marker is
                            // shown only when it has been set.
                            if (null != newChannelAdapter)
                                newChannelAdapter.showAddNewChannel(true);
                            RxBus.getInstance().post("update_news_channel", "update_news_channel");
                        }
                    }
                });
    }

    private void initPresenter() {
        BaseBundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // getInt yields 0 when the key is absent, and only type 1 loads channels, so other
            // types leave both grids empty.
            channelType = bundle.getInt("channelType");
        }
        if (null == presenter) {
            presenter = new ChannelPresenter(this, this);
        }
        if (channelType == 1) {
            presenter.loadNewsChannels();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        dragGrid = (DragGrid) findViewById(R.id.userGridView);
        dragAdapter = new DragAdapter(this, selectedChannels);
        dragAdapter.setFirstItemChangeAble(false);
        dragGrid.setAdapter(dragAdapter);
        //设置成编辑 模式
        dragGrid.setDragAble(false);

        otherGridView = (OtherGridView) findViewById(R.id.otherGridView);
        otherAdapter = new OtherAdapter(this, otherChannels, true);
        otherGridView.setAdapter(otherAdapter);

        headerLayout = (LinearLayout) findViewById(R.id.headerLayout);
        footerLayout = (LinearLayout) findViewById(R.id.footerLayout);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        otherGridView.setOnItemClickListener(this);
        dragGrid.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
        //如果点击的时候，之前动画还没结束，那么就让点击事件无效
        if (animating) {
            return;
        }
        switch (parent.getId()) {
            case R.id.userGridView:
                if (position != 0 && position != 1) {//必选按钮点击直接不处理，位置是固定的
                    final List<HeadChannel> channelList = dragAdapter.getChannelList();
                    // Deselecting is refused while 6 or fewer channels are selected, so at least 6
                    // remain after a removal.
                    if (null != channelList && channelList.size() <= 6) {
                        ToastUtil.show(String.format(getString(R.string.only_six_channel), 6));
                        return;
                    }

                    //移除动画效果
                    final ImageView moveImageView = captureView(view);
                    if (moveImageView != null) {
                        if (!checkChannelLimit(3)) {
                            ToastUtil.show(String.format(getString(R.string.only_six_channel), 2));
                            return;
                        }
                        //2.获得grid 里面textviw的位置
                        final TextView newTextView = (TextView) view.findViewById(R.id.text_item);
                        final int[] startLocation = new int[2];
                        newTextView.getLocationInWindow(startLocation);
                        //3.将点击的textView的值放到item中
                        final HeadChannel channel = ((DragAdapter) parent.getAdapter()).getItem(position);
                        otherAdapter.setVisible(false);
                        //增加到集合并更新
                        otherAdapter.addItem(channel);
                        // saveChannels turns choice into the default_selected and selected flags
                        // it posts.
                        channel.setChoice(0);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    final int[] endLocation = new int[2];
                                    View view = otherGridView.getChildAt(otherGridView.getLastVisiblePosition());
                                    // If the target grid has no child at that position,
                                    // endLocation stays (0,0).
                                    if (null != view)
                                        view.getLocationInWindow(endLocation);// 获取item在屏幕中的位置(x，y)
                                    animateChannelMove(moveImageView, startLocation, endLocation, dragGrid);
                                    dragAdapter.setRemove(position);
                                } catch (Exception localException) {
                                    localException.printStackTrace();
                                }
                            }
                        }, 50L);
                    }
                }
                break;
            case R.id.otherGridView:
                //移除动画效果
                final ImageView moveImageView = captureView(view);
                if (moveImageView != null) {
                    //2.获得grid 里面textviw的位置
                    final TextView newTextView = (TextView) view.findViewById(R.id.text_item);
                    final int[] startLocation = new int[2];
                    newTextView.getLocationInWindow(startLocation);
                    //3.将点击的textView的值放到item中
                    final HeadChannel channel = ((OtherAdapter) parent.getAdapter()).getItem(position);
                    dragAdapter.setVisible(false);
                    //增加到集合并更新
                    dragAdapter.addItem(channel);
                    channel.setChoice(1);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            try {
                                final int[] endLocation = new int[2];
                                View view = dragGrid.getChildAt(dragGrid.getLastVisiblePosition());
                                view.getLocationInWindow(endLocation);// 获取item在屏幕中的位置(x，y)
                                animateChannelMove(moveImageView, startLocation, endLocation, otherGridView);
                                otherAdapter.setRemove(position);
                            } catch (Exception localException) {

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
     * Always true for channel types other than 1; for news channels it applies hasMinChannels to
     * the current selection.
     */
    public boolean checkChannelLimit(int lessCount) {
        List<HeadChannel> channels = dragAdapter.getChannelList();
        return channelType != 1 || hasMinChannels(channels, lessCount);
    }

    @Override
    public void onBackPressed() {
        // A changed selection while online is saved instead of leaving. The screen is left here
        // only when nothing changed or there is no connection, and onPostChannelFailed leaves it
        // after a failed post.
        if (!dragAdapter.getChannelList().equals(originalChannels) && NetworkUtil.isConnected(this)) {
            saveChannels();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackClicked() {
        if (!dragAdapter.getChannelList().equals(originalChannels) && NetworkUtil.isConnected(this)) {
            saveChannels();
        } else {
            super.onBackClicked();
        }
    }

    @Override
    public void checkApproverSwitch(boolean checkState) {
        // do nothing
    }

    @Override
    public void onChange(boolean check, String name) {
        super.onBackClicked();
    }

    @Override
    public void onLoadLiveChannelResult(boolean isSuccess, List<LiveChannel> list, String message) {
    }

    @Override
    public void onLoadNewsChannelResult(boolean isSuccess, List<HeadChannel> channels) {
        if (isSuccess) {
            setupChannels(channels);
        } else {
            ToastUtil.show("获取频道失败");
        }
    }

    /**
     * Rejects the save when checkChannelLimit(6) fails, which is fewer than 6 selected, or exactly
     * 6 including id 100. Each list is then numbered from 0 in display order: selected [A, B, C]
     * get sorts 0, 1, 2, and unselected [D, E] get 0, 1.
     */
    private void saveChannels() {
        List<HeadChannel> selectedArray = dragAdapter.getChannelList();
        if (!checkChannelLimit(6)) {
            ToastUtil.show(String.format(getString(R.string.only_six_channel), 6));
            return;
        }

        int sort = 0;
        for (HeadChannel channel : selectedArray) {
            channel.setSort(sort++);
            // The channels with an id above 100000000 and with id 10030300 are remembered for
            // onPostChanneLSuccess, from whichever list holds them; if none is found, the field
            // keeps its previous value.
            if (channel.getId() > 100000000) {
                cityChannel = channel;
            } else if (channel.getId() == 10030300) {
                calendarChannel = channel;
            }
        }

        List<HeadChannel> unSelectedArray = otherAdapter.getChannelList();

        int sort1 = 0;
        for (HeadChannel channel : unSelectedArray) {
            channel.setSort(sort1++);
            if (channel.getId() > 100000000) {
                cityChannel = channel;
            } else if (channel.getId() == 10030300) {
                calendarChannel = channel;
            }
        }

        // allChannels is cleared first, so a second save on this screen posts and caches each
        // channel once.
        allChannels.clear();
        allChannels.addAll(selectedArray);
        allChannels.addAll(unSelectedArray);

        // Each channel is sent with its sort as both sort and default_sort and its choice as both
        // selected flags; only news channels are posted.
        ArrayList<FeNewsChannel> channels = new ArrayList<>(allChannels.size());
        for (HeadChannel channel : allChannels) {
            FeNewsChannel feNewsChannel = new FeNewsChannel();
            feNewsChannel.setName(channel.getName());
            feNewsChannel.setId(channel.getId());
            feNewsChannel.setSort(channel.getSort());
            feNewsChannel.setDefault_sort(channel.getSort());
            feNewsChannel.setDefault_selected(channel.getChoice() == 1);
            feNewsChannel.setSelected(channel.getChoice() == 1);
            channels.add(feNewsChannel);
        }

        if (channelType == 1) {
            presenter.postChannels(channels);
        }
    }


    @Override
    public void onPostChanneLSuccess() {
        if (channelType == 1) {
            SharepreferenceUtils.saveHeadCalendarChannel(this, calendarChannel);
            SharepreferenceUtils.saveHeadCityChannel(this, cityChannel);
            presenter.bindPushId();

            Hawk.put("headChannels", allChannels);
            RxBus.getInstance().post("update_news_channel", "update_news_channel");
        }
    }

    @Override
    public void onPostChannelFailed() {
        super.onBackClicked();
    }

    @Override
    public void onPause() {
        // mData gets an isEdit JSON flag from the same comparison the back handling uses, and it
        // is set before super.onPause runs; onPause and onResume also pair Umeng page tracking for
        // this page.
        if (!dragAdapter.getChannelList().equals(originalChannels))
            mData = JsonUtil.getJsonStr("isEdit", true);
        else mData = JsonUtil.getJsonStr("isEdit", false);
        super.onPause();
        MobclickAgent.onPageEnd("频道管理");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("频道管理");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister("channel_add", channelAddObservable);
    }

    private void animateChannelMove(final View animateView, int[] startLocation, final int[] endLocation, final GridView gridView) {
        // The image is a new view that is not yet laid out, so loc is normally (0,0) and it sits
        // at the layer's origin. The TranslateAnimation then carries it from startLocation to
        // endLocation in window coordinates over 300 ms, with fill-after off so it does not stay
        // at the end point.
        final int[] loc = new int[2];
        animateView.getLocationInWindow(loc);
        //动画效果需要再上面那个LinearLayout
        final ViewGroup mainLayout = createAnimationLayer();
        final View view = addViewAt(mainLayout, animateView, loc);
        Animation a = new TranslateAnimation(startLocation[0], endLocation[0], startLocation[1], endLocation[1]);
        int moveSpeed = 300;// 移动动画效果300ms
        a.setDuration(moveSpeed);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(false);
        animationSet.addAnimation(a);
        view.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mainLayout.removeView(view);
                // gridView is the source grid. A DragGrid source means the channel went to the
                // unselected grid, so that adapter is revealed and remove() runs on the selected
                // adapter; otherwise the reverse happens.
                if (gridView instanceof DragGrid) {
                    otherAdapter.setVisible(true);
                    otherAdapter.notifyDataSetChanged();
                    dragAdapter.remove();
                } else {
                    dragAdapter.setVisible(true);
                    dragAdapter.notifyDataSetChanged();
                    otherAdapter.remove();
                }
                animating = false;
            }
        });
    }
}
