/*
 * Carries the ad ids and banner layout that AdManager reads when it loads and shows ads, filled in
 * through the nested Builder. The Builder writes straight into one AdParams, and build hands back
 * that same object, so setters called after build still change it.
 */
package app.sdk.ads.core;

import java.util.List;

/**
 * The ad positions and banner layout that GameActivity hands to AdManager.
 */
public class AdParams {
    private int bannerStyle;
    /**
     * A Gravity value for the banner container's layout params; 0 when never set, which is
     * Gravity.NO_GRAVITY and leaves the banner at the top.
     */
    private int bannerPosition;
    /**
     * 0 when never set, which gives the close button no size.
     */
    private int closeButtonSize;
    private int positionX;
    private int positionY;
    private String bannerAdId;
    private String interstitialAdId;
    private String fullScreenVideoAdId;
    private String rewardVideoAdId;
    /**
     * Kept as the caller's list, without a copy; AdManager iterates it to load and indexes it to
     * show, so it must be set before either.
     */
    private List<String> nativeBannerAdIds;
    private List<String> nativeInterstitialAdIds;

    /**
     * The gravity of the banner on the screen.
     */
    public int getBannerPosition() {
        return bannerPosition;
    }

    /**
     * The side of the banner's close button, in dp.
     */
    public int getCloseButtonSize() {
        return closeButtonSize;
    }

    public String getBannerAdId() {
        return bannerAdId;
    }

    public String getInterstitialAdId() {
        return interstitialAdId;
    }

    public String getFullScreenVideoAdId() {
        return fullScreenVideoAdId;
    }

    public String getRewardVideoAdId() {
        return rewardVideoAdId;
    }

    public List<String> getNativeBannerAdIds() {
        return nativeBannerAdIds;
    }

    public List<String> getNativeInterstitialAdIds() {
        return nativeInterstitialAdIds;
    }

    /**
     * Setters return nothing, so calls cannot be chained as they can with SdkConfig.Builder.
     */
    public static class Builder {
        private final AdParams params = new AdParams();

        public void setBannerStyle(int bannerStyle) {
            params.bannerStyle = bannerStyle;
        }

        public void setBannerPosition(int bannerPosition) {
            params.bannerPosition = bannerPosition;
        }

        public void setCloseButtonSize(int closeButtonSize) {
            params.closeButtonSize = closeButtonSize;
        }

        public void setPositionX(int positionX) {
            params.positionX = positionX;
        }

        public void setPositionY(int positionY) {
            params.positionY = positionY;
        }

        public void setBannerAdId(String bannerAdId) {
            params.bannerAdId = bannerAdId;
        }

        public void setInterstitialAdId(String interstitialAdId) {
            params.interstitialAdId = interstitialAdId;
        }

        public void setFullScreenVideoAdId(String fullScreenVideoAdId) {
            params.fullScreenVideoAdId = fullScreenVideoAdId;
        }

        public void setRewardVideoAdId(String rewardVideoAdId) {
            params.rewardVideoAdId = rewardVideoAdId;
        }

        public void setNativeBannerAdIds(List<String> nativeBannerAdIds) {
            params.nativeBannerAdIds = nativeBannerAdIds;
        }

        public void setNativeInterstitialAdIds(List<String> nativeInterstitialAdIds) {
            params.nativeInterstitialAdIds = nativeInterstitialAdIds;
        }

        /**
         * Returns the builder's own object rather than a copy, so one builder yields one AdParams.
         */
        public AdParams build() {
            return params;
        }
    }
}
