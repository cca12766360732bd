/*
 * Stand-in for the ad-mediation SDK, which no registry serves: no network, no ads shown.
 */
package com.bytedance.msdk.api.v2.slot;

import java.util.Map;

/** What a rewarded-video load asks for. */
public class GMAdSlotRewardVideo {
    private boolean muted;
    private float volume;
    private GMAdSlotGDTOption gdtOption;
    private GMAdSlotBaiduOption baiduOption;
    private Map<String, Object> customData;
    private String rewardName;
    private int rewardAmount;
    private String userID;
    private boolean useSurfaceView;
    private int orientation;

    public static class Builder {
        private final GMAdSlotRewardVideo slot = new GMAdSlotRewardVideo();

        public Builder setMuted(boolean muted) { slot.muted = muted; return this; }

        public Builder setVolume(float volume) { slot.volume = volume; return this; }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) { slot.gdtOption = option; return this; }

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) { slot.baiduOption = option; return this; }

        public Builder setCustomData(Map<String, Object> customData) { slot.customData = customData; return this; }

        public Builder setRewardName(String rewardName) { slot.rewardName = rewardName; return this; }

        public Builder setRewardAmount(int rewardAmount) { slot.rewardAmount = rewardAmount; return this; }

        public Builder setUserID(String userID) { slot.userID = userID; return this; }

        public Builder setUseSurfaceView(boolean useSurfaceView) { slot.useSurfaceView = useSurfaceView; return this; }

        public Builder setOrientation(int orientation) { slot.orientation = orientation; return this; }

        public GMAdSlotRewardVideo build() { return slot; }
    }
}
