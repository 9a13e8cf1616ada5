/*
 * Sends ad analytics events through Umeng's MobclickAgent. Both methods build the same map of ad
 * unit, url and platform, and differ only in the event name, "ad_view" or "ad_click". Each call is
 * reported with a value of 1.
 */
package com.dalterex.news.common.tool;

import android.content.Context;

import com.library.thrift.api.service.thrift.gen.AD_TYPE;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class YoumengAdCollection {
    /*
    * 友盟广告曝光数据收集
    * */
    public static void collectionAdExhibition(AD_TYPE adType, String url, Context context,String adUnit){
        HashMap<String,String> map = new HashMap<>();
        map.put("adunit",adUnit);
        map.put("url", url);
        // Only AD_TYPE.XUNFEI gets its own platform label; every other type, null included, gets
        // the default label.
        if (adType == AD_TYPE.XUNFEI){
            map.put("platform","xunfei");
        }else {
            map.put("platform","dalterex");
        }
        MobclickAgent.onEventValue(context,"ad_view",map,1);
    }

    /*
    * 友盟广告点击数据收集
    * */
    public static void collectionAdClick(AD_TYPE adType, String url, Context context,String adUnit){
        HashMap<String,String> map = new HashMap<>();
        map.put("adunit",adUnit);
        map.put("url", url);
        if (adType == AD_TYPE.XUNFEI){
            map.put("platform","xunfei");
        }else {
            map.put("platform","dalterex");
        }
        MobclickAgent.onEventValue(context,"ad_click",map,1);
    }
}
