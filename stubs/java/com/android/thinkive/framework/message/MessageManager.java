// Stands for the Thinkive framework's MessageManager (SDK not served): builds the answer a
// message handler returns to the H5 page.
package com.android.thinkive.framework.message;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageManager {
    private static final MessageManager INSTANCE = new MessageManager();

    public static MessageManager getInstance(Context context) {
        return INSTANCE;
    }

    public String buildMessageReturn(int errorNo, String errorInfo, JSONArray results) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("error_no", errorNo);
            answer.put("error_info", errorInfo == null ? "" : errorInfo);
            answer.put("results", results == null ? new JSONArray() : results);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return answer.toString();
    }
}
