/*
 * Stand-in for the Xiaomi ad mediation SDK's splash ad: every request loads; the ad shows as a
 * plain placeholder in the given container, then plays through and is dismissed.
 */
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash {
    private final Activity activity;
    private final String tagId;

    public MMAdSplash(Activity activity, String tagId) {
        this.activity = activity;
        this.tagId = tagId;
    }

    public void onCreate() {
    }

    /**
     * Reads only the container from config, ignoring the timeout and sizes, and never reports an
     * error, which a real fetch can.
     */
    public void load(MMAdConfig config, final SplashAdInteractionListener listener) {
        TextView ad = new TextView(activity);
        ad.setText("AD " + tagId);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.DKGRAY);
        config.getSplashContainer().addView(ad);
        listener.onAdShow();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onAdDismissed();
            }
        });
    }

    public interface SplashAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdSkip();

        void onAdDismissed();

        void onError(MMAdError error);
    }
}
