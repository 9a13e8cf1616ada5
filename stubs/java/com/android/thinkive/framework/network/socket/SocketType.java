// Stands for the Thinkive framework's SocketType (SDK not served): which broker socket a
// connection serves.
package com.android.thinkive.framework.network.socket;

public enum SocketType {
    T_TRADE, TK_SOCKET
}
