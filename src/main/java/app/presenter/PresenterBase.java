package app.presenter;

import android.content.Context;

import com.dalterex.news.db.EventBean;

import app.tracking.BehaviorTracker;

/**
 * Records a screen's view and share events under its page name; the events go through
 * BehaviorTracker, which stores them and uploads them in batches.
 */
public class PresenterBase {
    private final Context context;
    private String pageName;

    public PresenterBase(Context context, String pageName) {
        this.context = context;
        this.pageName = pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * eventType is the action ("view", "share"), objType the kind of object and objId its id.
     */
    public void recordEvent(String eventType, String objType, String objId) {
        EventBean event = new EventBean();
        event.setPage(pageName);
        event.setEventType(eventType);
        event.setObj_id(objId);
        event.setData(objType);
        event.setTime(System.currentTimeMillis());
        BehaviorTracker.getInstance().track(context, event);
    }

    /**
     * A finished share of one object.
     */
    public void recordShareResult(String objType, String objId) {
        recordEvent("shareResult", objType, objId);
    }
}
