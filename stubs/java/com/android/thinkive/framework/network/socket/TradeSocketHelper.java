// Stands for the Thinkive framework's TradeSocketHelper (SDK not served): keeps the AES key agreed when its
// socket verified the server's random number.
package com.android.thinkive.framework.network.socket;

public class TradeSocketHelper {
    private static final TradeSocketHelper INSTANCE = new TradeSocketHelper();
    private String aesKey;

    public static TradeSocketHelper getInstance() {
        return INSTANCE;
    }

    public String getAESKey() {
        return aesKey;
    }

    public void setAESKey(String aesKey) {
        this.aesKey = aesKey;
    }
}
