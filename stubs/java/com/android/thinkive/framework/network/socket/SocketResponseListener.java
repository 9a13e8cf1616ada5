// Stands for the Thinkive framework's SocketResponseListener (SDK not served): the listener a
// socket request carries. No socket answers here, so it is never called.
package com.android.thinkive.framework.network.socket;

public interface SocketResponseListener {
}
