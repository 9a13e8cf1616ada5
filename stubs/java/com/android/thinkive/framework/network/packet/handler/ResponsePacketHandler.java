// Stands for the Thinkive framework's ResponsePacketHandler (SDK not served): the header fields
// of a response packet that the trade parsers fill in. No broker socket connects here, so no
// response reaches a listener and none is cached.
package com.android.thinkive.framework.network.packet.handler;

import com.android.thinkive.framework.network.socket.SocketRequestBean;
import com.android.thinkive.framework.util.Log;

import org.json.JSONObject;

public abstract class ResponsePacketHandler implements IPacketHandler {
    protected int msgType;
    protected int dataLen;
    protected int origDataLen;
    protected int funcNo;
    protected int flowNo;
    protected int responseCode;

    public int getResponseCode() {
        return responseCode;
    }

    public int getFlowNo() {
        return flowNo;
    }

    @Override
    public int returnDataLength() {
        return dataLen;
    }

    public void responseCallBack(SocketRequestBean requestBean, JSONObject response, int errorCode) {
        Log.e("socket response " + funcNo + " dropped: error " + errorCode);
    }

    protected void cacheData(JSONObject response, SocketRequestBean requestBean) {
    }
}
