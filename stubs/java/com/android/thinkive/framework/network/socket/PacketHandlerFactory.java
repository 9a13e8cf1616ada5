// Stands for the Thinkive framework's PacketHandlerFactory (SDK not served): the response parser
// for a socket type.
package com.android.thinkive.framework.network.socket;

import com.android.thinkive.framework.network.packet.handler.ResponsePacketHandler;
import com.android.thinkive.framework.network.packet.handler.TTradePacketHandler;
import com.android.thinkive.framework.network.packet.handler.TradePacketHandler;

public class PacketHandlerFactory {
    public static ResponsePacketHandler createPacketHandler(SocketType socketType) {
        return socketType == SocketType.T_TRADE ? new TTradePacketHandler() : new TradePacketHandler();
    }
}
