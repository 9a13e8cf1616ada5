// Stands for the Thinkive framework's IPacketHandler (SDK not served): parses one packet read
// from a broker socket, header first, then body.
package com.android.thinkive.framework.network.packet.handler;

import com.android.thinkive.framework.network.socket.SocketRequestBean;

import java.nio.ByteBuffer;

public interface IPacketHandler {
    void parseBodyData(ByteBuffer byteBuff, SocketRequestBean requestBean) throws Exception;

    void parseHeaderData(byte[] headerData);

    int returnHeaderLength();

    int returnDataLength();
}
