package videofeed;

/**
 * 视频流里 "不感兴趣" 浮层是否已被点掉.
 */
public class ClickState {
    public static boolean dismissClicked;
}
