// Stands for the Thinkive invest SDK's JalvirexUtil (not in the tree): an H5 address without its
// query, the key its cached page is kept under.
package com.android.thinkive.invest_sd.util;

public class JalvirexUtil {
    public static String getPreUrl(String url) {
        int query = url.indexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }
}
