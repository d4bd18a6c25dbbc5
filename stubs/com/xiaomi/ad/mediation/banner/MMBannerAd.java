/*
 * Stand-in for the Xiaomi ad mediation SDK's loaded banner: a plain placeholder put in the given
 * container, where it stays until the container goes.
 */
package com.xiaomi.ad.mediation.banner;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MMBannerAd {
    private final String tagId;

    MMBannerAd(String tagId) {
        this.tagId = tagId;
    }

    public void show(ViewGroup container, final AdInteractionListener listener) {
        TextView ad = new TextView(container.getContext());
        ad.setText("AD " + tagId);
        ad.setTextColor(Color.BLACK);
        ad.setBackgroundColor(Color.YELLOW);
        ad.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        container.addView(ad);
        listener.onAdShow();
    }

    public interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();
    }
}
