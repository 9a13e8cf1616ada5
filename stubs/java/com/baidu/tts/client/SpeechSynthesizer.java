// Stand-in for the Baidu TTS SDK (com.baidu.tts.client), not served: only the members this app calls.
// There is no speech engine here: initTts fails and every utterance is reported to the listener as an
// error (on the main thread).
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_AUDIO_ENCODE = "aue";
    public static final String PARAM_AUDIO_RATE = "rate";
    public static final String AUDIO_ENCODE_AMR = "1";
    public static final String AUDIO_BITRATE_AMR_6K6 = "0";
    public static final String AUDIO_BITRATE_AMR_15K85 = "5";
    public static final int ERROR_NO_ENGINE = -1;

    private static final SpeechSynthesizer INSTANCE = new SpeechSynthesizer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SpeechSynthesizerListener listener;

    public static SpeechSynthesizer getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setAppId(String appId) {
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public int setParam(String key, String value) {
        return 0;
    }

    public int setAudioStreamType(int type) {
        return 0;
    }

    public int initTts(TtsMode mode) {
        return ERROR_NO_ENGINE;
    }

    public int speak(String text) {
        return speak(text, "0");
    }

    public int speak(String text, final String utteranceId) {
        final SpeechSynthesizerListener l = listener;
        if (l != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    l.onError(utteranceId, new SpeechError(ERROR_NO_ENGINE, "no speech engine"));
                }
            });
        }
        return ERROR_NO_ENGINE;
    }

    public int speak(SpeechSynthesizeBag bag, String utteranceId) {
        return speak(bag.getText(), utteranceId);
    }

    public int batchSpeak(List<SpeechSynthesizeBag> bags) {
        for (SpeechSynthesizeBag bag : bags) {
            speak(bag.getText(), bag.getUtteranceId());
        }
        return ERROR_NO_ENGINE;
    }

    public int pause() {
        return 0;
    }

    public int resume() {
        return 0;
    }

    public int stop() {
        handler.removeCallbacksAndMessages(null);
        return 0;
    }

    public int release() {
        stop();
        return 0;
    }
}
