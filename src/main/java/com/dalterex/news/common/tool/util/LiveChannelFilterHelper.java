/*
 * Keeps a LiveChannel list in Hawk under the key liveChannels and seeds five default channels when
 * none are stored. getFocusScopeChannels writes the defaults back on first read, and getChannelIds
 * maps that list to ids. Every method locks asyncObj; Java monitors are reentrant, so the nested
 * calls down to initScope do not deadlock.
 */
package com.dalterex.news.common.tool.util;

import com.dalterex.news.common.bean.LiveChannel;

import java.util.ArrayList;
import java.util.List;

import util.ListUtil;

public class LiveChannelFilterHelper {

    private static final Object asyncObj = new Object();
    /**
     * These three arrays are parallel: initScope loops over CHANNEL_IDS.length and reads index i
     * of each, so they must stay the same length.
     */
    private static int[] CHANNEL_IDS = {0, 3, 1, 10, 11};//全部，A股，宏观，公司，观点
    private static int[] CHANNEL_SORTS = {0, 1, 2, 3, 4};
    private static String[] CHANNEL_NAMES = {"全部", "A股", "宏观", "公司", "观点"};

    public static List<Integer> getChannelIds() {
        synchronized (asyncObj) {
            List<Integer> channelIds = new ArrayList<Integer>();
            List<LiveChannel> channels = getFocusScopeChannels();
            for (LiveChannel channel : channels) {
                channelIds.add(channel.getId());
            }
            return channelIds;
        }
    }

    public static List<LiveChannel> getFocusScopeChannels() {
        synchronized (asyncObj) {
            List<LiveChannel> liveChannels = HawkUtil.get("liveChannels", new ArrayList<LiveChannel>());
            // Defaults are also used when Hawk is not built, because HawkUtil.get then returns the
            // empty default list.
            if (ListUtil.isEmpty(liveChannels)) {
                liveChannels = initScope();
                saveFocusScope(liveChannels);
            }
            return liveChannels;
        }
    }

    private static List<LiveChannel> initScope() {
        synchronized (asyncObj) {
            List<LiveChannel> channels = new ArrayList<LiveChannel>();
            for (int i = 0; i < CHANNEL_IDS.length; ++i) {
                LiveChannel channel = new LiveChannel();
                channel.setId(CHANNEL_IDS[i]);
                channel.setName(CHANNEL_NAMES[i]);
                channel.setSort(CHANNEL_SORTS[i]);
                channel.setVisible(1);
                channels.add(channel);
            }
            return channels;
        }
    }

    public static void saveFocusScope(List<LiveChannel> focusScope) {
        synchronized (asyncObj) {
            // Lists that ListUtil.isEmpty reports as empty are not stored, so this method never
            // replaces the saved list with an empty one.
            if (!ListUtil.isEmpty(focusScope)) {
                HawkUtil.put("liveChannels", focusScope);
            }
        }
    }
}
