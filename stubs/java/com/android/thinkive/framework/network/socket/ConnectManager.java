// Stands for the Thinkive framework's ConnectManager (SDK not served): one socket to a broker
// server. The broker's servers are not reachable from here, so connect() refuses, the socket
// never authenticates, and its streams report that it is not connected.
package com.android.thinkive.framework.network.socket;

import com.android.thinkive.framework.network.socket.state.IConnectState;
import com.android.thinkive.framework.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ConcurrentHashMap;

public class ConnectManager {
    private final SocketType socketType;
    private final ConcurrentHashMap<Integer, SocketRequestBean> requests = new ConcurrentHashMap<>();
    private IConnectState state;
    private volatile boolean authed;

    public ConnectManager(SocketType socketType) {
        this.socketType = socketType;
    }

    public void connect(String serverIp, int port) {
        Log.e("no broker server for " + socketType + " at " + serverIp + ":" + port);
    }

    public SocketType getSocketType() {
        return socketType;
    }

    public InputStream getInputStream() throws IOException {
        throw new IOException("socket " + socketType + " is not connected");
    }

    public OutputStream getOutputStream() throws IOException {
        throw new IOException("socket " + socketType + " is not connected");
    }

    public SocketRequestBean getRequest(int flowNo) {
        return requests.get(flowNo);
    }

    public void removeRequest(int flowNo) {
        requests.remove(flowNo);
    }

    public void setState(IConnectState state) {
        this.state = state;
    }

    public boolean isAuthed() {
        return authed;
    }

    public void setIsAuthed(boolean authed) {
        this.authed = authed;
    }

    /** The heartbeat and request threads need a connected socket, which there never is. */
    public void buildHeartThread() {
        Log.e("socket " + socketType + " is not connected: no heartbeat");
    }

    public void buildRequestThread() {
        Log.e("socket " + socketType + " is not connected: no requests sent");
    }
}
