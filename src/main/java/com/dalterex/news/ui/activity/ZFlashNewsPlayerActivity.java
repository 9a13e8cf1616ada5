/*
 * Reads a list of news items aloud through ZSpeechUtil. While it reads, it shows the current
 * item's text with HTML stripped, its formatted publish time, a spinning disc and a swinging
 * needle. The first item comes in the launching Intent as either FlashData or FeLiveNewsV2
 * content. The full list comes later as a QuickAdapter posted on the RxBus topic
 * "flash_speech_init", and each such post rebuilds the speech helper and starts reading at the
 * Intent's start position. ZSpeechUtil reports each item it reads to onReadChanged, which moves
 * currentIndex, enables or disables the previous and next buttons and refreshes the text; the
 * play, skip, voice and speed controls all steer the same speechUtil, currentIndex and playing
 * fields.
 */
package com.dalterex.news.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.FlashData;
import com.dalterex.news.common.tool.util.HtmlUtil;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.common.tool.util.ZSpeechUtil;
import com.dalterex.news.common.widgets.SpeedWidget;
import com.dalterex.news.common.widgets.VoiceChangeWidget;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem;
import com.library.thrift.api.service.thrift.gen.FeLiveNewsV2;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.slidehelper.SlideConfig;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import listener.OnSpeedChangeListener;
import bus.RxBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import listener.VoiceTypeChangeListener;

/**
 * Receives its own button clicks, reading progress from ZSpeechUtil, and changes from the speed
 * and voice widgets, all on this one instance and its shared playback fields.
 */
public class ZFlashNewsPlayerActivity extends NBaseActivity implements ZSpeechUtil.OnReadChangedListener, OnSpeedChangeListener, VoiceTypeChangeListener {
    /**
     * 语言设置悬浮条
     */
    private VoiceChangeWidget voiceChangeWidget;
    /**
     * 语速设置悬浮条
     */
    private SpeedWidget speedWidget;
    private TextView timeView;
    private ImageView playButton, nextButton, prevButton;
    private TextView contentView;

    /**
     * Item shown when the list holds FlashData. Only one of flashItem and liveItem is used, as
     * chosen by isFlashData.
     */
    private TabItem.ItemContent<FlashData> flashItem;
    private TabItem.ItemContent<FeLiveNewsV2> liveItem;
    /**
     * Null until the first adapter arrives on the bus. onClick calls it without a null check, so
     * button clicks need that delivery to have happened first.
     */
    private ZSpeechUtil speechUtil;
    /**
     * List being read. Its positions are the indexes used by currentIndex, startPosition and
     * speechUtil.speak.
     */
    private QuickAdapter itemAdapter;
    private Observable<QuickAdapter> adapterObservable;
    private ImageView discView;
    private ImageView needleView;
    //指针摇摆效果(默认点击播放后使用)
    private RotateAnimation needleSwingAnim;

    //指针向上抬起的效果(点击暂停后使用)
    private RotateAnimation needleUpAnim;

    //指针向下放下的效果
    private RotateAnimation needleDownAnim;

    //圆盘自转效果
    private RotateAnimation discRotateAnim;

    /**
     * Counts onReadChanged callbacks over this activity's life and is sent with each analytics
     * event as a string.
     */
    private int autoPlayCount = 0;
    /**
     * Bound to the thread that constructs the activity and handles no messages itself. It is used
     * only to delay re-speaking after a voice or speed change.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private String plainContent;
    private SimpleDateFormat dateFormat;
    private long pubTime;

    /**
     * currentIndex is the adapter position being read and is moved by onReadChanged and the
     * buttons. startPosition comes from the Intent and is where each new reading run begins.
     */
    private int currentIndex, startPosition;
    /**
     * 是否有文本朗读任务，在 {@link ZSpeechUtil.OnReadChangedListener#onReadChanged(int, boolean)}中改变
     */
    private boolean speechEnabled;
    private boolean isClick;
    /**
     * Selects the item field and the boundary rules: with FlashData the first readable position is
     * 1, otherwise it is 0.
     */
    private boolean isFlashData;
    /**
     * Voice type last applied to speechUtil. When resuming from pause it is compared with the
     * stored preference so that a changed voice is applied before speaking.
     */
    private int voiceType;
    /**
     * Becomes true when the user pauses with the play button or when reading ends at a boundary,
     * and is false while reading runs. The play button resumes when it is true.
     */
    private boolean playing = false;

    @Override
    protected void initViews() {
        contentView = (TextView) findViewById(R.id.content_tv);
        timeView = (TextView) findViewById(R.id.time_tv);
        playButton = (ImageView) findViewById(R.id.play_iv);
        nextButton = (ImageView) findViewById(R.id.next_iv);
        prevButton = (ImageView) findViewById(R.id.last_iv);
        needleView = (ImageView) findViewById(R.id.iv_disc_player_video_pointer);
        discView = (ImageView) findViewById(R.id.iv_disc_player_video_anim_outer_ring);
        // Starts with the icon that the code also shows while reading runs.
        playButton.setImageResource(R.drawable.z_choose_icon_start);
        speedWidget = (SpeedWidget) findViewById(R.id.speed_widget);
        speedWidget.setClickSpeedControlListener(new SpeedWidget.ClickSpeedControlListener() {
            @Override
            public void clickSpeedControl(boolean isShow) {
                recordBehaviorWithPageName("pg_live_audio", "click",
                        "click_speed", JsonUtil.getJsonStr("isShow", isShow));
            }
        });
        voiceChangeWidget = (VoiceChangeWidget) findViewById(R.id.voice_widget);
        // The swing pivots at 90% of the needle's width, mid-height, and turns only between 0 and
        // 2 degrees, so it gives a small wobble.
        needleSwingAnim = new RotateAnimation(0, 2, Animation.RELATIVE_TO_SELF, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Lift and drop are mirror turns between 0 and -12 degrees around the needle's right edge,
        // so they retrace the same arc.
        needleUpAnim = new RotateAnimation(0, -12, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        needleDownAnim = new RotateAnimation(-12, 0, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Turns from 0 to 359 degrees about the disc's center. With RESTART repeating, the jump
        // back to 0 is a single degree.
        discRotateAnim = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Has to run after the animations exist, because it configures them.
        configureAnimDurations();
        setupTitleBar();
        // Must follow the findViewById calls, because updateContentViews writes into contentView
        // and timeView.
        loadIntentData();
        bindListeners();

    }


    /**
     * isFlashData defaults to true when the extra is missing. One key holds either item kind, so
     * the cast is unchecked and the extra must match the flag.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        isFlashData = intent.getBooleanExtra("flash_flashdata", true);
        isClick = intent.getBooleanExtra("flash_news_isclick", true);
        startPosition = intent.getIntExtra("flash_news_position", 0);
        if (isFlashData) {
            flashItem = (TabItem.ItemContent) intent.getSerializableExtra("flash_news_adapter");
        } else {
            liveItem = (TabItem.ItemContent) intent.getSerializableExtra("flash_news_adapter");
        }
        updateContentViews();
    }

    /**
     * Starts both looping cues with no end listeners, as done when the adapter arrives.
     */
    private void startAnimations() {
        startDiscAnim(discView, null);
        startNeedleSwingAnim(needleView, null);
    }

    /**
     * The activity itself receives the three button clicks in onClick. The widgets report to
     * onVoiceTypeChanged and onSpeedChanged.
     */
    private void bindListeners() {
        playButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);

        voiceChangeWidget.setOnVoiceTypeChangeListener(this);
        speedWidget.setOnSpeedChangeLinstener(this);
    }

    private void subscribeAdapter() {
        // Registered on every onResume, replacing the previous registration. onDestroy
        // unregisters the observable held last.
        if (adapterObservable != null) {
            RxBus.getInstance().unregister("flash_speech_init", adapterObservable);
        }
        adapterObservable = RxBus.getInstance().register("flash_speech_init", QuickAdapter.class);
        // Events are handled on the main thread, so speech setup and the animations start there
        // whatever thread posted them.
        adapterObservable.
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<QuickAdapter>() {
                    @Override
                    public void call(QuickAdapter adapter) {
                        // Each event replaces the adapter and builds a fresh speech helper before
                        // the speech calls below use it.
                        itemAdapter = adapter;
                        initSpeechUtil();
                        startAnimations();
                        SharepreferenceUtils.setNewsDetailSummary(false);
                        int voiceType = SharepreferenceUtils.builder(ZFlashNewsPlayerActivity.this).getVoiceType();
                        ZFlashNewsPlayerActivity.this.voiceType = voiceType;
                        int speedLevel = SharepreferenceUtils.builder(ZFlashNewsPlayerActivity.this).getSpeedLevel();

                        // Reset first, then set speed and voice, so both settings are in place
                        // before the first item is spoken. Stored speed levels are shifted by 2,
                        // so level 1 becomes speed 3.
                        speechUtil.reset();
                        speechUtil.setSpeakSpeed(speedLevel + 2);
                        speechUtil.setVoiceType(voiceType);
                        // Starts at the Intent position, not at currentIndex, so a later delivery
                        // restarts reading from there.
                        speechUtil.speak(startPosition, true);
                        speedWidget.setSpeedLevel(speedLevel);
                    }
                });
    }

    private void initSpeechUtil() {
        // Passes the activity as context and as the read listener. setItemAdapter needs
        // itemAdapter to be assigned already.
        speechUtil = ZSpeechUtil.builder(this);
        speechUtil.init(this);
        speechUtil.setItemAdapter(itemAdapter, isFlashData);
        speechUtil.setReadChangedListener(this);
    }

    private void setupTitleBar() {
        titleView.setText("财经快讯随身听");
        titleView.hideRight();
    }

    /**
     * 指针动画
     */
    private void startNeedleAnimWithCallback(final View view, final listener.AnimEndListener listener) {
        // With a null listener, any listener set on needleUpAnim by an earlier call stays in
        // place.
        if (listener != null) {
            needleUpAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    listener.onAnimEnd();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        // runOnUiThread runs the start at once when already on the main thread and posts it
        // otherwise. fillAfter keeps the needle raised at -12 degrees afterwards.
        if (needleUpAnim != null && view != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    view.startAnimation(needleUpAnim);
                }
            });
        }
    }

    /**
     * Used by onReadChanged when reading ends at a boundary: stops speech, lifts the needle,
     * cancels the disc and shows the paused icon. The caller then sets playing so the play button
     * resumes.
     */
    private void resetPlayback() {
        cancelSpeech();
        stopNeedleRotateAnim(needleView);
        clearDiscAnim(discView);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                playButton.setImageResource(R.drawable.z_choose_icon_stop);
            }
        });
    }

    /**
     * 配置指针动画各种属性
     */
    private void configureAnimDurations() {
        // Only the lift and drop keep their end pose and last 1000 ms. The looping animations are
        // configured each time they start.
        needleUpAnim.setFillAfter(true);
        needleUpAnim.setDuration(1000);

        needleDownAnim.setFillAfter(true);
        needleDownAnim.setDuration(1000);
    }

    private void updateContentViews() {
        // Publish time is taken as epoch milliseconds, which SimpleDateFormat accepts as a Long.
        long pubTimeMillis = isFlashData ? flashItem.mContent.getPub_time() : liveItem.mContent.getPubTime();
        // The formatter is created lazily and kept, and onReadChanged reuses it.
        if (dateFormat == null) {
            // The pattern gives year, month, day, hour and minute with Chinese date markers, in
            // the device's default locale and time zone.
            dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        }
        // Tags are stripped so that markup in the content does not appear as literal text.
        plainContent = HtmlUtil.removeHtmlTag(isFlashData ? flashItem.mContent.getContent() : liveItem.mContent.getContent());

        contentView.setText(plainContent);
        timeView.setText(dateFormat.format(pubTimeMillis));
    }

    /**
     * 布局自转动画
     */
    private void startDiscAnim(final View view, final listener.AnimEndListener listener) {
        // The field can be null after clearDiscAnim copies in an animation from a view that holds
        // none, and then nothing starts.
        if (discRotateAnim == null) {
            return;
        }
        // One full turn every 2500 ms, repeating forever at a constant speed because of the linear
        // interpolator.
        discRotateAnim.setDuration(2500);
        discRotateAnim.setRepeatCount(Animation.INFINITE);
        discRotateAnim.setRepeatMode(Animation.RESTART);
        discRotateAnim.setInterpolator(new LinearInterpolator());
        // An infinite animation has no natural end, so this listener runs only when the animation
        // is stopped, for example by cancel.
        if (listener != null) {
            discRotateAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    listener.onAnimEnd();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        view.startAnimation(discRotateAnim);
    }

    /**
     * 指针沿轴线来回摇摆动画
     */
    private void startNeedleSwingAnim(final View view, final listener.AnimEndListener listener) {
        // 700 ms in each direction with REVERSE, so one back-and-forth wobble of 2 degrees takes
        // 1400 ms.
        needleSwingAnim.setDuration(700);
        needleSwingAnim.setRepeatCount(Animation.INFINITE);
        needleSwingAnim.setRepeatMode(Animation.REVERSE);
        if (listener != null) {
            needleSwingAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    listener.onAnimEnd();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        view.startAnimation(needleSwingAnim);
    }

    /**
     * Does not call the base implementation, so its slide setup never runs for this screen.
     */
    @Override
    protected void attachSlidr(boolean hasNight, SlideConfig config) {
        //不启用滑动返回
    }

    /**
     * 使各种动画停止
     */
    private void stopAllAnims() {
        // Stopping the needle also lifts it, so the needle ends raised rather than frozen
        // mid-swing.
        stopNeedleRotateAnim(needleView);
        clearDiscAnim(discView);
    }

    /**
     * 取消圆盘的自转动画
     */
    private void clearDiscAnim(View view) {

        // Overwrites the field with whatever animation the view holds now, or null if it holds
        // none, and cancels it. Later startDiscAnim calls use the stored value.
        discRotateAnim = (RotateAnimation) view.getAnimation();
        if (discRotateAnim != null) {
            discRotateAnim.cancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zfloating;
    }

    /**
     * 取消语音播报
     */
    private void cancelSpeech() {
        // speechUtil stays null until the first adapter arrives, so a call before then does
        // nothing.
        if (speechUtil != null) {
            speechUtil.cancel();
        }
    }

    /**
     * 指针向下放下的动画
     */
    public void needleRotateUpAnim(View view) {
        // Lowers the needle from -12 back to 0 degrees over 1000 ms and holds the end pose.
        if (needleDownAnim != null) {
            view.setAnimation(needleDownAnim);
            view.startAnimation(needleDownAnim);
        }
        view.startAnimation(needleDownAnim);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; any other id does nothing.
        switch (v.getId()) {
            case R.id.play_iv:
                // playing is false while speech runs, so this branch pauses: speech is paused, the
                // disc stops and the needle lifts.
                if (!playing) {
                    playing = true;
                    speechUtil.pause();
                    playButton.setImageResource(R.drawable.z_choose_icon_stop);
                    //顺便取消各种动画
                    clearDiscAnim(discView);
                    stopNeedleRotateAnim(needleView);
                } else {


                    // Resuming: re-reads the stored voice type, and if it differs from the one
                    // applied, cancels and switches voice before speaking again from currentIndex.
                    playing = false;
                    int voiceType = SharepreferenceUtils.builder(ZFlashNewsPlayerActivity.this).getVoiceType();
                    if (this.voiceType != voiceType) {
                        speechUtil.cancel();
                        speechUtil.setVoiceType(voiceType);
                        this.voiceType = voiceType;
                    }
                    speechUtil.speak(currentIndex, true);
                    startNeedleSwingAnim(needleView, null);
                    startDiscAnim(discView, null);
                    playButton.setImageResource(R.drawable.z_choose_icon_start);
                }

                // Logs the new value of playing, so true marks a pause.
                recordBehaviorWithPageName("pg_live_audio", "click",
                        "click_play", JsonUtil.getJsonStr("isPlay", playing));
                break;

            case R.id.next_iv:
                // Next while paused: steps forward, speaks with the stored voice, and returns to
                // the running state with the animations and icon restored.
                if (playing) {

                    currentIndex++;
                    if (isFlashData) {

                        flashItem = (TabItem.ItemContent<FlashData>) itemAdapter.getItem(currentIndex);
                        // Items of view type 3 are not read. They are skipped by one more step,
                        // but only when past position 1 and before the last position.
                        if (flashItem.mViewType == 3) {
                            // With 10 items, landing on a type-3 item at 5 moves on to 6. At 9,
                            // the last position, the type-3 item is kept.
                            if (currentIndex > 1 && currentIndex < itemAdapter.getItemCount() - 1) {
                                currentIndex = currentIndex + 1;
                                flashItem = (TabItem.ItemContent<FlashData>) itemAdapter.getItem(currentIndex);
                            }
                        }
                    } else {
                        liveItem = (TabItem.ItemContent<FeLiveNewsV2>) itemAdapter.getItem(currentIndex);
                        if (liveItem.mViewType == 3) {
                            if (currentIndex > 1 && currentIndex < itemAdapter.getItemCount() - 1) {
                                currentIndex = currentIndex + 1;
                                liveItem = (TabItem.ItemContent<FeLiveNewsV2>) itemAdapter.getItem(currentIndex);
                            }
                        }
                    }
                    if (currentIndex == 1) {
                        playing = false;
                    }
                    // The voice is re-read from preferences and applied here because
                    // onVoiceTypeChanged ignores changes made while paused.
                    int voiceType = SharepreferenceUtils.builder(ZFlashNewsPlayerActivity.this).getVoiceType();
                    this.voiceType = voiceType;
                    speechUtil.cancel();
                    speechUtil.setVoiceType(voiceType);
                    speechUtil.speak(currentIndex, true);
                    playing = false;

                    startNeedleSwingAnim(needleView, null);
                    startDiscAnim(discView, null);
                    playButton.setImageResource(R.drawable.z_choose_icon_start);
                } else {
                    // Next while running moves only when it is not at the last position and the
                    // helper reported a following item through speechEnabled.
                    if (currentIndex < itemAdapter.getItemCount() - 1 && speechEnabled && !playing) {
                        currentIndex++;
                        if (isFlashData) {

                            flashItem = (TabItem.ItemContent<FlashData>) itemAdapter.getItem(currentIndex);
                            if (flashItem.mViewType == 3) {
                                // With 10 items, a type-3 item at 7 is skipped to 8, but one at 8
                                // is kept because nothing would follow the step.
                                if (currentIndex < itemAdapter.getItemCount() - 2) {
                                    currentIndex = currentIndex + 1;
                                    flashItem = (TabItem.ItemContent<FlashData>) itemAdapter.getItem(currentIndex);
                                }
                            }
                        } else {
                            liveItem = (TabItem.ItemContent<FeLiveNewsV2>) itemAdapter.getItem(currentIndex);
                            if (liveItem.mViewType == 3) {
                                if (currentIndex < itemAdapter.getItemCount() - 2) {
                                    currentIndex = currentIndex + 1;
                                    liveItem = (TabItem.ItemContent<FeLiveNewsV2>) itemAdapter.getItem(currentIndex);
                                }
                            }
                        }
                        if (currentIndex == itemAdapter.getItemCount() - 1) {
                            playing = false;
                        }
                        // Speaks the new position with the current voice and speed. The button
                        // states follow once onReadChanged reports the position.
                        speechUtil.speak(currentIndex, true);
                    }
                    recordBehaviorWithPageName("pg_live_audio", "click",
                            "click_last", null);
                }

                break;
            case R.id.last_iv:
                // Previous while paused mirrors next: steps back, skips one type-3 item when above
                // position 1, applies the stored voice and resumes.
                if (playing) {
                    currentIndex--;
                    if (isFlashData) {

                        flashItem = (TabItem.ItemContent<FlashData>) itemAdapter.getItem(currentIndex);
                        if (flashItem.mViewType == 3) {
                            if (currentIndex > 1) {
                                currentIndex = currentIndex - 1;
                                flashItem = (TabItem.ItemContent<FlashData>) itemAdapter.getItem(currentIndex);
                            }
                        }
                    } else {
                        liveItem = (TabItem.ItemContent<FeLiveNewsV2>) itemAdapter.getItem(currentIndex);
                        if (liveItem.mViewType == 3) {
                            if (currentIndex > 1) {
                                currentIndex = currentIndex - 1;
                                liveItem = (TabItem.ItemContent<FeLiveNewsV2>) itemAdapter.getItem(currentIndex);
                            }
                        }
                    }
                    if (currentIndex == 1) {
                        playing = false;
                    }
                    int voiceType = SharepreferenceUtils.builder(ZFlashNewsPlayerActivity.this).getVoiceType();
                    this.voiceType = voiceType;
                    speechUtil.cancel();
                    speechUtil.setVoiceType(voiceType);
                    speechUtil.speak(currentIndex, true);
                    playing = false;

                    startNeedleSwingAnim(needleView, null);
                    startDiscAnim(discView, null);
                    playButton.setImageResource(R.drawable.z_choose_icon_start);
                } else {
                    // Previous while running stops at the first readable position, 1 for FlashData
                    // and 0 otherwise, and also needs speechEnabled.
                    if (isFlashData) {
                        if (currentIndex > 1 && speechEnabled && !playing) {
                            currentIndex--;

                            flashItem = (TabItem.ItemContent<FlashData>) itemAdapter.getItem(currentIndex);
                            if (flashItem.mViewType == 3) {
                                // From 3 with FlashData it steps to 2; if 2 is type 3 it moves on
                                // to 1, never lower.
                                if (currentIndex > 1) {
                                    currentIndex = currentIndex - 1;
                                    flashItem = (TabItem.ItemContent<FlashData>) itemAdapter.getItem(currentIndex);
                                }
                            }
                            speechUtil.speak(currentIndex, true);
                        }

                    } else {
                        if (currentIndex > 0 && speechEnabled && !playing) {
                            currentIndex--;

                            liveItem = (TabItem.ItemContent<FeLiveNewsV2>) itemAdapter.getItem(currentIndex);
                            if (liveItem.mViewType == 3) {
                                // A type-3 live item at 0 or 1 is kept, since the extra step needs
                                // a position above 1.
                                if (currentIndex > 1) {
                                    currentIndex = currentIndex - 1;
                                    liveItem = (TabItem.ItemContent<FeLiveNewsV2>) itemAdapter.getItem(currentIndex);
                                }
                            }
                            speechUtil.speak(currentIndex, true);
                        }
                    }
                    recordBehaviorWithPageName("pg_live_audio", "click",
                            "click_next", null);

                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops both animations, releases the speech helper if one was built, and drops the bus
        // registration made by the last onResume.
        super.onDestroy();
        stopAllAnims();
        if (speechUtil != null) {
            speechUtil.release();
        }
        RxBus.getInstance().unregister("flash_speech_init", adapterObservable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the page-start and resume calls in onResume to time this page in analytics.
        MobclickAgent.onPageEnd("快讯播放");
        MobclickAgent.onPause(this);
    }

    /**
     * Called by ZSpeechUtil with the position being read and whether another item follows. The
     * parameter shadows the field, so this.currentIndex holds the previous position until it is
     * assigned below.
     */
    @Override
    public void onReadChanged(int currentIndex, boolean hasNext) {
        // speechEnabled gates the running skip branches and the voice and speed handlers.
        speechEnabled = hasNext;
        // While the user has paused, speech is cancelled here so the paused state stays silent.
        if (playing) {
            speechUtil.cancel();
        }
        if (isFlashData) {
            // The non-short-circuit | evaluates both comparisons with the same result as ||. If
            // the previous position is 1 or the last one and no item follows, playback resets and
            // currentIndex stays unchanged.
            if (this.currentIndex == 1 | this.currentIndex == itemAdapter.getItemCount() - 1) {
                if (!hasNext) {
                    resetPlayback();
                    // Set after resetPlayback so the next play click resumes from currentIndex.
                    playing = true;
                    return;
                }
            }
            this.currentIndex = currentIndex;

            // At the first readable position the previous button is greyed out and disabled. The
            // range check below re-enables it.
            if (this.currentIndex == 1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        prevButton.setImageResource(R.drawable.z_button_icon_disable_last);
                        prevButton.setEnabled(false);
                    }
                });

            }
        } else {

            // Same end check for live items, whose first readable position is 0.
            if (this.currentIndex == 0 | this.currentIndex == itemAdapter.getItemCount() - 1) {
                if (!hasNext) {
                    resetPlayback();
                    playing = true;
                    return;
                }
            }
            this.currentIndex = currentIndex;

            if (this.currentIndex == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        prevButton.setImageResource(R.drawable.z_button_icon_disable_last);
                        prevButton.setEnabled(false);
                    }
                });

            }
        }


        // At the last position the next button is disabled; with 10 items, that is index 9.
        if (this.currentIndex == itemAdapter.getItemCount() - 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    nextButton.setImageResource(R.drawable.z_button_icon_disable_next);
                    nextButton.setEnabled(false);
                }
            });

        }


        // Strictly between the boundaries both buttons are re-enabled: with 10 items, positions 2
        // to 8 for FlashData and 1 to 8 for live items.
        if (isFlashData) {
            if (this.currentIndex > 1 && this.currentIndex < itemAdapter.getItemCount() - 1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        prevButton.setEnabled(true);
                        nextButton.setEnabled(true);
                        prevButton.setImageDrawable(getResources().getDrawable(R.drawable.z_button_icon_last));
                        nextButton.setImageDrawable(getResources().getDrawable(R.drawable.z_button_icon_next));
                    }
                });
            }
        } else {
            if (this.currentIndex > 0 && this.currentIndex < itemAdapter.getItemCount() - 1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        prevButton.setEnabled(true);
                        nextButton.setEnabled(true);
                        prevButton.setImageDrawable(getResources().getDrawable(R.drawable.z_button_icon_last));
                        nextButton.setImageDrawable(getResources().getDrawable(R.drawable.z_button_icon_next));
                    }
                });
            }
        }


        // Loads the item at the new position and keeps its text and time in fields, which the
        // Runnable below reads on the main thread.
        if (isFlashData) {
            flashItem = (TabItem.ItemContent<FlashData>) itemAdapter.getItem(this.currentIndex);
        } else {
            liveItem = (TabItem.ItemContent<FeLiveNewsV2>) itemAdapter.getItem(this.currentIndex);
        }
        plainContent = HtmlUtil.removeHtmlTag(isFlashData ? flashItem.mContent.getContent() : liveItem.mContent.getContent());
        pubTime = isFlashData ? flashItem.mContent.getPub_time() : liveItem.mContent.getPubTime();
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                contentView.setText(plainContent);
                timeView.setText(dateFormat.format(pubTime));
            }
        });

        // Each callback counts as one automatic play, and the running total is reported with the
        // event.
        autoPlayCount++;
        HashMap<String, String> valueMap = new HashMap<>();
        valueMap.put("autoplaycount", "" + autoPlayCount);
        MobclickAgent.onEvent(this, "live_list_play_a", valueMap);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers again on each resume, so an adapter posted afterwards restarts reading from
        // startPosition.
        subscribeAdapter();
        MobclickAgent.onPageStart("快讯播放");
        MobclickAgent.onResume(this);
    }

    /**
     * 停止指针摇摆动画并抬起指针
     */
    public void stopNeedleRotateAnim(View view) {
        // Overwrites needleSwingAnim with the view's current animation, which may be the lift
        // animation or null, cancels it, and then lifts the needle. The next startNeedleSwingAnim
        // works on whatever was stored here.
        needleSwingAnim = (RotateAnimation) view.getAnimation();
        if (needleSwingAnim != null) {
            needleSwingAnim.cancel();
        }
        startNeedleAnimWithCallback(view, null);
    }

    @Override
    public void onVoiceTypeChanged(final int voiceTypeValue) {
        // Acts only while reading runs and a next item was reported. Play and the paused skip
        // branches re-read the stored preference instead.
        if (!playing && speechEnabled) {
            // After 100 ms, cancels speech and re-speaks the current item with the new voice.
            // this.voiceType is not updated here.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    speechUtil.cancel();
                    speechUtil.setVoiceType(voiceTypeValue);
                    speechUtil.speak(currentIndex, true);
                }
            }, 100);
            // Voice value 0 is logged as female and any other value as male.
            recordBehaviorWithPageName("pg_live_audio", "click",
                    "click_voice_controller", JsonUtil.getJsonStr("voice", voiceTypeValue == 0 ? "female" : "male"));
        }
    }

    @Override
    public void onVoiceControlClick(boolean isShow) {
        recordBehaviorWithPageName("pg_live_audio", "click",
                "click_voice", JsonUtil.getJsonStr("isShow", isShow));
    }

    @Override
    public void onSpeedChanged(final int speedLevel) {
        // Same gate as voice changes. After 50 ms the current item restarts at level plus 2, so
        // level 2 speaks at speed 4.
        if (!playing && speechEnabled) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    speechUtil.cancel();
                    speechUtil.setSpeakSpeed(speedLevel + 2);
                    speechUtil.speak(currentIndex, true);
                }
            }, 50);
            recordBehaviorWithPageName("pg_live_audio", "click",
                    "click_speed_controller", JsonUtil.getJsonStr("speed", speedLevel));
        }
    }

}
