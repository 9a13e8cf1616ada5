// Stand-in for the old Baidu speech synthesizer SDK (com.baidu.speechsynthesizer), not served: only the members this app calls.
// There is no speech engine here: speak() reports an error to the listener (on the main thread).
package com.baidu.speechsynthesizer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.speechsynthesizer.publicutility.SpeechError;

public class SpeechSynthesizer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SpeechSynthesizerListener listener;

    public SpeechSynthesizer(Context context, String license, SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public void setApiKey(String apiKey, String secretKey) {
    }

    public int setParam(String key, String value) {
        return 0;
    }

    public void setAudioStreamType(int type) {
    }

    public int speak(String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(SpeechSynthesizer.this, new SpeechError(-1, "no speech engine"));
            }
        });
        return -1;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }
}
