package com.jalvirex.android.quotation.controllers;

import android.view.View;

/**
 * Handles the events of a quotation screen's views: the screen registers each view with the kind
 * of event it sends.
 */
public interface ListenerController {

    void register(int eventType, View view);
}
