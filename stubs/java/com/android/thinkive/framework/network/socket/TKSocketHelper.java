// Stands for the Thinkive framework's TKSocketHelper (SDK not served): keeps the AES key agreed when its
// socket verified the server's random number.
package com.android.thinkive.framework.network.socket;

public class TKSocketHelper {
    private static final TKSocketHelper INSTANCE = new TKSocketHelper();
    private String aesKey;

    public static TKSocketHelper getInstance() {
        return INSTANCE;
    }

    public String getAESKey() {
        return aesKey;
    }

    public void setAESKey(String aesKey) {
        this.aesKey = aesKey;
    }
}
