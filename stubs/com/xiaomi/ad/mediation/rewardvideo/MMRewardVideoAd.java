/*
 * Stand-in for the Xiaomi ad mediation SDK's loaded reward video: once shown, it plays through,
 * rewards and closes on the main thread's next turn.
 */
package com.xiaomi.ad.mediation.rewardvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MMRewardVideoAd {
    private InteractionListener listener;

    MMRewardVideoAd() {
    }

    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Draws nothing and ignores activity, where the real SDK plays a video over it.
     */
    public void showAd(Activity activity) {
        listener.onAdShown();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onAdVideoComplete();
                listener.onAdReward();
                listener.onAdClosed();
            }
        });
    }

    public interface InteractionListener {
        void onAdShown();

        void onAdVideoComplete();

        void onAdReward();

        void onAdClosed();
    }
}
