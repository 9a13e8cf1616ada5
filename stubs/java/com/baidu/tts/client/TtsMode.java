// Stand-in for the Baidu TTS SDK (com.baidu.tts.client), not served: only the members this app calls.
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE, OFFLINE, MIX
}
