package listener;

/** 发音人切换, 以及语音设置条的显示 */
public interface VoiceTypeChangeListener {
    void onVoiceTypeChanged(int voiceType);

    void onVoiceControlClick(boolean isShow);
}
