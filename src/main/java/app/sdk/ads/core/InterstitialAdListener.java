/*
 * Callbacks for one interstitial show; AdManager calls onFailed, onShow and onClose.
 */
package app.sdk.ads.core;

public interface InterstitialAdListener {
    void onShow();

    void onClick();

    void onClose();

    /**
     * The ad could not be shown.
     */
    void onError(String msg);

    /**
     * No ad was loaded for the position.
     */
    void onFailed(String msg);
}
