/*
 * Runs a pull-to-refresh news-flash list for one channel: it loads pages through LivePresenter,
 * which calls back into the loadNewsList and loadLiveNum methods, and it reads items aloud with a
 * speech synthesizer, with looping background music in between. Reading starts at an adapter index
 * kept in mPlayIndex and walks down toward index 0, one item per onSpeechFinish, and switches to
 * background music once the index drops below zero. mStatePlay holds the reading state that play,
 * voicePlay, stopPlay, setUserVisibleHint and the speech callbacks all read and change, while
 * Constants.isPlayMusic records whether the music player is running. Comments and comment counts
 * go through RelatedReadTask, whose results arrive in successTaskDelegate or faildTaskDelegate,
 * keyed by task id.
 */
package com.dalterex.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.speechsynthesizer.SpeechSynthesizer;
import com.baidu.speechsynthesizer.SpeechSynthesizerListener;
import com.baidu.speechsynthesizer.publicutility.SpeechError;
import com.dalterex.GlobalData;
import com.dalterex.activity.BaseAutoActivity;
import com.dalterex.activity.MainActivity;
import com.dalterex.adapter.LiveFragmentAdapter;
import com.dalterex.db.LiveCacheDao;
import com.dalterex.model.LiveBean;
import com.dalterex.mvp.presenter.LivePresenter;
import com.dalterex.news.R;
import com.dalterex.presenter.UserTrackPresenter;
import com.dalterex.task.RelatedReadTask;
import com.dalterex.task.TaskDelegate;
import com.dalterex.utils.Constants;
import com.dalterex.utils.LiveNumTimer;
import com.dalterex.utils.LiveTipEvent;
import com.dalterex.utils.ProgressHUD;
import com.dalterex.utils.RefreshCommentsEvent;
import com.dalterex.utils.SharedPrefsUtil;
import com.dalterex.utils.StringTool;
import com.dalterex.utils.SystemTool;
import com.dalterex.utils.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LiveFragment extends ListFragment implements MainActivity.OnKeyListening, TaskDelegate, PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener, SpeechSynthesizerListener, LiveFragmentAdapter.LiveAdapterDelegete ,MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener{
    protected static final int UI_LOG_TO_VIEW = 0;

    // 保存目前 channel 是否第一次加载
    private Boolean mFristLoad = true;

    private Activity mActivity;

    private LinearLayout mLoadingProgress;
    private ImageView mLoadErrorView;

    private PullToRefreshListView mPullRefreshView;
    private ListView mListView;
    private TextView mListViewFooter;

    private LinearLayout mFooter;

    private RelativeLayout mNotifyView;

    private TextView mNotifyViewText;

    private TextView mCancelNotify;

    /**
     * Channel id read from the arguments; it keys the presenter, the adapter, the stored update
     * times and the mLiveNumArray slot.
     */
    private int mChannelId;
    /**
     * Reading state: START_PLAY_VOICE while speaking, SUSPENDED_PLAY_VOICE while paused,
     * LOADING_VOICE while a synthesizer is being set up, STOP_PLAY_VOICE when idle, and the raw
     * value 1001 between one finished item and the next.
     */
    private int mStatePlay = STOP_PLAY_VOICE;
    private int mLiveNum;
    // 滚动前state
    private int mCurrentScrollState;
    // 最后一个可见的item位置
    private int mVisibleLastIndex = 0 ;
    private Context mContext;
    private LiveFragmentAdapter mListAdapter;

    private RelativeLayout mTopLayoutView;
    private MediaPlayer mediaPlayer;
    /**
     * Built with this fragment; startTimer and stopTimer, and the visibility changes, switch it on
     * and off.
     */
    LiveNumTimer liveNumTimer = new LiveNumTimer(this);

    private LivePresenter mPresenter;

    private EditText mCommentsEdit;

    private ImageView mCommentsImage;

    private LinearLayout mMaskLayerLl;

    private RelativeLayout mLiveShareUi;

    private LinearLayout mShareLayer;

    private RelativeLayout mLiveListCommentsLayout;
    private Button mSend;
    private InputMethodManager mImm;
    /**
     * Reused for every comment send, so each send overwrites the same three keys rather than
     * building a new map.
     */
    private Map<String, Object> mCommentParameterMap;

    /**
     * Id of the item last opened or commented on; it is the row key for the comment-count update
     * in the cache and the id sent in onActivityResult.
     */
    private long mLiveId;
    private SpeechSynthesizer speechSynthesizer;
    private Runnable runnable;
    private Handler uiHandler;
    /**
     * Task id for posting a comment; it is compared only with RelatedReadTask task ids, so sharing
     * the value 1004 with LOADING_VOICE does not mix the two.
     */
    private final int TAG_COMMENT = 1004;
    private Boolean isReading = false;
    private static final int STOP_PLAY_VOICE = 1002;
    private static final int SUSPENDED_PLAY_VOICE = 1003;
    private static final int START_PLAY_VOICE = 1000;
    private Boolean isPlayVoice = false;
    private static final int LOADING_VOICE = 1004;
    private AnimationDrawable frameAnim;
    /**
     * Last background track number used; startBgMusic advances it before each track.
     */
    private int backgroundMusicIndex = 0;
    private ImageView playVoiceImg;
    private float oldX;

    /**
     * Set to 1 while a load-more request from the list bottom is pending, so that
     * loadNewsListSuccess does not start reading the new page aloud; it is reset to 0 after every
     * success.
     */
    private int isOnPull = 0;

    /**
     * Adapter index of the item last opened, used to write the refreshed comment count back into
     * that item.
     */
    public int mIndex;

    //放置每个频道的直播数量(即：提醒新闻有多少条)
    private int[] mLiveNumArray = new int[100];

    /**
     * Passes the channel id through the arguments Bundle, so onCreateView can read it again after
     * the system recreates the fragment.
     */
    public static LiveFragment newInstance(int channelId) {
        LiveFragment fragment = new LiveFragment();
        Bundle args = new Bundle();
        args.putInt("channelId", channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read here, not in the constructor, because newInstance sets them only
        // after construction.
        mChannelId = getArguments().getInt("channelId");
        mContext = getActivity();
        mActivity = getActivity();
        return inflater.inflate(R.layout.fragment_live, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering twice would throw in EventBus, and this method can run more than once for
        // the same instance when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ((MainActivity) mActivity).onKeyListening = this;
        mImm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        mMaskLayerLl = (LinearLayout) view.findViewById(R.id.mask_layer);
        mCommentsEdit = (EditText) view.findViewById(R.id.comments_edit);
        mLiveListCommentsLayout = (RelativeLayout) view.findViewById(R.id.live_list_comments_layout);
        mSend = (Button) view.findViewById(R.id.send);
        // Created once per view; the send handler below fills it each time.
        mCommentParameterMap = new HashMap<String, Object>();
        mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both start empty, so if reading the text throws, content stays empty and
                // commentValidation rejects the send.
                String unicode = "";
                String content = "";
                try {
                    content = mCommentsEdit.getText().toString().trim();
                    // The raw, untrimmed text is what gets URL-encoded and sent; only the trimmed
                    // copy is checked for emptiness.
                    unicode = URLEncoder.encode(mCommentsEdit.getText().toString(), "utf-8");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // On failure commentValidation has already shown its own message, so no request is
                // made and no HUD is shown.
                if (commentValidation(content)) {
                    mCommentParameterMap.put("taskId", TAG_COMMENT);
                    mCommentParameterMap.put("content", unicode);
                    mCommentParameterMap.put("liveId", mLiveId);
                    new RelatedReadTask(LiveFragment.this, mActivity).execute(mCommentParameterMap);
                    ProgressHUD.showLoding(mActivity);
                }
                // The layout is hidden even when validation fails; the loading HUD is shown only
                // when a request is made. On success, successTaskDelegate hides the HUD.
                mLiveListCommentsLayout.setVisibility(View.GONE);
                // Hides the keyboard using the window of the clicked button, which is attached to
                // the same window as the edit field.
                mImm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });
        // Tapping the dim layer cancels commenting: the tab bar comes back and the input panel and
        // keyboard go away, and the typed text is kept.
        mMaskLayerLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) mActivity).showTabBar();
                mLiveListCommentsLayout.setVisibility(View.GONE);
                mImm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });

        mLoadErrorView = (ImageView) view.findViewById(R.id.load_error);
        mLoadingProgress = (LinearLayout) view.findViewById(R.id.loading_progress);

        mTopLayoutView = (RelativeLayout) view.findViewById(R.id.top_layout);
        mNotifyView = (RelativeLayout) view.findViewById(R.id.notify_view);
        mNotifyViewText = (TextView) mNotifyView.findViewById(R.id.notify_view_text);
        mCancelNotify = (TextView) mNotifyView.findViewById(R.id.cancel_notify);
        mPullRefreshView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_view);
        mPullRefreshView.setTextType(0);
        mPullRefreshView.setOnRefreshListener(this);
        mListView = mPullRefreshView.getRefreshableView();
        mListView.setSelector(R.drawable.list_item_selected);
        // Inflated with a null parent, so the footer takes its size from the ListView once added.
        mFooter = (LinearLayout) LayoutInflater.from(this.mContext).inflate(R.layout.list_view_footer, null );
        mListViewFooter = (TextView)mFooter.findViewById(R.id.list_view_footer);
        // Adding the footer makes getFooterViewsCount at least 1, which onScrollStateChanged
        // counts when it finds the last list position.
        mListView.addFooterView(mFooter);
        // The scroll listener drives the automatic load-more when the footer is reached.
        mListView.setOnScrollListener(scroll);

        mCancelNotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNotifyView.setVisibility(View.GONE);
            }
        });
        mListView.setOnItemClickListener(this);

        // Loaded once per view; play-state changes only touch adapter items and call
        // notifyDataSetChanged.
        frameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.voice_play_anim);
    }
    /**
     * Plays the next background track from a numbered URL, or with no network shows a message and
     * stops any music that is playing.
     */
    private void startBgMusic() {
        if(!SystemTool.isNetworkAvailable(mContext)) {
            ProgressHUD.show(mContext, "请检查网络连接");
            if(Constants.isPlayMusic) {
                mediaPlayer.stop();
                Constants.isPlayMusic = false;
            }
        } else {
            Constants.isPlayMusic = true;
            // Keeps the track number within 1 to 9: after 9 it resets to 0 and the increment below
            // makes it 1, so the sequence runs 1, 2, ..., 9, 1, 2, ...
            if (backgroundMusicIndex > 8) {
                backgroundMusicIndex = 0;
            }
            backgroundMusicIndex++;
            // The number fills the format pattern in Constants.bgMusicUrl; the first call after a
            // fresh fragment uses track 1.
            String url = String.format(Constants.bgMusicUrl, backgroundMusicIndex);
            // The previous player is released before a new one replaces it, so only one player
            // holds audio resources.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
            try {
                // If the data source throws, the exception is only printed and prepareAsync still
                // runs, so the player's error handling takes over.
                mediaPlayer.setDataSource(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Preparation is asynchronous; onPrepared starts playback once it has finished.
            mediaPlayer.prepareAsync();
        }
    }
    /**
     * Cancels any synthesizer that is not idle and marks only the item at mPlayIndex as playing;
     * play calls it before its worker decrements mPlayIndex.
     */
    protected void start() {
        if (mStatePlay != STOP_PLAY_VOICE) {
            if (speechSynthesizer != null) {
                speechSynthesizer.cancel();
                mStatePlay = STOP_PLAY_VOICE;
                speechSynthesizer = null;
            }
        }
        // Every item's flag is cleared and only the item at mPlayIndex is set, so at most one item
        // shows as playing.
        for (int i = 0; i < mListAdapter.getItems().size(); i++) {
            LiveBean liveBeans = (LiveBean) mListAdapter.getItems().get(i);
            liveBeans.setPlayVoice(false);
            if (mPlayIndex == i) {
                liveBeans.setPlayVoice(true);
            }
            mListAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Clears the playing flag one position above mPlayIndex, because the worker in play has
     * already decremented the index for the item being read. For example, while item 3 is read,
     * mPlayIndex is 2, so this clears item 3.
     */
    protected void stop() {
        mListAdapter.getItem(mPlayIndex + 1).setPlayVoice(false);
        mListAdapter.notifyDataSetChanged();
    }
    /**
     * Adapter index of the next item to read; reading moves from larger indexes down to 0, and a
     * value below 0 means the list is finished.
     */
    private int mPlayIndex = 0;
    /**
     * Request code for the detail screen opened in onItemClick; onActivityResult does not compare
     * it.
     */
    private int code = 200;
    private MediaPlayer player;

    /**
     * Reads one item's text aloud on a background thread. A new synthesizer is built for each
     * item, configured with setParams, and fed the text with formatting tags removed. The speech
     * callbacks then drive the next step.
     */
    public void play(final String content) {
        if(!SystemTool.isNetworkAvailable(mContext)) {
            ProgressHUD.show(mContext, "请检查网络连接");
            // With no network, the index is moved down the same way the worker would, so stop
            // clears the flag on the item that was about to be read.
            mPlayIndex--;
            stop();
        } else {
            mStatePlay = LOADING_VOICE;
            // Only the fragment the user can see starts speech; otherwise mStatePlay stays
            // LOADING_VOICE and nothing is spoken.
            if (getUserVisibleHint()) {
                if (mPlayIndex >= 0) {
                    start();
                }
                // A new Thread object replaces the field each time; voicePlay and
                // setUserVisibleHint only null the field and cancel the synthesizer.
                thread = new Thread(new Runnable() {
                    public void run() {
                        try {
                            if(mPlayIndex >= 0) {
                                // Moving the index down before speaking is what makes
                                // onSpeechFinish pick the next item. For example, with three new
                                // items: read 2 and set index 1, read 1 and set index 0, read 0
                                // and set index -1, then music starts.
                                mPlayIndex--;
                                speechSynthesizer = new SpeechSynthesizer(mActivity, "holder", LiveFragment.this);
                                // 此处需要将setApiKey方法的两个参数替换为你在百度开发者中心注册应用所得到的apiKey和secretKey
                                speechSynthesizer.setApiKey("YOUR_API_KEY", "YOUR_SECRET_KEY");
                                speechSynthesizer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                // Makes the device volume keys act on the music stream, the same
                                // stream the synthesizer plays on.
                                mActivity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
                                uiHandler = new Handler(mActivity.getMainLooper()) {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        switch (msg.what) {

                                            default:
                                                break;
                                        }
                                    }
                                };
                                runnable = new Runnable() {
                                    public void run() {

                                    }
                                };
                                // Parameters must be set again on each call because each item gets
                                // a brand-new synthesizer instance.
                                setParams();
                                // Strips the <b> and <red> markup tags so that only plain text is
                                // spoken; onItemClick strips the same tags before opening the
                                // detail screen.
                                String ctt = content.replace("<b>","").replace("</b>","").replace("<red>","").replace("</red>","");
                                if (mStatePlay == 1005) {
                                    stop();
                                }  else {
                                    // A non-zero return only produces a log entry; mStatePlay
                                    // stays LOADING_VOICE, so the item is not retried.
                                    int ret = speechSynthesizer.speak(ctt);

                                    if (ret != 0) {
                                        Log.e("liveFragment", "开始合成器失败:");
                                    }
                                }
                            } else {
                                // Reached when the index had already gone below zero, meaning all
                                // items have been read, so reading stops and music takes over.
                                mStatePlay = STOP_PLAY_VOICE;
                                startBgMusic();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                thread.start();
            }
        }
    }

    /**
     * Reference to the latest reading thread; set to null when reading is cancelled.
     */
    private  Thread thread = null;

    /**
     * Only the comment task hides the HUD, because only the comment send showed it; a failed count
     * refresh is ignored.
     */
    @Override
    public void faildTaskDelegate(int taskId, Object object) {
        if (taskId == TAG_COMMENT) {
            ProgressHUD.hidden();
        }
    }

    /**
     * For a comment, the input is cleared only on success, so text typed before a failure stays in
     * the field.
     */
    @Override
    public void successTaskDelegate(int taskId, Object object) {
        if (taskId == TAG_COMMENT) {
            ProgressHUD.hidden();
            mCommentsEdit.setText("");
        } else if (taskId == TAG_COMMENT_NUM) {
            // The result carries the new comment count, which goes into both the in-memory item at
            // mIndex and the cached row for mLiveId, so a reload from cache shows the same number.
            LiveBean liveBean = (LiveBean)object;
            ((LiveBean) mListAdapter.getItems().get(mIndex)).setCommentNum(liveBean.getCommentNum());
            LiveCacheDao liveCacheDao = LiveCacheDao.getInstance(mActivity);
            ContentValues contentValues = new ContentValues();
            contentValues.put("commentNum", liveBean.getCommentNum());
            liveCacheDao.update(contentValues, "live_id = ?", new String[]{"" + mLiveId});
            mListAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Rejects empty or whitespace-only text, since the caller passes a trimmed string, and shows
     * the message itself so callers just skip the send.
     */
    public Boolean commentValidation(String commentContent) {
        if (!StringTool.isNotEmpty(commentContent)) {
            ProgressHUD.show(mActivity, "评论不能为空");
            return false;
        }
        return true;
    }

    /**
     * Asks for the number of items newer than the top item's time; with an empty list nothing is
     * requested.
     */
    public void getLiveNums() {
        if (mListAdapter.getCount() > 0)
            mPresenter.getLiveNum(mListAdapter.getItem(0).getLiveTime(), 1);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Made here rather than in onCreateView, after the view and the context fields are ready.
        mListAdapter = new LiveFragmentAdapter(this, mContext, mChannelId );
        setListAdapter(mListAdapter);
        mListAdapter.delegete = (MainActivity) mActivity;
        mListAdapter.liveAdapterDelegete = this;

        // Must exist before the cache check below, and setUserVisibleHint only starts a first load
        // once this is non-null.
        mPresenter = new LivePresenter(this, mContext, mChannelId);

        // Loads from the network only when there is no cached data and the page is visible;
        // mFristLoad stops setUserVisibleHint from starting a second initial load.
        if (mPresenter.loadCacheData() == false) {
            if (getUserVisibleHint()) {
                if(mFristLoad) {
                    mFristLoad = false;
                    mPresenter.loadData(0, 0, 0);
                }
            }
        }
    }

    /**
     * Loads the next page once the list stops scrolling with its very last position, the footer,
     * in view.
     */
    AbsListView.OnScrollListener scroll = new AbsListView.OnScrollListener() {
        public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
            // Records a position that counts header and footer rows, so it is compared against the
            // same kind of position below.
            mVisibleLastIndex = firstVisibleItem + visibleItemCount - 1;
        }

        public void onScrollStateChanged(AbsListView view, int scrollState) {
            int itemsLastIndex = mListAdapter.getCount() - 1;    //数据集最后一项的索引
            // Adds the header and footer counts to the last data index. For example, with 20
            // items, one header and one footer, lastIndex is 19 + 1 + 1 = 21.
            int lastIndex = itemsLastIndex + mListView.getHeaderViewsCount() + mListView.getFooterViewsCount();
            // Runs only when scrolling becomes idle, so one fling past the end sends one request
            // rather than one per scroll event.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mVisibleLastIndex == lastIndex) {
                mListViewFooter.setText("正在加载...");
                LiveBean liveBean = mListAdapter.getItem(mListAdapter.getCount() - 1);
                // Pages older items from the time of the bottom item.
                mPresenter.loadData(liveBean.getLiveTime(), 1, 1);
                // Marks the request as a load-more, so the success handler will not start reading
                // this page aloud.
                isOnPull = 1;
            }
        }
    };

    public void stopTimer() {
        liveNumTimer.stopTimer();
    }

    public void startTimer() {
        liveNumTimer.startTimer(mContext);
    }


    /**
     * Row taps are handled by onItemClick, registered directly on the inner ListView.
     */
    @Override
    public void onListItemClick(ListView l, View v, int index, long id) {
    }

    /**
     * With an empty list the whole list is replaced by a progress view; otherwise only the footer
     * text changes, and its retry click is removed so a tap cannot start a second request.
     */
    public void loadNewsListStart() {
        if (mListAdapter.getCount() == 0) {
            mLoadingProgress.setVisibility(View.VISIBLE);
            mPullRefreshView.setVisibility(View.GONE);
        } else {
            mListViewFooter.setOnClickListener(null);
            // Shows the loading text only for lists longer than one page of 20 that have not
            // already shown the no-more-data text.
            if (!mListViewFooter.getText().equals("已没有更多数据...") && (mListAdapter.getCount() > 20))
                mListViewFooter.setText("正在加载...");
        }

        mTopLayoutView.setOnClickListener(null);
        mLoadErrorView.setVisibility(View.GONE);
    }

    /**
     * Adds a loaded page to the list and, if background music is playing and the page did not come
     * from a load-more, switches from music to reading the new items.
     */
    public void loadNewsListSuccess(ArrayList<LiveBean> data, int dataType, Boolean isCache) {
        EventBus.getDefault().post(new LiveTipEvent(LiveTipEvent.HIDDEN));
        // 展示快讯频道引导
        ((MainActivity) mActivity).showLiveChannelGuide();

        // 隐藏提示栏
        mNotifyView.setVisibility(View.GONE);

        // Only channel 0 with dataType 0 updates the shared latest publish time, taken from the
        // first item of the new data.
        if (data.size() > 0 && mChannelId == 0 && dataType == 0) {
            GlobalData.getInstance().liveLatestPubTime = data.get(0).getLiveTime();
        }
        // A page shorter than 20 items is taken as the end of the data.
        if (data.size() < 20) {
            mListViewFooter.setText("已没有更多数据");
        }
        // Checked before addItems, so the footer is hidden when the list had fewer than 20 items
        // before this page was added.
        if (mListAdapter.getCount() < 20) {
            mFooter.setVisibility(View.GONE);
        }
        mListAdapter.addItems(data, dataType);
        mListAdapter.notifyDataSetChanged();

        mPullRefreshView.setVisibility(View.VISIBLE);

        // The data null check comes after data.size() has already been called above, so a null
        // list would fail before reaching here.
        if((data != null && data.size() > 0) && Constants.isPlayMusic && isOnPull == 0) {
            mediaPlayer.stop();
            Constants.isPlayMusic = false;

            // Reading starts at the last index of the new data and moves down to 0. For example, 5
            // new items are read from index 4 to index 0, and then music resumes.
            mPlayIndex = data.size() - 1;
            play(mListAdapter.getItem(mPlayIndex).getLiveContent());
        }
        // Cleared on every success, so only the page that was requested through load-more is kept
        // from starting speech.
        isOnPull = 0;
    }

    /**
     * Called after either result; it marks the first load as done and hides both the
     * pull-to-refresh spinner and the full-screen progress view.
     */
    public void loadNewsListFinish() {
        mFristLoad = false;
        mPullRefreshView.onRefreshComplete();

        mLoadingProgress.setVisibility(View.GONE);
    }

    /**
     * With an empty list, the error image and the top bar both retry a full load; with items
     * present, the footer becomes a retry button for the next page.
     */
    public void loadNewsListFailure() {
        if (mListAdapter.getCount() == 0) {
            mLoadErrorView.setVisibility(View.VISIBLE);
            // A click listener is attached on every failure; the last one set replaces the earlier
            // ones.
            mLoadErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.loadData(0, 0, 0);
                }
            });
            mPullRefreshView.setVisibility(View.GONE);
            mTopLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.loadData(0, 0, 0);
                }
            });
        } else if (mListAdapter.getCount() > 0) {
            mListViewFooter.setText("加载失败，点击重试");
            // The bottom item is captured when the failure happens, so the retry pages from that
            // same item even if the list changes before the tap.
            final LiveBean liveBean = mListAdapter.getItem(mListAdapter.getCount() - 1);
            mListViewFooter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.loadData(liveBean.getLiveTime(), 1, 1);
                }
            });
        }
    }

    /**
     * Starts a pull-to-refresh when the network is up and more than 600000 ms (10 minutes) have
     * passed since the time stored for this channel; a missing value is read as whatever
     * SharedPrefsUtil returns by default.
     */
    public void checkDataExpireStatus(){
        if (Utils.isNetworkConnected(mContext)) {
            long nowTime = new Date().getTime();
            //获取用户上次更新时间
            long oldTime = SharedPrefsUtil.getLong(mContext, "live_channel_update_" + mChannelId);
            //判断是否过期（10min）
            if (nowTime - oldTime > 600000L) {
                // setRefreshing shows the spinner and leads to onRefresh, which does the actual
                // load.
                mPullRefreshView.setRefreshing();
            }
        }
    }


    /**
     * Handles the page being shown or hidden in the channel pager. Hiding stops speech, music, the
     * count timer and the banner. Showing records a track entry, restarts the timer, and either
     * checks whether the data has expired or does the first load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser == false) {
            // Speech is stopped only if it is not already idle; the synthesizer is cancelled
            // before the reference is dropped, so it does not keep speaking unreferenced.
            if (mStatePlay != STOP_PLAY_VOICE) {
                stop();
                if (speechSynthesizer != null) {
                    speechSynthesizer.cancel();
                }
                mStatePlay = STOP_PLAY_VOICE;
                speechSynthesizer = null;
                thread = null;
                System.gc();
            }
            // Music stops on any hide, whether or not speech was active.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
            Constants.isPlayMusic = false;
            liveNumTimer.stopTimer();
            if (mNotifyView != null)
                mNotifyView.setVisibility(View.GONE);
            // Clears this channel's pending count, so the banner starts from zero when the page is
            // shown again.
            mLiveNumArray[mChannelId] = 0;
        } else {
            // UserTrackPresenter保存用户阅读行为记录
            UserTrackPresenter.saveTrack("kuaixun", "lnchannel", mChannelId + "", "link");
            // Posts the runnable made in play after 1500 ms when speech was active or between
            // items.
            if (mStatePlay == START_PLAY_VOICE || mStatePlay == 1001) {
                new Handler().postDelayed(runnable, 1500);
            }
            liveNumTimer.startTimer(mContext);
            // The check is delayed 1000 ms and happens only after a first load, so a freshly
            // opened empty page is not refreshed twice.
            if (mFristLoad == false && mListAdapter.getCount() > 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        checkDataExpireStatus();
                    }
                }, 1000);
            }
            // The presenter check covers calls made before onActivityCreated; in that case
            // onActivityCreated does the first load itself.
            if (mFristLoad && mPresenter != null && mListAdapter.getCount() == 0) {
                mFristLoad = false;
                mPresenter.loadData(0, 0, 0);
            }
        }
    }

    /**
     * Refuses a pull when offline or within 5 seconds of the last stored update and shows a
     * message instead; otherwise it asks for items newer than the top one, or for everything from
     * 0 when the list is empty.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        //判断网络连接，如果手机没有网络与服务器连接失败，告知用户
        long nowTime = new Date().getTime();
        //获取用户上次更新时间
        long oldTime = SharedPrefsUtil.getLong(mContext, "channel_update_" + mChannelId);
        // Difference in milliseconds, stored as a float and compared against 5000.
        float distanceTime = nowTime - oldTime;
        if (!Utils.isNetworkConnected(mContext) || distanceTime < 5 * 1000) {
            new FinishRefresh().execute();
        } else {
            long newsTime = 0;
            // An empty list sends time 0, which is the same request as the first load.
            if (mListAdapter.getCount() != 0) {
                LiveBean liveBean = mListAdapter.getItem(0);
                newsTime = liveBean.getLiveTime();
            }
            mPresenter.loadData(newsTime, 0, 0);
        }
    }

    //刷新完毕时网络提示
    private class FinishRefresh extends AsyncTask<Void, Void, Void> {
        /**
         * Does no work; the task exists so that onPostExecute runs in a later main-thread step
         * instead of inside onRefresh.
         */
        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        /**
         * The message depends on the network state: connected means the pull came too soon,
         * disconnected means the server cannot be reached.
         */
        @Override
        protected void onPostExecute(Void result) {
            if (Utils.isNetworkConnected(mContext)) {
                ProgressHUD.show(mActivity, "刷新过快");
            } else {
                ProgressHUD.show(mActivity, "无法连接服务器，请检查网络");
            }
            mPullRefreshView.onRefreshComplete();
        }
    }

    /**
     * Shows the recommended-article count, or a no-new-articles message when the count is 0, and
     * hides the banner again after 1000 ms.
     */
    public void showNotify(int count) {
        mNotifyView.setVisibility(View.VISIBLE);
        if (count == 0) {
            mNotifyViewText.setText("暂无新文章推荐");
        } else {
            mNotifyViewText.setText("为你推荐" + count + "篇新文章");
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                mNotifyView.setVisibility(View.GONE);
            }
        };
        Handler handler = new Handler();
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    public void loadLiveNumStart() {

    }

    /**
     * Stores the count of newer items and shows a banner for it; a count of 0 or less just hides
     * the banner.
     */
    public void loadLiveNumSuccess(int liveNum) {
        mLiveNumArray[mChannelId] = liveNum;
        if (mLiveNumArray[mChannelId] > 0) {
            EventBus.getDefault().post(new LiveTipEvent(LiveTipEvent.DISPLAY));
            mNotifyView.setVisibility(View.VISIBLE);
            mNotifyViewText.setText("您有" + mLiveNumArray[mChannelId] + "条快讯消息");
            // A tap refreshes from the top if the list has items, or does a full load if it is
            // empty, then hides the banner and clears the count.
            mNotifyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListAdapter.getArray().size() > 0) {
                        mPullRefreshView.setRefreshing();
                    } else {
                        mPresenter.loadData(0, 0, 0);
                    }
                    mNotifyView.setVisibility(View.GONE);
                    mLiveNumArray[mChannelId] = 0;
                }
            });
        } else {
            mNotifyView.setVisibility(View.GONE);
        }
        // The banner is hidden after 3000 ms in both branches, whether or not it was tapped.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mNotifyView.setVisibility(View.GONE);
            }
        }, 3000);
    }

    public void loadLiveNumFailure() {

    }

    public void loadLiveNumFinish() {

    }


    /**
     * Skips the refresh when the page is hidden, when the view has not been created yet, or while
     * the presenter reports a load in progress.
     */
    public void manualRefresh(){
        if (getUserVisibleHint() && mPullRefreshView!=null && !mPresenter.mLoading) {
            mPullRefreshView.setRefreshing();
        }
    }

    /**
     * Unregisters from EventBus and releases the player so the destroyed fragment keeps neither.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
    /**
     * Task id for refreshing one item's comment count, used by onActivityResult and
     * onEventMainThread.
     */
    private int TAG_COMMENT_NUM = 1006;


    /**
     * Stops speech and music, records which item was opened, and opens its detail screen for a
     * result.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        stopPlay();
        // The list position is one more than the adapter index, so position 1 maps to adapter item
        // 0.
        mIndex = position - 1;
        liveBean = mListAdapter.getItem(position - 1);
        mLiveId = liveBean.getLiveId();
        // UserTrackPresenter保存用户阅读行为记录
        UserTrackPresenter.saveTrack("kuaixun", "livenew", mLiveId + "", "link");
        // The detail screen gets the text with formatting tags removed, plus the item's time, id
        // and step value.
        LiveDetailFragment liveDetailFragment = LiveDetailFragment.newInstance(liveBean.getLiveContent().replace("<b>","").replace("</b>","").replace("<red>","").replace("</red>",""), liveBean.getLiveTime(), liveBean.getLiveId(), liveBean.getStopStep());
        // Started for a result so that onActivityResult can refresh the comment count after the
        // user comes back.
        startActivityForResult(BaseAutoActivity.instance(mActivity,liveDetailFragment), code);
    }

    private LiveBean liveBean;

    /**
     * Runs for every result code, so the comment count of the opened item is always fetched again
     * after returning.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results come back through successTaskDelegate under TAG_COMMENT_NUM and are written into
        // the item at mIndex.
        Map<String, Object> map = new HashMap<>();
        map.put("liveId", mLiveId);
        map.put("taskId", TAG_COMMENT_NUM);
        new RelatedReadTask(this, mActivity).execute(map);
        // Resumes speech that was not idle when the detail screen opened.
        if (mStatePlay != STOP_PLAY_VOICE) {
            speechSynthesizer.resume();
        }
    }

    /**
     * EventBus calls this on the main thread; only the visible page refreshes, and the result is
     * still written into the item at mIndex.
     */
    public void onEventMainThread(RefreshCommentsEvent event){
        if (getUserVisibleHint()) {
            Map<String, Object> map = new HashMap<>();
            map.put("liveId", event.liveId);
            map.put("taskId", TAG_COMMENT_NUM);
            new RelatedReadTask(this, mActivity).execute(map);

        }
    }

    /**
     * Any key routed here from MainActivity stops speech and music, and the method always returns
     * true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        stopPlay();
        return true;
    }

    /**
     * Acts only for the visible page, so a hidden fragment that shares the listener does not stop
     * another page's audio.
     */
    public void stopPlay() {
        // Constants.isPlayMusic is cleared after the stop, so startBgMusic's onCompletion loop
        // will not start the next track.
        if (getUserVisibleHint()) {
            if (mStatePlay != STOP_PLAY_VOICE) {
                speechSynthesizer.cancel();
                stop();
            }
            if (Constants.isPlayMusic) {
                mediaPlayer.stop();
            }
            Constants.isPlayMusic = false;
        }
    }

    /**
     * Fixed synthesizer settings applied to each new synthesizer before speak is called.
     */
    private void setParams() {
        speechSynthesizer.setParam("per", "0");
        speechSynthesizer.setParam("vol", "5");
        speechSynthesizer.setParam("spd", "5");
        speechSynthesizer.setParam("pit", "5");
        speechSynthesizer.setParam("aue", "1");
        // 设置合成音频的采样率
        speechSynthesizer.setParam("rate", "4");

    }

    @Override
    public void onStartWorking(SpeechSynthesizer synthesizer) {
        Log.e("liveFragment","开始工作，请等待数据...");
    }

    /**
     * When the state is 1005, speech is cancelled as soon as it starts; otherwise the state
     * becomes START_PLAY_VOICE, which voicePlay checks to decide whether a tap pauses.
     */
    @Override
    public void onSpeechStart(SpeechSynthesizer synthesizer) {
        Log.e("liveFragment","朗读开始");
        if ( mStatePlay == 1005) {
            stop();
            speechSynthesizer.cancel();
            Log.e("liding","------------>1005");
        } else {
            mStatePlay = START_PLAY_VOICE;
        }
    }

    @Override
    public void onSpeechResume(SpeechSynthesizer synthesizer) {
        Log.e("liveFragment","朗读继续");
    }

    @Override
    public void onSpeechProgressChanged(SpeechSynthesizer synthesizer, int i) {
        Log.e("liveFragment","onSpeechProgressChanged" + i);
    }

    /**
     * Pausing sets SUSPENDED_PLAY_VOICE, which makes onSpeechFinish skip moving on to the next
     * item.
     */
    @Override
    public void onSpeechPause(SpeechSynthesizer synthesizer) {
        mStatePlay = SUSPENDED_PLAY_VOICE;
        Log.e("liveFragment","朗读已暂停");
    }

    @Override
    public void onSynthesizeFinish(SpeechSynthesizer synthesizer) {
        Log.e("liveFragment","onSynthesizeFinish");
    }

    /**
     * Moves reading on to the next item: it clears the finished item's flag, then reads the item
     * at mPlayIndex, or switches to music once the index is below 0.
     */
    @Override
    public void onSpeechFinish(SpeechSynthesizer synthesizer) {
        Log.e("liveFragment","朗读已停止");
        // A suspended state means the finish came from a pause, so reading does not move on.
        if (mStatePlay != SUSPENDED_PLAY_VOICE) {
            stop();
            mStatePlay = 1001;
            // mPlayIndex was already decremented by the worker in play, so this reads the item
            // just above the finished one.
            if (mPlayIndex >= 0) {
                play(mListAdapter.getItem(mPlayIndex).getLiveContent());
            } else {
                mStatePlay = STOP_PLAY_VOICE;
                startBgMusic();
            }
        }
    }

    /**
     * Audio data is only logged; the synthesizer handles playback.
     */
    @Override
    public void onNewDataArrive(SpeechSynthesizer synthesizer, byte[] bytes, boolean isLastData) {
        Log.e("liveFragment","新的音频数据：" + bytes.length + (isLastData ? "(end)" : ""));

    }

    @Override
    public void onError(SpeechSynthesizer synthesizer, SpeechError speechError) {

    }

    @Override
    public void onCancel(SpeechSynthesizer synthesizer) {
        Log.e("liveFragment","已取消");
    }

    @Override
    public void onBufferProgressChanged(SpeechSynthesizer speechSynthesizer, int i) {

    }

    /**
     * Handles a tap on an item's voice icon. A tap on the icon already playing toggles pause and
     * resume, while a tap on another icon cancels the current speech and starts reading from that
     * item down to index 0. Background music is stopped first in every case.
     */
    @Override
    public void voicePlay(int index, ImageView imageView, View view) {
        if (Constants.isPlayMusic) {
            mediaPlayer.stop();
            Constants.isPlayMusic = false;
        }
        // Icons are compared by reference, so the same ImageView means the same row view, the one
        // last tapped.
        if (playVoiceImg == imageView) {
            if (mStatePlay == START_PLAY_VOICE) {
                mStatePlay = SUSPENDED_PLAY_VOICE;
                stop();
                speechSynthesizer.pause();
                return;
            } else if (mStatePlay == SUSPENDED_PLAY_VOICE){
                mStatePlay = START_PLAY_VOICE;
                speechSynthesizer.resume();
                mListAdapter.getItem(mPlayIndex+1).setPlayVoice(true);
                mListAdapter.notifyDataSetChanged();
                return;
            }
        } else {
            // Reading from a new icon stops the old item's flag before the old synthesizer is
            // cancelled below.
            if (mStatePlay != STOP_PLAY_VOICE && mStatePlay != 1005) {
                stop();
                speechSynthesizer.resume();
            }
            playVoiceImg = imageView;
        }
        // Any case that did not return above, including a tap on the same icon while loading or
        // stopped, restarts reading from the tapped index.
        mPlayIndex = index;
        if (speechSynthesizer != null) {
            speechSynthesizer.cancel();
            speechSynthesizer = null;
        }
        if (thread != null) {
            thread = null;
        }
        System.gc();
        // The tapped item is the first read; onSpeechFinish then continues with the items below
        // its index.
        play(mListAdapter.getItem(index).getLiveContent());

        view.getTag();

    }



    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        Log.e("liveFragment", percent + "%");
    }

    /**
     * Called when prepareAsync finishes, so playback starts only once the stream is ready.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    /**
     * Chains the next track only while music is still wanted; stopPlay and setUserVisibleHint
     * clear the flag to end the loop.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if(Constants.isPlayMusic) {
            startBgMusic();
        }
    }

    /**
     * Returning false makes MediaPlayer call onCompletion after an error, so a failed track moves
     * on to the next one while music is still wanted.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }
}
