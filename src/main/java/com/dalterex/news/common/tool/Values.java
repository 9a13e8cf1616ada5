/*
 * Groups fixed constants into nested holder classes: channel names, a platform code, two text size
 * scales, gender labels with numeric codes, and download settings.
 */
package com.dalterex.news.common.tool;

public class Values {
    public static final String TYPE_HEADLINE ="type_headline";
    public static final class channel {
        public static final String CHANNEL_360 = "cn360";
        public static final String CHANNEL_BAIDU = "baidu";
        public static final String CHANNEL_HUAWEI = "huawei";
        public static final String CHANNEL_YINGYONGBAO = "yingyongbao";
    }

    public static final class platform {
        public static final int ANDROID = 0;
    }

    public static final class textSize {
        /**
         * Each scale rises by 2 from smallSize to hugeSize. fenews_textSize is 4 lower at every
         * step, for example normal 14 against 18.
         */
        public static final int normalSize = 18;
        public static final int bigSize = 20;
        public static final int largeSize = 22;
        public static final int hugeSize = 24;
        public static final int smallSize = 16;
    }

    public static final class fenews_textSize {
        public static final int normalSize = 14;
        public static final int bigSize = 16;
        public static final int largeSize = 18;
        public static final int hugeSize = 20;
        public static final int smallSize = 12;
    }

    public static final class gender {
        public static final String MAN = "男";
        public static final String WOMAN = "女";
        /**
         * Codes start at 1, so 0 maps to neither gender.
         */
        public static final int MALE = 1;
        public static final int FEMALE = 2;
    }

    public static class Download{
        public static final String refreshDownload = "refresh_download";//刷新下载页面
        /**
         * Begins and ends with a slash, so it can sit between a base directory and a file name
         * without extra separators.
         */
        public static final String downloadPath = "/dalterex/news/";
        public static final String typeAudio = "type_audio";
        public static final String typeVideo = "type_video";
    }
}
