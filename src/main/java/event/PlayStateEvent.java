package event;

/**
 * 播放状态变化: PLAYING, PAUSE, IDLE, BUFFERING, ERROR.
 */
public class PlayStateEvent {
    private final String state;

    public PlayStateEvent(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
