/*
 * Stand-in for the Xiaomi ad mediation SDK's reward video request: every request loads.
 */
package com.xiaomi.ad.mediation.rewardvideo;

import android.content.Context;

public class MMAdRewardVideo {

    /**
     * Both arguments ignored, unlike the real SDK.
     */
    public MMAdRewardVideo(Context context, String tagId) {
    }

    public void load(RewardVideoAdListener listener) {
        listener.onRewardVideoAdLoaded(new MMRewardVideoAd());
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);
    }
}
