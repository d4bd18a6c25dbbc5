/*
 * Callbacks for one reward video show; AdManager reports a missing ad through onError, as there is
 * no onFailed.
 */
package app.sdk.ads.core;

public interface RewardAdListener {
    void onShow();

    void onClick();

    void onVideoComplete();

    void onSkip();

    /**
     * The player earned the reward.
     */
    void onReward();

    void onClose();

    /**
     * No ad was loaded, or it could not be shown.
     */
    void onError(String msg);
}
