/*
 * Reads news text aloud through one shared SpeechSynthesizer and tracks which list position is
 * being read and whether it is idle, paused or playing. builder() creates the singleton. Its
 * constructor takes app credentials from UserManager when a bean exists, then calls init(), which
 * configures the synthesizer once. speak(int, boolean) looks up an adapter item, strips its HTML
 * and passes the text to speak(String, int). That method toggles pause and resume when the same
 * position is tapped again, and otherwise stops and starts over; long text is cut into
 * 60-character utterances. Synthesizer callbacks report the start and end of reading to an
 * OnReadChangedListener, and the end is recognised by matching the last utterance id.
 * setItemAdapter() must be called before speak(int, boolean).
 */
package com.dalterex.news.common.tool.util;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.dalterex.news.common.bean.BaiduBean;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem.ItemContent;
import com.library.thrift.api.service.thrift.gen.FeLiveNewsV2;
import com.library.widget.quickadpter.QuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.upload.UserManager;

import util.ListUtil;

/**
 * 百度语音播放
 */
public class NewsZYSpeechUtil implements SpeechSynthesizerListener, Serializable {
    /**
     * Lazily created singleton; volatile so the double-checked locking in builder() publishes a
     * fully built instance.
     */
    private static volatile NewsZYSpeechUtil mSpeechUtil;
    public SpeechSynthesizer speechSynthesizer;
    /**
     * Static, so it outlives a destroyed instance; release() and destroy() clear it so the next
     * init() rebuilds the synthesizer.
     */
    protected static volatile boolean isInitied = false;

    /**
     * Read by init(); the constructor overwrites all three with the UserManager bean's values when
     * a bean exists.
     */
    protected String appId = "YOUR_APP_ID";
    protected String API_KEY = "YOUR_API_KEY";
    public String API_SECRET_KEY = "YOUR_SECRET_KEY";
    private OnReadChangedListener readChangedListener;
    /**
     * Values of speakState: STATE_INIT is idle, STATE_PAUSE is paused and STATE_RESUME is playing.
     */
    public static final int STATE_INIT = 0;
    public static final int STATE_PAUSE = 1;
    public static final int STATE_RESUME = 2;
    /**
     * Id of the last utterance queued for the current text; onSpeechFinish only treats the reading
     * as done when this id finishes.
     */
    private int mUtteranceId;

    /**
     * Credentials are assigned before init(mContext) because init() reads appId, API_KEY and
     * API_SECRET_KEY.
     */
    private NewsZYSpeechUtil(Context mContext) {
        this.mContext = mContext;
        BaiduBean baiduBean = UserManager.getInstance().getBaiduBean();
        if (baiduBean != null) {
            appId = baiduBean.getApp_id();
            API_KEY = baiduBean.getApi_key();
            API_SECRET_KEY = baiduBean.getSecret_key();
        }
        init(mContext);
    }

    /**
     * The context is used only on the first call; later calls return the existing instance and
     * ignore their argument until destroy() clears mSpeechUtil.
     */
    public static NewsZYSpeechUtil builder(Context mContext) {
        if (mSpeechUtil == null) {
            synchronized (NewsZYSpeechUtil.class) {
                if (mSpeechUtil == null) {
                    mSpeechUtil = new NewsZYSpeechUtil(mContext);
                }
            }
        }
        return mSpeechUtil;
    }

    private Context mContext;
    private QuickAdapter<ItemContent> itemAdapter;

    /* 合成的模式，目前支持离线，在线，离在线混合 三种 */
    private TtsMode ttsMode = TtsMode.ONLINE;

    /**
     * Runs at most once until release() or destroy() clears isInitied. The volume-keys stream is
     * bound only when the context is an Activity.
     */
    public void init(Context context) {
        if (isInitied) return;
        speechSynthesizer = SpeechSynthesizer.getInstance();
        speechSynthesizer.setContext(context);
        speechSynthesizer.setSpeechSynthesizerListener(this);
        speechSynthesizer.setAppId(appId);
        speechSynthesizer.setApiKey(API_KEY, API_SECRET_KEY);
        //音频流类型，推荐使用AuduioManager.STREAM_MUSIC
        int audioStreamType = AudioManager.STREAM_MUSIC;
        speechSynthesizer.setAudioStreamType(audioStreamType);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.setVolumeControlStream(audioStreamType);
        }

        // 设置发音人、音量、语速、音调
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "3");
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "5");
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, "7");
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "5");
        //设置播放和合成模式的音频编码方式和码率
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_ENCODE, SpeechSynthesizer.AUDIO_ENCODE_AMR);
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_AMR_15K85);

        // 初始化tts
        speechSynthesizer.initTts(ttsMode);

        isInitied = true;
    }


    /**
     * 开始朗读
     *
     * @param content
     */
    public void speak(String content, int pos) {
        // A repeat tap on the current position toggles: paused resumes, playing pauses, and idle
        // restarts from the beginning. A different position always stops the old reading first.
        if (this.pos == pos) {
            if (isOnPause()) {
                resume();
            } else if (isOnResume()) {
                pause();
            } else {
                cancel();
                startSpeak(content);
            }
        } else {
            cancel();
            startSpeak(content);
        }
    }

    /**
     * 开始朗读
     *
     * @param splitContents
     */
    public void speak(List<String> splitContents, int pos) {
        // Only pos -2 is handled; any other value leaves playback untouched.
        if (pos == -2) {
            if (isOnPause()) {
                resume();
            } else if (isOnResume()) {
                pause();
            } else {
                cancel();
                hasSplitSpeak(splitContents);
            }
        }
    }

    /**
     * Each piece gets its index as its utterance id, and the last index becomes mUtteranceId. For
     * a list of 4, only the finish of id "3" ends the reading. An empty or null list queues
     * nothing and leaves speakState unchanged.
     */
    private void hasSplitSpeak(List<String> speechSizeList) {
        if (!ListUtil.isEmpty(speechSizeList)) {
            speakState = STATE_RESUME;
            mUtteranceId = speechSizeList.size() - 1;
            int size = speechSizeList.size();
            for (int i = 0; i < size; i++) {
                speechSynthesizer.speak(speechSizeList.get(i), String.valueOf(i));
            }
        }
    }

    private void startSpeak(String content) {
        if (!TextUtils.isEmpty(content)) {
            speakState = STATE_RESUME;
            // Text of up to 60 characters goes out as a single utterance with id "0".
            if (content.length() <= 60) {
                mUtteranceId = 0;
                speechSynthesizer.speak(content, "0");
            } else {
                int contentSize = content.length();
                // Example: 150 characters gives softSize 2 and remainder 30, so bags 0..59 and
                // 60..119 get ids "0","1" and the tail 120..149 gets id "2".
                int softSize = contentSize / 60;
                int remainder = contentSize % 60;
                // With no remainder there is no tail bag. For 120 characters, softSize is 2 and
                // remainder is 0, so the last id is 1.
                mUtteranceId = remainder == 0 ? softSize - 1 : softSize;
                List<SpeechSynthesizeBag> speechSizeList = new ArrayList<>(remainder == 0 ? softSize : (softSize + 1));
                for (int i = 0; i < softSize; i++) {
                    SpeechSynthesizeBag bag = getSpeechSynthesizeBag(content.substring(i * 60, (i + 1) * 60), i + "");
                    speechSizeList.add(bag);
                }
                if (remainder != 0) {
                    SpeechSynthesizeBag bag = getSpeechSynthesizeBag(content.substring(softSize * 60), softSize + "");
                    speechSizeList.add(bag);
                }
                // All pieces are queued in one call, in order.
                speechSynthesizer.batchSpeak(speechSizeList);
            }
        }
    }

    private SpeechSynthesizeBag getSpeechSynthesizeBag(String content, String utteranceId) {
        SpeechSynthesizeBag speechSynthesizeBag = new SpeechSynthesizeBag();
        speechSynthesizeBag.setText(content);
        speechSynthesizeBag.setUtteranceId(utteranceId);
        return speechSynthesizeBag;
    }

    /**
     * The state resets even before init; stop() is only called once the synthesizer has been set
     * up.
     */
    public void cancel() {
        speakState = STATE_INIT;
        if (isInitied) {
            speechSynthesizer.stop();
        }
    }

    /**
     * 暂停朗读
     */
    public void pause() {
        // Guards on a null reference rather than isInitied, so pause() does nothing after
        // release() or destroy().
        speakState = STATE_PAUSE;
        if (speechSynthesizer != null) {
            speechSynthesizer.pause();
        }
    }

    /**
     * 恢复朗读
     */
    public void resume() {
        speakState = STATE_RESUME;
        if (isInitied) {
            speechSynthesizer.resume();
        }
    }

    /**
     * 释放
     */
    public void destroy() {
        // Runs reset() first because it needs the synthesizer to stop playback before the
        // reference is dropped; isInitied is cleared and the singleton dropped so builder() makes a
        // new one.
        reset();
        speechSynthesizer = null;
        readChangedListener = null;
        isInitied = false;
        mSpeechUtil = null;
    }


    @Override
    public void onSynthesizeStart(String s) {
        DebugLog.logI("onSynthesizeStart","准备开始合成");
    }

    @Override
    public void onSynthesizeDataArrived(String s, byte[] bytes, int i, int i1) {

    }

    @Override
    public void onSynthesizeFinish(String s) {

    }

    /**
     * The utterance id s is ignored, so the listener hears onReadChanged(pos, true) every time
     * this callback fires.
     */
    @Override
    public void onSpeechStart(String s) {
        if (readChangedListener != null) {
            readChangedListener.onReadChanged(pos, true);
        }
    }

    @Override
    public void onSpeechProgressChanged(String s, int i) {

    }

    @Override
    public void onSpeechFinish(String s) {
        // Integer.parseInt works because every id queued here is a decimal index string. Ids of
        // earlier pieces do not match and are ignored.
        if (mUtteranceId == Integer.parseInt(s)) {
            speakState = STATE_INIT;
            if (readChangedListener != null) {
                readChangedListener.onReadChanged(pos, false);
            }
        }
    }

    @Override
    public void onError(String s, SpeechError speechError) {
        // Any error reports the current pos as no longer reading and resets speakState to idle.
        speakState = STATE_INIT;
        // The SDK error's description and code are logged before the listener is told reading
        // stopped.
        DebugLog.logE("speechutil", "发生错误：" + speechError.description + "(" + speechError.code + ")");
        if (readChangedListener != null) {
            readChangedListener.onReadChanged(pos, false);
        }
    }


    /**
     * Implemented by the UI to show or hide a reading indicator for a list position.
     */
    public interface OnReadChangedListener {

        void onReadChanged(int pos, boolean isRead);
    }

    // 当前朗读的位置
    private int pos = -1;
    /**
     * Shared by speak(), pause(), resume() and the callbacks; the toggling in speak(String, int)
     * depends on it.
     */
    private int speakState = STATE_INIT;
    /**
     * The adapter item now being read; isOnSpeak and isPause compare against it with equals().
     */
    private ItemContent<FeLiveNewsV2> feLiveNewsItemContent;

    public ItemContent<FeLiveNewsV2> getFeLiveNewsItemContent() {
        return feLiveNewsItemContent;
    }

    /**
     * 设置发音动画监听
     *
     * @param readChangedListener
     */
    public void setReadChangedListener(OnReadChangedListener readChangedListener) {
        this.readChangedListener = readChangedListener;
    }

    /**
     * The value is passed to the synthesizer as a string with no range check; it needs an
     * initialised synthesizer.
     */
    public void setSpeakSpeed(int speed) {
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, String.valueOf(speed));
    }

    public void setVoiceType(int voiceType) {
        // Any non-zero voiceType selects speaker "3"; only zero selects "0".
        if (voiceType != 0) {
            speechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "3");
        } else {
            speechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");
        }
    }

    /**
     * pos is set to -1 so the next speak() for any position counts as a new item, not a toggle.
     */
    public void reset() {
        pos = -1;
        cancel();
        feLiveNewsItemContent = null;
    }

    public void setItemAdapter(QuickAdapter<ItemContent> itemAdapter) {
        this.itemAdapter = itemAdapter;
    }

    /**
     * A negative pos stops everything. An item with view type 3 is skipped by recursing to pos -
     * 1, so runs of such items step back until another type is found or pos drops below 0.
     * speakState is cleared first, so the previous item restarts instead of toggling pause.
     */
    public void speak(int pos, boolean isVoice) {
        if (pos <= -1) {
            reset();
            return;
        }
        feLiveNewsItemContent = itemAdapter.getItem(pos);
        if (feLiveNewsItemContent.mViewType == 3) {
            speakState = STATE_INIT;
            speak(pos - 1, false);
        } else {
            speak(HtmlUtil.removeHtmlTag(feLiveNewsItemContent.mContent.getContent()), pos);
            // Assigned only after speak(String, int), because that call compares the incoming pos
            // with the previous this.pos.
            this.pos = pos;
        }
    }

    /**
     * item must not be null, since equals() is called on it.
     */
    public boolean isOnSpeak(ItemContent<FeLiveNewsV2> item) {
        return item.equals(feLiveNewsItemContent);
    }

    public boolean isPause(ItemContent<FeLiveNewsV2> item) {
        return item.equals(feLiveNewsItemContent) && isOnPause();
    }

    public boolean isOnPause() {
        return speakState == STATE_PAUSE;
    }

    public boolean isOnResume() {
        return speakState == STATE_RESUME;
    }

    /**
     * True only while something is playing or paused at this exact position.
     */
    private boolean isOnSpeak(int pos) {
        return speakState != STATE_INIT && this.pos == pos;
    }

    /**
     * Like destroy(), this clears isInitied, so a later init() on the singleton rebuilds the
     * synthesizer.
     */
    public void release() {
        // Unlike destroy(), this keeps the singleton, pos, the listener and the current item.
        speakState = STATE_INIT;
        speechSynthesizer.release();
        speechSynthesizer = null;
        isInitied=false;
    }
}
