package share;

import constant.ForwardObjectType;

/**
 * 分享/转发与点赞时带的对象类型 (obj_type / object_type), 取转发的对象类型:
 * 快讯 1, 新闻与文章 10, 视频 11.
 */
public class ShareConstants {
    /** 快讯 */
    public static final int OBJ_TYPE = ForwardObjectType.FLASH;
    public static final int FLASH_OBJ_TYPE = ForwardObjectType.FLASH;
    /** 新闻 */
    public static final int OBJ_TYPE_NEWS = ForwardObjectType.NEWS;
    public static final int NEWS_OBJ_TYPE = ForwardObjectType.NEWS;
    public static final int SHARE_NEW = ForwardObjectType.NEWS;
    public static final int OBJ_TYPE_ARTICLE = ForwardObjectType.NEWS;
    /** 视频 (点赞视频也用它) */
    public static final int OBJ_TYPE_VIDEO = ForwardObjectType.VIDEO;
    public static final int objectType = ForwardObjectType.VIDEO;
    public static final int OBJECT_TYPE = ForwardObjectType.VIDEO;
    public static final int praiseObjectType = ForwardObjectType.VIDEO;
}
