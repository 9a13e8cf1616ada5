/*
 * Reads news items aloud through a singleton wrapper around the speech synthesizer, moving
 * backwards through an adapter's list one item at a time. speak(int, boolean) loads an item,
 * strips its HTML and hands the text to speak(String, int). That method toggles pause and resume
 * when the same position is asked for again, and otherwise stops and restarts. Long text is cut
 * into numbered pieces, and mUtteranceId holds the last piece's id so onSpeechFinish can tell when
 * a whole item has ended and then call speak with pos - 1. speakState, pos and the static
 * isInitied flag are shared by every call, and init must have run before speaking or changing
 * voice settings.
 */
package com.dalterex.news.common.tool.util;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.dalterex.news.common.bean.BaiduBean;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem;
import com.library.thrift.api.service.thrift.gen.FeLiveNewsV2;
import com.library.widget.quickadpter.QuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.upload.UserManager;

import util.ListUtil;
import util.NetworkUtil;

public class SpeechUtil implements SpeechSynthesizerListener, Serializable {
    public SpeechSynthesizer speechSynthesizer;
    private Context mContext;
    private TtsMode ttsMode = TtsMode.ONLINE;
    //设置Appid/Ak/Sk
    protected String appId = "YOUR_APP_ID";
    protected String API_KEY = "YOUR_API_KEY";
    public String API_SECRET_KEY = "YOUR_SECRET_KEY";
    /**
     * Static, so it is shared by the class rather than one object; init() skips all setup while it
     * is true, and destroy() and release() clear it.
     */
    protected static volatile boolean isInitied = false;
    private OnReadChangedListener readChangedListener;
    private QuickAdapter<TabItem.ItemContent> itemAdapter;
    public static final int STATE_INIT = 0;
    public static final int STATE_PAUSE = 1;
    public static final int STATE_RESUME = 2;
    /**
     * Only STATE_INIT, STATE_PAUSE or STATE_RESUME; speak treats PAUSE and RESUME as a toggle on
     * the current position and INIT as a fresh start.
     */
    private int speakState = STATE_INIT;
    /**
     * Adapter position now being read, or -1 when nothing is; onSpeechFinish steps it down by one
     * to move to the next item.
     */
    private int pos = -1;
    /**
     * Id of the final piece of the text now queued, compared in onSpeechFinish so that the end of
     * an earlier piece is ignored.
     */
    private String mUtteranceId;
    private TabItem.ItemContent<FeLiveNewsV2> feLiveNewsItemContent;

    public TabItem.ItemContent<FeLiveNewsV2> getFeLiveNewsItemContent() {
        return feLiveNewsItemContent;
    }

    private SpeechUtil(Context context) {
        mContext = context.getApplicationContext();
        // Credentials from the user manager replace the defaults above when present; this has to
        // come before init(), which passes them to the synthesizer.
        BaiduBean baidu = UserManager.getInstance().getBaiduBean();
        if (baidu != null) {
            appId = baidu.getApp_id();
            API_KEY = baidu.getApi_key();
            API_SECRET_KEY = baidu.getSecret_key();
        }
        init(context);
    }

    private static volatile SpeechUtil mSpeechUtil;

    /**
     * Double-checked locking on a volatile field; the application context of the first call's context
     * is kept for the lifetime of the singleton, and later contexts are ignored.
     */
    public static SpeechUtil builder(Context context) {
        if (mSpeechUtil == null) {
            synchronized (SpeechUtil.class) {
                if (mSpeechUtil == null) {
                    mSpeechUtil = new SpeechUtil(context);
                }
            }
            return mSpeechUtil;
        }
        return mSpeechUtil;
    }

    private SpeechSynthesizeBag getSpeechSynthesizeBag(String text, String utteranceId) {
        SpeechSynthesizeBag speechSynthesizeBag = new SpeechSynthesizeBag();
        speechSynthesizeBag.setText(text);
        speechSynthesizeBag.setUtteranceId(utteranceId);
        return speechSynthesizeBag;
    }

    /**
     * Empty or null content is ignored, and state stays as cancel left it. Text longer than 60
     * characters is cut into 60-character pieces: for 130 characters num is 2 and remi is 10,
     * giving ids "0" for characters 0-59, "1" for 60-119 and "3" for 120-129, with mUtteranceId
     * "3". For exactly 120 characters the ids are "0" and "1", and mUtteranceId is "1".
     */
    private void startSpeak(String content) {
        if (!TextUtils.isEmpty(content)) {
            speakState = STATE_RESUME;
            // Short text is spoken as a single piece with id "0".
            if (content.length() <= 60) {
                mUtteranceId = "0";
                speechSynthesizer.speak(content, "0");
            } else {
                int length = content.length();
                int num = length / 60;
                int remi = length % 60;
                mUtteranceId = remi == 0 ? (num - 1) + "" : (num + 1) + "";
                List<SpeechSynthesizeBag> contents = new ArrayList<>(remi == 0 ? num : num + 1);
                for (int i = 0; i < num; i++) {
                    SpeechSynthesizeBag speechSynthesizeBag = getSpeechSynthesizeBag(content.substring(i * 60, (i + 1) * 60), i + "");
                    contents.add(speechSynthesizeBag);
                }
                if (remi != 0) {
                    SpeechSynthesizeBag speechSynthesizeBag = getSpeechSynthesizeBag(content.substring(num * 60), (num + 1) + "");
                    contents.add(speechSynthesizeBag);
                }
                speechSynthesizer.batchSpeak(contents);
            }
        }
    }

    /**
     * Already-split text: pieces get ids "0".."n-1" and mUtteranceId is set to "n-1", the id of
     * the last piece.
     */
    private void hasSplitSpeak(List<String> pieces) {
        if (!ListUtil.isEmpty(pieces)) {
            int length = pieces.size();
            speakState = STATE_RESUME;
            mUtteranceId = (pieces.size() - 1) + "";
            List<SpeechSynthesizeBag> contents = new ArrayList<>(pieces.size());
            for (int i = 0; i < length; i++) {
                SpeechSynthesizeBag speechSynthesizeBag = getSpeechSynthesizeBag(pieces.get(i), i + "");
                contents.add(speechSynthesizeBag);
            }
            speechSynthesizer.batchSpeak(contents);
        }
    }

    /**
     * Runs once per isInitied cycle. The synthesizer gets the application context held in the
     * field, while the parameter, which shadows it, is only checked for being an Activity so the
     * hardware volume keys drive the music stream that the speech plays on.
     */
    public void init(Context mContext) {
        if (isInitied) {
            return;
        }

        speechSynthesizer = SpeechSynthesizer.getInstance();
        speechSynthesizer.setContext(this.mContext);
        speechSynthesizer.setSpeechSynthesizerListener(this);
        // 请替换为语音开发者平台上注册应用得到的App ID (离线授权)
        speechSynthesizer.setAppId(appId);
        // 请替换为语音开发者平台注册应用得到的apikey和secretkey (在线授权)
        speechSynthesizer.setApiKey(API_KEY, API_SECRET_KEY);

        //播放音频流类型
        speechSynthesizer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
        //设置发声人
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "3");
        //设置合成的音量
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "5");
        //设置合成的音调
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "5");

        // 设置音频编码和码率
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_ENCODE, SpeechSynthesizer.AUDIO_ENCODE_AMR);
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_AMR_15K85);
        // 初始化tts
        speechSynthesizer.initTts(ttsMode);
        isInitied = true;

    }

    /**
     * Clears the synthesizer reference and isInitied, so a later init() call builds the
     * synthesizer again.
     */
    public void destroy() {
        reset();
        speechSynthesizer = null;
        readChangedListener = null;
        isInitied = false;
    }

    /**
     * A repeat call for the position already held toggles: paused resumes, speaking pauses, and
     * idle restarts from the start. Any other position stops current playback first. This method
     * does not update pos; speak(int, boolean) does that after calling it.
     */
    public void speak(String content, int pos) {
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

    public void setItemAdapter(QuickAdapter<TabItem.ItemContent> itemAdapter) {
        this.itemAdapter = itemAdapter;
    }

    /**
     * Reads the adapter item at position; -1 or lower ends the sequence with reset(), which is how
     * reading stops after item 0 finishes. itemAdapter must have been set first.
     */
    public void speak(int position, boolean last) {
        if (position <= -1) {
            reset();
            return;
        }
        feLiveNewsItemContent = itemAdapter.getItem(position);
        // 分隔线条目不朗读，直接跳到上一条
        if (feLiveNewsItemContent.mViewType == 3) {
            // Reset to INIT so that, if the earlier item is the one already held in pos, speak
            // restarts it instead of toggling pause.
            speakState = STATE_INIT;
            speak(position - 1, false);
        } else {
            String content = feLiveNewsItemContent.mContent.getContent();
            String replace = HtmlUtil.removeHtmlTag(content);
            speak(replace, position);
            // pos is set only after speak(String, int) so that call can compare the new position
            // against the previous one.
            pos = position;
        }
    }

    @Override
    public void onSynthesizeStart(String utteranceId) {

    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress, int engineType) {

    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
    }


    /**
     * No utteranceId check here, unlike onSpeechFinish, so the listener hears a start for every
     * piece of a split text.
     */
    @Override
    public void onSpeechStart(String utteranceId) {
        if (readChangedListener != null) {
            readChangedListener.onReadChanged(pos, true);
        }
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        // The finish branch runs when the id of the last piece of the current text arrives.
        if (utteranceId != null && utteranceId.equals(mUtteranceId)) {
            speakState = STATE_INIT;
            if (readChangedListener != null) {
                readChangedListener.onReadChanged(pos, false);
            }
            // Without a network the sequence stops here and a toast is shown on the main thread.
            if (!NetworkUtil.isNetworkAvailable(mContext)) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, "网络连接失败！", Toast.LENGTH_SHORT).show();
                    }
                });
                return;
            }
            // Moves on to the item before this one; from pos 0 this passes -1, which resets.
            speak(--pos, false);
        }
    }

    public boolean isOnResume() {
        return speakState == STATE_RESUME;
    }

    public boolean isOnPause() {
        return speakState == STATE_PAUSE;
    }

    @Override
    public void onError(String utteranceId, SpeechError speechError) {
    }

    public void cancel() {
        speakState = STATE_INIT;
        // Guarded by isInitied, which destroy() and release() clear.
        if (isInitied)
            speechSynthesizer.stop();
    }

    /**
     * Forgets the current position and item as well as stopping, so the next speak on any position
     * starts afresh.
     */
    public void reset() {
        pos = -1;
        cancel();
        feLiveNewsItemContent = null;
    }

    public void pause() {
        speakState = STATE_PAUSE;
        if (speechSynthesizer != null)
            speechSynthesizer.pause();
    }

    public void resume() {
        speakState = STATE_RESUME;
        if (isInitied)
            speechSynthesizer.resume();
    }

    /**
     * Unlike destroy(), hands the synthesizer back through release() before dropping it;
     * speechSynthesizer must not already be null.
     */
    public void release() {
        speakState = STATE_INIT;
        speechSynthesizer.release();
        speechSynthesizer = null;
        readChangedListener = null;
        isInitied = false;
    }

    /**
     * Needs a live synthesizer, so call only between init() and destroy() or release(); the speed
     * is passed as its decimal string.
     */
    public void setSpeakSpeed(int speed) {
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, String.valueOf(speed));
    }

    /**
     * Type 0 picks speaker "0"; every other value falls back to speaker "3", the one init() sets.
     */
    public void setVoiceType(int type) {
        if (type == 0) {
            speechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");
        } else {
            speechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "3");
        }
    }

    public interface OnReadChangedListener {
        /**
         * isMoving is true when speech starts and false when the last piece of an item finishes.
         */
        void onReadChanged(int pos, boolean isMoving);
    }

    /**
     * True only while paused or speaking and the held position equals position.
     */
    private boolean isOnSpeak(int position) {
        return speakState != STATE_INIT && pos == position;
    }

    /**
     * Matches by equals against the item last loaded by speak(int, boolean); content must not be
     * null, and after reset() this is false for every item.
     */
    public boolean isOnSpeak(TabItem.ItemContent<FeLiveNewsV2> content) {
        return content.equals(feLiveNewsItemContent);
    }

    public boolean isPause(TabItem.ItemContent<FeLiveNewsV2> content) {
        return content.equals(feLiveNewsItemContent) && isOnPause();
    }

    /**
     * Plays text already split by the caller, but only when pos is -2; any other value does
     * nothing. Like speak(String, int) it toggles pause and resume, yet it leaves the field pos
     * unchanged, so listener calls and the step after finishing use whatever pos already holds.
     */
    public void speak(List<String> content, int pos) {
        if (pos == -2) {
            if (isOnPause()) {
                resume();
            } else if (isOnResume()) {
                pause();
            } else {
                cancel();
                hasSplitSpeak(content);
            }
        }
    }

    public void setReadChangedListener(OnReadChangedListener readChangedListener) {
        this.readChangedListener = readChangedListener;
    }

}
