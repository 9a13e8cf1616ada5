package com.jalvirex.aqf.utils;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.ResponseAction;

/**
 * Reports a failed request to its response action as a network error, with errorCode (empty) and
 * errorInfo (the exception's message) in the bundle.
 */
public class RequestUtil {
    public static void doErrorResponse(MessageAction action, Exception error, ResponseAction responseAction) {
        Bundle bundle = new Bundle();
        bundle.putString("errorCode", "");
        bundle.putString("errorInfo", error == null ? "" : String.valueOf(error.getMessage()));
        action.transferAction(3, bundle, responseAction);
    }
}
