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
import com.dalterex.news.common.bean.FlashData;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem;
import com.library.thrift.api.service.thrift.gen.FeLiveNewsV2;
import com.library.widget.quickadpter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

import app.upload.UserManager;

/**
 * 快讯播放页的朗读: 从某条开始, 依次向列表上方 (位置递减) 朗读快讯 (FlashData) 或直播快讯 (FeLiveNewsV2)
 * 的正文, 跳过其它条目. 开始读一条时回调 (位置, true); 读完一条回调 (位置, 是否还有下一条), 有则接着读.
 */
public class ZSpeechUtil implements SpeechSynthesizerListener {
    private static final int PIECE = 60;
    private static final int STATE_INIT = 0;
    private static final int STATE_PAUSE = 1;
    private static final int STATE_RESUME = 2;
    private static volatile ZSpeechUtil instance;

    private final Context context;
    private SpeechSynthesizer speechSynthesizer;
    private String appId = "YOUR_APP_ID";
    private String apiKey = "YOUR_API_KEY";
    private String secretKey = "YOUR_SECRET_KEY";
    private QuickAdapter itemAdapter;
    private boolean isFlashData;
    private OnReadChangedListener readChangedListener;
    private int speakState = STATE_INIT;
    private int pos = -1;
    private String lastUtteranceId;

    public interface OnReadChangedListener {
        void onReadChanged(int currentIndex, boolean hasNext);
    }

    private ZSpeechUtil(Context context) {
        this.context = context.getApplicationContext();
        BaiduBean baidu = UserManager.getInstance().getBaiduBean();
        if (baidu != null) {
            appId = baidu.getApp_id();
            apiKey = baidu.getApi_key();
            secretKey = baidu.getSecret_key();
        }
    }

    public static ZSpeechUtil builder(Context context) {
        if (instance == null) {
            synchronized (ZSpeechUtil.class) {
                if (instance == null) {
                    instance = new ZSpeechUtil(context);
                }
            }
        }
        return instance;
    }

    public void init(Context activityContext) {
        if (speechSynthesizer != null) {
            return;
        }
        speechSynthesizer = SpeechSynthesizer.getInstance();
        speechSynthesizer.setContext(context);
        speechSynthesizer.setSpeechSynthesizerListener(this);
        speechSynthesizer.setAppId(appId);
        speechSynthesizer.setApiKey(apiKey, secretKey);
        speechSynthesizer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        if (activityContext instanceof Activity) {
            ((Activity) activityContext).setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "3");
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "5");
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "5");
        speechSynthesizer.initTts(TtsMode.ONLINE);
    }

    public void setItemAdapter(QuickAdapter itemAdapter, boolean isFlashData) {
        this.itemAdapter = itemAdapter;
        this.isFlashData = isFlashData;
    }

    public void setReadChangedListener(OnReadChangedListener readChangedListener) {
        this.readChangedListener = readChangedListener;
    }

    /** position 处条目的正文 (去掉 HTML); 不是可朗读的条目时为 null */
    private String textAt(int position) {
        if (itemAdapter == null || position < 0 || position >= itemAdapter.getItemCount()) {
            return null;
        }
        Object item = itemAdapter.getItem(position);
        if (!(item instanceof TabItem.ItemContent)) {
            return null;
        }
        Object content = ((TabItem.ItemContent) item).mContent;
        if (isFlashData && content instanceof FlashData) {
            return HtmlUtil.removeHtmlTag(((FlashData) content).getContent());
        }
        if (!isFlashData && content instanceof FeLiveNewsV2) {
            return HtmlUtil.removeHtmlTag(((FeLiveNewsV2) content).getContent());
        }
        return null;
    }

    /** from 及其上方第一条可朗读条目的位置, 没有时为 -1 */
    private int readableFrom(int from) {
        for (int i = from; i >= 0; i--) {
            if (textAt(i) != null) {
                return i;
            }
        }
        return -1;
    }

    /** 从 position (或其上方第一条可读的) 开始朗读; 同一条暂停中时继续 */
    public void speak(int position, boolean fromUser) {
        int target = readableFrom(position);
        if (target < 0) {
            reset();
            if (readChangedListener != null) {
                readChangedListener.onReadChanged(position, false);
            }
            return;
        }
        if (target == pos && speakState == STATE_PAUSE) {
            speakState = STATE_RESUME;
            speechSynthesizer.resume();
            return;
        }
        cancel();
        pos = target;
        startSpeak(textAt(target));
    }

    private void startSpeak(String text) {
        if (TextUtils.isEmpty(text) || speechSynthesizer == null) {
            return;
        }
        speakState = STATE_RESUME;
        List<SpeechSynthesizeBag> bags = new ArrayList<>();
        for (int start = 0, i = 0; start < text.length(); start += PIECE, i++) {
            SpeechSynthesizeBag bag = new SpeechSynthesizeBag();
            bag.setText(text.substring(start, Math.min(text.length(), start + PIECE)));
            bag.setUtteranceId(String.valueOf(i));
            bags.add(bag);
            lastUtteranceId = String.valueOf(i);
        }
        speechSynthesizer.batchSpeak(bags);
    }

    public void pause() {
        speakState = STATE_PAUSE;
        if (speechSynthesizer != null) {
            speechSynthesizer.pause();
        }
    }

    public void cancel() {
        speakState = STATE_INIT;
        if (speechSynthesizer != null) {
            speechSynthesizer.stop();
        }
    }

    public void reset() {
        pos = -1;
        cancel();
    }

    public void release() {
        cancel();
        if (speechSynthesizer != null) {
            speechSynthesizer.release();
            speechSynthesizer = null;
        }
        readChangedListener = null;
    }

    public void setSpeakSpeed(int speed) {
        if (speechSynthesizer != null) {
            speechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, String.valueOf(speed));
        }
    }

    public void setVoiceType(int type) {
        if (speechSynthesizer != null) {
            speechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, type == 0 ? "0" : "3");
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

    @Override
    public void onSpeechStart(String utteranceId) {
        if ("0".equals(utteranceId) && readChangedListener != null) {
            readChangedListener.onReadChanged(pos, true);
        }
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        if (!TextUtils.equals(utteranceId, lastUtteranceId) || speakState == STATE_INIT) {
            return;
        }
        int next = readableFrom(pos - 1);
        speakState = STATE_INIT;
        if (readChangedListener != null) {
            readChangedListener.onReadChanged(pos, next >= 0);
        }
        if (next >= 0) {
            speak(next, false);
        }
    }

    /** 读不出来 (如没有语音引擎): 本条结束, 不再往下读 */
    @Override
    public void onError(String utteranceId, SpeechError speechError) {
        if (speakState == STATE_INIT) {
            return;
        }
        speakState = STATE_INIT;
        if (readChangedListener != null) {
            readChangedListener.onReadChanged(pos, false);
        }
    }
}
