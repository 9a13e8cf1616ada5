package com.dalterex.news.mvp.model;

import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.db.EventBean;

import app.tracking.BehaviorTracker;

/**
 * Records what the reader does on a page (opens a link, clicks an item) as a behaviour event,
 * which BehaviorTracker stores and uploads.
 */
public class UserTrackModel {

    public static void track(String page, String objType, String objId, String eventType) {
        trackEvent(page, objType, objId, eventType, null);
    }

    public static void trackEvent(String page, String objType, String objId, String eventType, String data) {
        EventBean event = new EventBean();
        event.setPage(page);
        event.setEventType(eventType);
        event.setObj_id(objType + ":" + objId);
        event.setData(data);
        event.setTime(System.currentTimeMillis());
        BehaviorTracker.getInstance().track(NewsApplication.getAppContext(), event);
    }
}
