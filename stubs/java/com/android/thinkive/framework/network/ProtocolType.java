// Stands for the Thinkive framework's ProtocolType (SDK not served): how a request is sent.
package com.android.thinkive.framework.network;

public enum ProtocolType {
    HTTP
}
