package constant;

/**
 * 转发 (财友圈动态) 的对象类型, 与动态列表里的 obj_type 一致: 快讯 1, 新闻 10, 视频 11.
 */
public class ForwardObjectType {
    public static final int FLASH = 1;
    public static final int FLASH_NEWS = FLASH;
    public static final int NEWS = 10;
    public static final int VIDEO = 11;
}
