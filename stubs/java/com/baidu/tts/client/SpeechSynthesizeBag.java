// Stand-in for the Baidu TTS SDK (com.baidu.tts.client), not served: only the members this app calls.
package com.baidu.tts.client;

public class SpeechSynthesizeBag {
    private String text;
    private String utteranceId;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUtteranceId() {
        return utteranceId;
    }

    public void setUtteranceId(String utteranceId) {
        this.utteranceId = utteranceId;
    }
}
