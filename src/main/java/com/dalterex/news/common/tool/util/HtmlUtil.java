package com.dalterex.news.common.tool.util;

/**
 * 去掉文本里的 HTML 标签和常见实体.
 */
public class HtmlUtil {
    public static String removeHtmlTag(String html) {
        if (html == null) {
            return "";
        }
        return html.replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&amp;", "&")
                .trim();
    }
}
