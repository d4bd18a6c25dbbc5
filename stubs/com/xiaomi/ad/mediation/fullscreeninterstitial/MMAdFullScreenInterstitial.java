/*
 * Stand-in for the Xiaomi ad mediation SDK's full-screen interstitial request: every request loads.
 */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

public class MMAdFullScreenInterstitial {

    /**
     * Both arguments are ignored; the real SDK requests ads with them.
     */
    public MMAdFullScreenInterstitial(Context context, String tagId) {
    }

    public void load(FullScreenInterstitialAdListener listener) {
        listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd());
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);
    }
}
