/*
 * Builds a javascript: URL for a WebView that hooks a click listener onto a video page's
 * fullscreen button. The button's class name is chosen by matching substrings of the page URL.
 */
package app.presenter;

/**
 * 功能： 对应视频网站的javascript脚本查询
 */
public class PlayerScripts {
    /**
     * @description 找到全屏按钮的类名
     * @detail 返回用于填在：
     * document.getElementsByClassName('here')[0]
     * 中的值
     */
    public static String findFullscreenButtonClass(String url) {
        // The checks run in order and the first substring match wins; a URL matching none gives
        // null. A null url throws NullPointerException from contains.
        if (url.contains("letv"))
            return "hv_ico_screen";
        if (url.contains("youku"))
            return "x-zoomin";
        if (url.contains("bilibili"))
            return "icon-widescreen";
        if (url.contains("qq")) {
            return "tvp_fullscreen_button";
        }
        return null;
    }

    /**
     * @description 构造点击全屏按钮的javascript脚本
     */
    public static String buildFullscreenScript(String url) {
        // When a class is known, the script attaches a click handler to the first element with
        // that class; the handler calls local_obj.playing() and returns false. Otherwise a bare
        // "javascript:" is returned.
        String fullscreenBtnClassName = findFullscreenButtonClass(url);
        if (null != fullscreenBtnClassName)
            return "javascript:" +
                    "document.getElementsByClassName('" + fullscreenBtnClassName + "')[0]" +
                    ".addEventListener(" +
                    "'click'" +
                    ",function(){" +
                    "local_obj.playing();" +
                    "return false;" +
                    "});";
        else
            return "javascript:";
    }
}
