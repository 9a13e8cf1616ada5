package manager;

import java.util.HashMap;
import java.util.Map;

/**
 * 记下本次运行中各频道的底部广告是否已展示过 (按频道 id).
 */
public class AdShowRecorder {
    private static final AdShowRecorder INSTANCE = new AdShowRecorder();
    private final Map<Integer, Boolean> shown = new HashMap<>();

    private AdShowRecorder() {
    }

    public static AdShowRecorder getInstance() {
        return INSTANCE;
    }

    /** 没记录过的频道为 false */
    public synchronized Boolean isShown(int channelId) {
        Boolean value = shown.get(channelId);
        return value != null && value;
    }

    public synchronized void setShown(int channelId, boolean value) {
        shown.put(channelId, value);
    }
}
