/*
 * Passed wherever an InterstitialAdListener is taken; AdManager checks for it to forward video
 * completion.
 */
package app.sdk.ads.core;

/**
 * A full-screen video is an interstitial that plays a video.
 */
public interface FullScreenAdListener extends InterstitialAdListener {
    void onVideoComplete();

    void onSkip();
}
