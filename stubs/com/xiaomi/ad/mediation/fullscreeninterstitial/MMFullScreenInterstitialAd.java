/*
 * Stand-in for the Xiaomi ad mediation SDK's loaded full-screen interstitial: once shown, it plays
 * through and closes on the main thread's next turn.
 */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MMFullScreenInterstitialAd {
    private InteractionListener listener;

    MMFullScreenInterstitialAd() {
    }

    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Draws nothing and ignores activity, where the real SDK shows the ad over it.
     */
    public void showAd(Activity activity) {
        listener.onAdShown();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onAdVideoComplete();
                listener.onAdClosed();
            }
        });
    }

    public interface InteractionListener {
        void onAdShown();

        void onAdVideoComplete();

        void onAdClosed();
    }
}
