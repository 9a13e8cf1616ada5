// Stands for the Thinkive framework's AppMessage (SDK not served): a numbered message between the
// app and its H5 pages, with a JSON body.
package com.android.thinkive.framework.message;

import org.json.JSONObject;

public class AppMessage {
    private final int msgId;
    private final JSONObject content;

    public AppMessage(int msgId, JSONObject content) {
        this.msgId = msgId;
        this.content = content;
    }

    public int getMsgId() {
        return msgId;
    }

    public JSONObject getContent() {
        return content;
    }
}
