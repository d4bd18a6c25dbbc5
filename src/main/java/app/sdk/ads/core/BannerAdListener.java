/*
 * Callbacks for one banner show from AdManager; onShow and onClick come from the ad SDK.
 */
package app.sdk.ads.core;

public interface BannerAdListener {
    void onShow();

    void onClick();

    /**
     * The player closed the banner with its close button.
     */
    void onClose();

    void onError(String msg);

    /**
     * No ad was loaded for the position.
     */
    void onFailed(String msg);
}
