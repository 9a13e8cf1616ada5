// Stand-in for the legacy Weibo SDK 3.x (com.sina.weibo.sdk), not served: only the members this app calls.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {

    public static String generateGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
