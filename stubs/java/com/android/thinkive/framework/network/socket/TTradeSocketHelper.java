// Stands for the Thinkive framework's TTradeSocketHelper (SDK not served): keeps the AES key agreed when its
// socket verified the server's random number.
package com.android.thinkive.framework.network.socket;

public class TTradeSocketHelper {
    private static final TTradeSocketHelper INSTANCE = new TTradeSocketHelper();
    private String aesKey;

    public static TTradeSocketHelper getInstance() {
        return INSTANCE;
    }

    public String getAESKey() {
        return aesKey;
    }

    public void setAESKey(String aesKey) {
        this.aesKey = aesKey;
    }
}
