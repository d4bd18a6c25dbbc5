/*
 * Keeps one shared AdManager that loads ads in the background into three maps keyed by ad position
 * id, then shows them on the caller's activity. Each public load and show method takes an id from
 * AdParams and passes it to a private helper for its format: banners, full-screen interstitials
 * (which also carry full-screen videos), and reward videos. A load fills its map only when the
 * SDK's loaded callback fires, so a show called before that reports a missing ad to its listener
 * instead of waiting. init must run first; destroy takes the banner down and empties every map.
 */
package app.sdk.ads.core;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.display.DisplayUtils;
import app.sdk.common.util.GatherManager;
import app.sdk.common.util.Logger;
import app.sdk.common.util.Prefs;

import com.xiaomi.ad.mediation.banner.MMAdBanner;
import com.xiaomi.ad.mediation.banner.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideo.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideo.MMRewardVideoAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads and shows the game's ads through the Xiaomi ad mediation SDK, keyed by ad position id. A
 * loaded banner stays ready to show again; any other ad is used up by showing it.
 */
public class AdManager {
    private static final String TAG = AdManager.class.getSimpleName();
    private static final AdManager instance = new AdManager();

    // 原生广告轮播序号
    public static int nativeBannerIndex = 0;
    public static int nativeInterstitialIndex = 0;

    /**
     * Loaded banners by ad id; showBannerAd only reads this map, and a later load for the same id
     * replaces the entry.
     */
    private final Map<String, MMBannerAd> bannerAds = new HashMap<String, MMBannerAd>();
    /**
     * Interstitials and full-screen videos share this map and are told apart only by their ids;
     * showing one removes it.
     */
    private final Map<String, MMFullScreenInterstitialAd> fullScreenAds = new HashMap<String, MMFullScreenInterstitialAd>();
    private final Map<String, MMRewardVideoAd> rewardAds = new HashMap<String, MMRewardVideoAd>();
    /**
     * The banner layer on screen now, or null when there is none; at most one exists because
     * showBannerAd closes the old one first.
     */
    private FrameLayout bannerContainer;

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * Gives Prefs the application context and loads the shipped switches of GatherManager.
     */
    public void init(Activity activity, AdParams params, InitListener listener) {
        // Must come before any Prefs read or write, which would otherwise find no preferences to
        // use.
        Prefs.getInstance().init(activity.getApplicationContext());
        // try-with-resources closes the asset stream on both paths; if the file is missing or
        // unreadable, only onFailure runs and onSuccess is skipped.
        try (InputStream in = activity.getAssets().open("gather.properties")) {
            GatherManager.getInstance().load(in);
        } catch (IOException e) {
            listener.onFailure(e.getMessage());
            return;
        }
        listener.onSuccess();
    }

    /**
     * The ad reaches bannerAds only when the SDK reports it loaded; this class acts on no other
     * load callback.
     */
    public void loadBannerAd(Activity activity, AdParams params) {
        loadBannerAd(activity, params.getBannerAdId());
    }

    /**
     * Each native banner id is loaded on its own, so showNativeBannerAd can later pick any of them
     * by index.
     */
    public void loadNativeBannerAd(Activity activity, AdParams params) {
        for (String adId : params.getNativeBannerAdIds()) {
            loadBannerAd(activity, adId);
        }
    }

    public void loadInterstitialAd(Activity activity, AdParams params) {
        loadFullScreenAd(activity, params.getInterstitialAdId());
    }

    public void loadFullScreenVideoAd(Activity activity, AdParams params) {
        loadFullScreenAd(activity, params.getFullScreenVideoAdId());
    }

    public void loadNativeInterstitialAd(Activity activity, AdParams params) {
        for (String adId : params.getNativeInterstitialAdIds()) {
            loadFullScreenAd(activity, adId);
        }
    }

    public void loadRewardVideoAd(Activity activity, AdParams params) {
        final String adId = params.getRewardVideoAdId();
        new MMAdRewardVideo(activity, adId).load(new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                rewardAds.put(adId, ad);
            }
        });
    }

    public void showBannerAd(Activity activity, AdParams params, BannerAdListener listener) {
        showBannerAd(activity, params, params.getBannerAdId(), listener);
    }

    /**
     * index goes straight to List.get, so with three ids only 0 to 2 work and 3 throws
     * IndexOutOfBoundsException.
     */
    public void showNativeBannerAd(Activity activity, AdParams params, int index, BannerAdListener listener) {
        showBannerAd(activity, params, params.getNativeBannerAdIds().get(index), listener);
    }

    public void showInterstitialAd(Activity activity, AdParams params, InterstitialAdListener listener) {
        showFullScreenAd(activity, params.getInterstitialAdId(), listener);
    }

    public void showFullScreenVideoAd(Activity activity, AdParams params, FullScreenAdListener listener) {
        showFullScreenAd(activity, params.getFullScreenVideoAdId(), listener);
    }

    public void showNativeInterstitialAd(Activity activity, AdParams params, int index, InterstitialAdListener listener) {
        showFullScreenAd(activity, params.getNativeInterstitialAdIds().get(index), listener);
    }

    public void showRewardVideoAd(Activity activity, AdParams params, final RewardAdListener listener) {
        String adId = params.getRewardVideoAdId();
        // remove, not get: the ad is used up by this show even if the player closes it early, so
        // the next show needs a fresh load.
        MMRewardVideoAd ad = rewardAds.remove(adId);
        if (ad == null) {
            // The reward listener has no onFailed, so a missing ad is reported through onError and
            // no other callback runs.
            listener.onError("no ad loaded: " + adId);
            return;
        }
        // Logged only after an ad was found, so the log lists successful shows and never the
        // failed ones.
        Logger.debug(TAG, "show " + adId);
        // The listener is attached before showAd, so the SDK's callbacks are in place from the
        // start of playback.
        ad.setInteractionListener(new MMRewardVideoAd.InteractionListener() {
            @Override
            public void onAdShown() {
                listener.onShow();
            }

            @Override
            public void onAdVideoComplete() {
                listener.onVideoComplete();
            }

            @Override
            public void onAdReward() {
                listener.onReward();
            }

            @Override
            public void onAdClosed() {
                listener.onClose();
            }
        });
        ad.showAd(activity);
    }

    /**
     * Takes the banner off the screen. It stays loaded, and the listener is not told.
     */
    public void closeBannerAd(Activity activity) {
        if (bannerContainer != null) {
            ((ViewGroup) bannerContainer.getParent()).removeView(bannerContainer);
            bannerContainer = null;
        }
    }

    public void exit(Activity activity) {
        activity.finish();
    }

    public void destroy(Activity activity) {
        // The banner view is removed first, because clearing bannerAds does not take it off the
        // screen; after this every show fails until new loads complete.
        closeBannerAd(activity);
        bannerAds.clear();
        fullScreenAds.clear();
        rewardAds.clear();
    }

    private void loadBannerAd(Activity activity, final String adId) {
        new MMAdBanner(activity, adId).load(new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(MMBannerAd ad) {
                bannerAds.put(adId, ad);
            }
        });
    }

    private void loadFullScreenAd(Activity activity, final String adId) {
        new MMAdFullScreenInterstitial(activity, adId).load(new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                fullScreenAds.put(adId, ad);
            }
        });
    }

    /**
     * Shows the banner at the params' gravity, in place of any banner on screen, with a close
     * button of the params' size.
     */
    private void showBannerAd(final Activity activity, AdParams params, String adId, final BannerAdListener listener) {
        // get, not remove: the banner stays in the map, so the same one can be shown again after
        // it is closed.
        MMBannerAd ad = bannerAds.get(adId);
        if (ad == null) {
            listener.onFailed("no ad loaded: " + adId);
            return;
        }
        Logger.debug(TAG, "show " + adId);
        closeBannerAd(activity);
        bannerContainer = new FrameLayout(activity);
        // addContentView layers the container over the activity's content: full width, as tall as
        // its children, and placed by the params' gravity.
        activity.addContentView(bannerContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, params.getBannerPosition()));
        // The ad draws into the container first; the close button added below comes later in child
        // order and so sits on top.
        ad.show(bannerContainer, new MMBannerAd.AdInteractionListener() {
            @Override
            public void onAdShow() {
                listener.onShow();
            }

            @Override
            public void onAdClicked() {
                listener.onClick();
            }
        });
        // dpToPx's result is rounded to whole pixels, so 47.6 becomes 48; the same size serves for
        // width and height.
        int size = Math.round(DisplayUtils.dpToPx(activity, params.getCloseButtonSize()));
        TextView closeButton = new TextView(activity);
        closeButton.setText("×");
        closeButton.setTextColor(Color.BLACK);
        closeButton.setGravity(Gravity.CENTER);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing first and then notifying means the listener sees the banner already
                // gone; the ad stays in bannerAds for a later show.
                closeBannerAd(activity);
                listener.onClose();
            }
        });
        // END with TOP puts the square button in the container's upper corner on the end side.
        bannerContainer.addView(closeButton, new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.TOP));
    }

    private void showFullScreenAd(Activity activity, String adId, final InterstitialAdListener listener) {
        MMFullScreenInterstitialAd ad = fullScreenAds.remove(adId);
        if (ad == null) {
            listener.onFailed("no ad loaded: " + adId);
            return;
        }
        Logger.debug(TAG, "show " + adId);
        ad.setInteractionListener(new MMFullScreenInterstitialAd.InteractionListener() {
            @Override
            public void onAdShown() {
                listener.onShow();
            }

            @Override
            public void onAdVideoComplete() {
                // Only a FullScreenAdListener hears of video completion; a plain interstitial
                // listener has no such callback.
                if (listener instanceof FullScreenAdListener) {
                    ((FullScreenAdListener) listener).onVideoComplete();
                }
            }

            @Override
            public void onAdClosed() {
                listener.onClose();
            }
        });
        ad.showAd(activity);
    }
}
