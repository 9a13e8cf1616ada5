/*
 * Runs push-to-talk voice search: holding the microphone icon starts a SpeechRecognizer bound to
 * VoiceRecognitionService along with a ripple animation, and releasing the icon stops both. The
 * first recognized phrase opens SearchResultActivity as the search term. Recording needs the audio
 * and phone-state permissions; permissionGranted caches the last answer from PermissionRequester,
 * and a press without it only asks again. Recognizer options come from the default
 * SharedPreferences through applyRecognizerParams. The recognizer is created in init, destroyed in
 * onStop and created again in onRestart.
 */
package com.dalterex.news.ui.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import permission.PermissionRequester;
import toast.ToastUtil;

import com.baidu.speech.VoiceRecognitionService;
import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.library.custom.RippleBackground;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;

public class VoiceSearchActivity extends NBaseActivity implements RecognitionListener {
    private long startTime = -1;
    SpeechRecognizer speechRecognizer;
    RippleBackground rippleView;
    ImageView voiceIcon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_search;
    }

    private String buildSlotData() {
        JSONObject json = new JSONObject();
        JSONArray jsonConList = new JSONArray().put("张三").put("李四");
        JSONArray jsonSongList = new JSONArray().put("七里香").put("发如雪");
        JSONArray jsonNameList = new JSONArray().put("周杰伦").put("王五");
        JSONArray jsonAppList = new JSONArray().put("手机百度").put("百度地图");
        JSONArray jsonUsrCommandList = new JSONArray().put("关灯").put("开门");

        return json.toString();
    }

    /**
     * False until PermissionRequester emits; each onNext overwrites it with the Boolean that the
     * request emits.
     */
    private boolean permissionGranted;

    private void requestPermissions(){
        // onError only logs, which leaves permissionGranted unchanged.
        new PermissionRequester(this).request(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(Boolean granted) {
                permissionGranted=granted;
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(e.getMessage());
            }
        });
    }
    /**
     * 开始听写
     */
    public void startListening() {
        // Without permission the press only starts a new permission request and nothing is
        // recorded, so the user must press again.
        if(!permissionGranted){
            requestPermissions();
            return;
        }
        Intent intent = new Intent();
        // Builds a fresh intent with options from preferences on every press.
        applyRecognizerParams(intent);
        speechRecognizer.startListening(intent);

        // 开始波纹动画
        rippleView.startRippleAnimation();

    }

    /**
     * 停止听写
     */
    public void stopListening() {

        // Ends audio capture; the outcome still arrives later through onResults or onError.
        speechRecognizer.stopListening();

        // 停止波纹动画
        rippleView.stopRippleAnimation();

    }


    private void applyRecognizerParams(Intent intent) {
        // Each option is copied only if its preference key exists. A value keeps only the text
        // before its first comma, so "16000,16k" becomes "16000".
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // 识别开始、结束、成功、出错、取消的提示音
        if (pref.getBoolean("tips_sound", true)) {
            intent.putExtra("sound_start", R.raw.bdspeech_recognition_start);
            intent.putExtra("sound_end", R.raw.bdspeech_speech_end);
            intent.putExtra("sound_success", R.raw.bdspeech_recognition_success);
            intent.putExtra("sound_error", R.raw.bdspeech_recognition_error);
            intent.putExtra("sound_cancel", R.raw.bdspeech_recognition_cancel);
        }

        if (pref.contains("infile")) {
            String tmp = pref.getString("infile", "").replaceAll(",.*", "").trim();
            intent.putExtra("infile", tmp);
        }
        if (pref.getBoolean("outfile", false)) {
            intent.putExtra("outfile", "sdcard/outfile.pcm");
        }
        if (pref.contains("sample")) {
            String tmp = pref.getString("sample", "").replaceAll(",.*", "").trim();
            if (null != tmp && !"".equals(tmp)) {
                // The stored sample value must be an integer string, since Integer.parseInt throws
                // NumberFormatException otherwise.
                intent.putExtra("sample", Integer.parseInt(tmp));
            }
        }
        if (pref.contains("language")) {
            String tmp = pref.getString("language", "").replaceAll(",.*", "").trim();
            if (null != tmp && !"".equals(tmp)) {
                intent.putExtra("language", tmp);
            }
        }
        if (pref.contains("nlu")) {
            String tmp = pref.getString("nlu", "").replaceAll(",.*", "").trim();
            if (null != tmp && !"".equals(tmp)) {
                intent.putExtra("nlu", tmp);
            }
        }

        if (pref.contains("vad")) {
            String tmp = pref.getString("vad", "").replaceAll(",.*", "").trim();
            if (null != tmp && !"".equals(tmp)) {
                intent.putExtra("vad", tmp);
            }
        }
        // Keeps the trimmed text so that the offline block below can choose a model path from it;
        // it stays null when the key is missing or its value is empty.
        String prop = null;
        if (pref.contains("prop")) {
            String tmp = pref.getString("prop", "").replaceAll(",.*", "").trim();
            if (null != tmp && !"".equals(tmp)) {
                prop = tmp;
                intent.putExtra("prop", Integer.parseInt(tmp));
            }
        }

        // offline asr
        {
            intent.putExtra("asr-base-file-path", "/sdcard/easr/s_1");
            intent.putExtra("license-file-path", "/sdcard/easr/license-tmp-20150530.txt");
            // Only the two prop values checked here add an lm-res-file-path, and any other value
            // adds none.
            if (null != prop) {
                int propInt = Integer.parseInt(prop);
                if (propInt == 10060) {
                    intent.putExtra("lm-res-file-path", "/sdcard/easr/s_2_Navi");
                } else if (propInt == 20000) {
                    intent.putExtra("lm-res-file-path", "/sdcard/easr/s_2_InputMethod");
                }
            }
            intent.putExtra("slot-data", buildSlotData());
        }
    }

    @Override
    protected void init() {
        super.init();
        // 获取语音识别对象
         speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this, new ComponentName(this, VoiceRecognitionService.class));
        speechRecognizer.setRecognitionListener(this);
        // Uses voiceIcon, which initViews assigns, so initViews must run before init.
        voiceIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Returning true on ACTION_DOWN keeps the rest of the touch sequence coming to
                    // this listener, so the matching ACTION_UP arrives and stops listening.
                    case MotionEvent.ACTION_DOWN:
                        startListening();
                        return true;
                    case MotionEvent.ACTION_UP:
                        stopListening();
                        break;
                }
                return false;
            }
        });
        // Asks for permissions up front so that a grant is cached before the first press.
        requestPermissions();
    }

    @Override
    protected void initViews() {
        rippleView = (RippleBackground) findViewById(R.id.content);
        voiceIcon = (ImageView) findViewById(R.id.img_voice);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this, new ComponentName(this, VoiceRecognitionService.class));
        // The new instance has no listener yet, so this activity registers again.
        speechRecognizer.setRecognitionListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The recognizer is destroyed on stop and created again in onRestart when the user
        // returns to this activity.
        speechRecognizer.cancel();
        speechRecognizer.destroy();
    }

    @Override
    public void onReadyForSpeech(Bundle bundle) {

    }

    @Override
    public void onBeginningOfSpeech() {

    }

    @Override
    public void onRmsChanged(float v) {

    }

    @Override
    public void onBufferReceived(byte[] bytes) {

    }

    @Override
    public void onEndOfSpeech() {

    }

    @Override
    public void onError(int i) {
        // A code not listed leaves the builder empty, and an empty message is then logged and
        // toasted.
        StringBuilder sb = new StringBuilder();
        switch (i) {
            case SpeechRecognizer.ERROR_AUDIO:
                sb.append("音频问题");
                break;
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                sb.append("连接超时");
                break;
            case SpeechRecognizer.ERROR_CLIENT:
                sb.append("其它客户端错误");
                break;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                sb.append("权限不足");
                break;
            case SpeechRecognizer.ERROR_NETWORK:
                sb.append("网络问题");
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
                sb.append("没有匹配的识别结果");
                break;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                sb.append("引擎忙");
                break;
            case SpeechRecognizer.ERROR_SERVER:
                sb.append("服务端错误");
                break;
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                sb.append("没有语音输入");
                break;
        }
        Log.e("err", "识别失败：" + sb.toString());
        ToastUtil.showText(sb.toString());
    }

    @Override
    public void onResults(Bundle bundle) {
        long end2finish = System.currentTimeMillis() - startTime;
        ArrayList<String> ret = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        Log.e("onResults", "识别成功：" + Arrays.toString(ret.toArray(new String[ret.size()])));
        // origin_result holds the raw engine response. It is only logged: pretty-printed with an
        // indent of 4 when it parses as JSON, and raw otherwise.
        String nluResult = bundle.getString("origin_result");
        try {
            Log.e("onResults", "origin_result=\n" + new JSONObject(nluResult).toString(4));
        } catch (Exception e) {
            Log.e("onResults", "origin_result=[warning: bad json]\n" + nluResult);
        }

        String env_time = "";
        if (end2finish < 60 * 1000) {
            env_time = "(waited " + end2finish + "ms)";
        }
        Bundle searchData = new Bundle();
        // Only the first phrase in the result list becomes searchTerm for SearchResultActivity; an
        // empty list would throw here.
        searchData.putString("searchTerm",ret.get(0));
        GOTO(SearchResultActivity.class,searchData);
    }

    @Override
    public void onPartialResults(Bundle mResultBundle) {
        // Partial results are only logged and never trigger a search.
        ArrayList<String> results = mResultBundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (results.size() > 0) {
            Log.e("onPartialResults", "~临时识别结果：" + Arrays.toString(results.toArray(new String[0])));
        }
    }

    @Override
    public void onEvent(int i, Bundle bundle) {
        // 11: 识别出错事件
        if (i == 11) {
            String reason = "" + bundle.get("reason");
            Log.e("onEvent", "EVENT_ERROR, " + reason);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent pairs this onPageStart with the onPageEnd in onPause by the same page
        // name.
        MobclickAgent.onPageStart("语音搜索");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("语音搜索");
        MobclickAgent.onPause(this);
    }


}
