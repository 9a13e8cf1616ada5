package com.dalterex.news.common;

import android.os.Bundle;

/**
 * 激励视频发奖的结果 (穿山甲 onRewardArrived 的 extraInfo).
 */
public class RewardResult {
    private final String rewardName;
    private final int rewardAmount;

    public RewardResult(Bundle extraInfo) {
        rewardName = extraInfo == null ? "" : extraInfo.getString("reward_name", "");
        rewardAmount = extraInfo == null ? 0 : extraInfo.getInt("reward_amount", 0);
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }
}
