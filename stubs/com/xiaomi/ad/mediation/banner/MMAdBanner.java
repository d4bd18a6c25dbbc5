/*
 * Stand-in for the Xiaomi ad mediation SDK's banner request: every request loads.
 */
package com.xiaomi.ad.mediation.banner;

import android.content.Context;

public class MMAdBanner {
    private final String tagId;

    public MMAdBanner(Context context, String tagId) {
        this.tagId = tagId;
    }

    public void load(BannerAdListener listener) {
        // Answers at once with no fetch, unlike the real SDK.
        listener.onBannerAdLoaded(new MMBannerAd(tagId));
    }

    public interface BannerAdListener {
        void onBannerAdLoaded(MMBannerAd ad);
    }
}
