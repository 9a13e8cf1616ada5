// Stand-in for StarrySky (com.lzx.starrysky) under the name the callers use: playback.PlaybackStage is its
// PlaybackStage, one playback state change of the audio player ("IDLE", "PLAYING", "PAUSE", "ERROR" …).
package playback;

public class PlaybackStage {
    public static final String IDLE = "IDLE";
    public static final String PLAYING = "PLAYING";
    public static final String PAUSE = "PAUSE";
    public static final String ERROR = "ERROR";

    private final String stage;

    public PlaybackStage(String stage) {
        this.stage = stage;
    }

    public String getStage() {
        return stage;
    }
}
