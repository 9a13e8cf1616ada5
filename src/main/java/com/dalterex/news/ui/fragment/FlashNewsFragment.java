/*
 * Builds the channel tabs of a flash-news pager from the focus-scope live channels. Hidden
 * channels are skipped, and in private mode only channels named 所有 or 全部 are kept. The
 * createTabItems and bindTabData overrides set up tabItemListener and refill the shared tabItems
 * map. The search button opens search, and the message button opens messages, or login when no
 * user is logged in. A NoticeRemindPresenter reloads reminders on each resume and when the RxBus
 * "click_other_tab" key carries "flash".
 */
package com.dalterex.news.ui.fragment;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.dalterex.news.common.bean.LiveChannel;
import com.dalterex.news.common.tool.util.LiveChannelFilterHelper;
import com.dalterex.news.ui.activity.LoginActivity;
import com.dalterex.news.ui.activity.MessageActivity;
import com.dalterex.news.ui.activity.SearchNewActivity;
import com.dalterex.news.ui.fragment.tabitemhelper.FlashTabItemHelper;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItemPagerFragment;
import com.luck.picture.lib.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import bus.RxBus;
import app.presenter.NoticeRemindPresenter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import app.upload.UserManager;

import com.dalterex.news.app.view.FloatingViewCallback;

public class FlashNewsFragment extends TabItemPagerFragment implements FloatingViewCallback {

    private Observable<String> clickOtherTabObservable;
    private NoticeRemindPresenter flashPresenter;
    private ImageView floatingView;

    private void subscribeOtherTabClick() {
        // Kept in a field so onDestroy can unregister this same Observable.
        clickOtherTabObservable = RxBus.getInstance().register("click_other_tab", String.class);
        clickOtherTabObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // On this shared key, only the payload "flash" triggers a reload here; any other
                // string is ignored.
                if (s.equals("flash")) {
                    //点击了快讯
                    flashPresenter.loadNoticeRemind();
                }
            }
        });
    }

    @Override
    protected void createTabItems() {
        // An existing helper is cleared and reused instead of being replaced.
        if (tabItemListener == null) {
            tabItemListener = new FlashTabItemHelper();
        } else {
            tabItemListener.clear();
        }
    }

    /**
     * synchronized keeps the shared tabItems map from being used while it is cleared and refilled.
     */
    private synchronized void buildTabItems() {
        if (tabItems == null) {
            tabItems = new SparseArray<>();
        } else {
            tabItems.clear();
        }
        List<LiveChannel> channels = LiveChannelFilterHelper.getFocusScopeChannels();
        boolean isPrivate = UserManager.getInstance().isPrivateMode();
        // position is the dense key in tabItems, while i is the index in the unfiltered list. With
        // channels [A visible, B hidden, C visible] outside private mode, key 0 holds A with
        // position 0 and key 1 holds C with position 2.
        int position = 0;
        for (int i = 0; i < channels.size(); i++) {
            LiveChannel channel = channels.get(i);
            if (channel.getVisible() == 0){
                //不可见的频道不显示
                continue;
            }
            // Outside private mode every visible channel gets a tab; in private mode only visible
            // channels named exactly 所有 or 全部 do.
            if (!isPrivate || channel.getName().equals("所有") || channel.getName().equals("全部")){
                TabItem item = new TabItem();
                item.setmPositon(i);
                item.setmTabTitle(channel.getName());
                item.setmTabChannelId(channel.getId());
                tabItems.put(position, item);
                position ++;
            }
        }
    }

    @Override
    protected void bindTabData() {
        // Each bind rebuilds the tabs from scratch, so the next bind picks up changes to channel
        // visibility or private mode.
        buildTabItems();
    }

    @Override
    public void setFloatingViewVisible(boolean subscribeId, boolean flag) {
        // flag is applied only when subscribeId is true; otherwise the floating view keeps its
        // visibility.
        if (subscribeId) {
            floatingView.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    protected void initViews4() {
        super.initViews4();
        subscribeOtherTabClick();
        findViewById(R.id.title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityRef.get().GOTO(SearchNewActivity.class);
                // Tracked under the pg_news page tag, the same tag given to the presenter below.
                trackEvent("pg_news", "click", "click_search", null);
            }
        });

        findViewById(R.id.message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.getInstance().isLogin()){
                    //未登录
                    activityRef.get().GOTO(LoginActivity.class);
                }else{
                    activityRef.get().GOTO(MessageActivity.class);
                }

            }
        });

        // Created last; onResume and the bus callback both call it, so they rely on this having
        // run.
        flashPresenter = new NoticeRemindPresenter(getContext(), this, "pg_news");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bus registration made in subscribeOtherTabClick.
        RxBus.getInstance().unregister("click_other_tab", clickOtherTabObservable);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("快讯");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("快讯");
        flashPresenter.loadNoticeRemind();
    }

    @Override
    protected void onViewsReady() {
        // Calls the base class first, then binds the floating view used by setFloatingViewVisible.
        super.onViewsReady();
        floatingView = (ImageView) findViewById(R.id.floating_view);
    }
}
