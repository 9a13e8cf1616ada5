// Stands for the Thinkive framework's VerifyRandNumPacket (SDK not served): the handshake packet
// that sends the random numbers to a broker server. No broker server is reachable, so sending it
// fails.
package com.android.thinkive.framework.network.packet;

import com.android.thinkive.framework.network.socket.ConnectManager;

import java.io.IOException;
import java.io.OutputStream;

public class VerifyRandNumPacket {
    private final ConnectManager connectManager;

    public VerifyRandNumPacket(String clientRandNum, String serverRandNum, ConnectManager connectManager) {
        this.connectManager = connectManager;
    }

    public void sendPacket(OutputStream outputStream) throws IOException {
        throw new IOException("no broker server for " + connectManager.getSocketType());
    }

    /** No key is agreed without a server. */
    public String getAesKey() {
        return null;
    }
}
