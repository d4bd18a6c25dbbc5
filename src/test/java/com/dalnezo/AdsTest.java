/*
 * Robolectric tests that drive the game screen's ad calls and check what AdManager showed, what
 * reached the game and which toasts appeared. Shows are read back from AdManager's "show" log
 * lines, and elapsed time is faked by moving the stored close times back in Prefs. AdManager,
 * GatherManager and Prefs are shared singletons, so each test sets the switches or indexes it
 * depends on.
 */
package com.dalnezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;

import app.sdk.ads.core.AdManager;
import app.sdk.common.util.GatherManager;
import app.sdk.common.util.Prefs;

import com.dalnezo.unitybridge.UnityPlayerActivity;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    static final String BANNER = "YOUR_BANNER_AD_ID";
    static final String INTERSTITIAL = "YOUR_INTERSTITIAL_AD_ID";
    static final String VIDEO = "YOUR_FULL_SCREEN_VIDEO_AD_ID";
    static final String REWARD = "YOUR_REWARD_VIDEO_AD_ID";

    private UnityPlayerActivity game;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    /**
     * Gives GatherManager other switches, as the shipped settings file would.
     */
    static void switches(String settings) throws Exception {
        // Because GatherManager merges loads, keys not named here keep their earlier values.
        GatherManager.getInstance().load(new ByteArrayInputStream(settings.getBytes("UTF-8")));
    }

    /**
     * The ad positions shown so far, in order.
     */
    static List<String> shownAds() {
        List<String> shown = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdManager")) {
            // Strips the five-character "show " prefix, so "show YOUR_BANNER_AD_ID" yields the id
            // alone.
            shown.add(item.msg.substring("show ".length()));
        }
        return shown;
    }

    /**
     * What the game received through UnitySendMessage, in order, once the reward timer has run.
     */
    static List<String> unityMessages() throws InterruptedException {
        // Waits in real time for the timer, then runs the main looper's queued work, so delayed
        // game messages are logged before reading.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    private List<String> bannerTexts() {
        return AppStart.texts(game.findViewById(android.R.id.content));
    }

    @Test
    public void closedBannerShowsAgainOnlyAfterMoreThan40Seconds() {
        game.callBanner(1);
        assertTrue(bannerTexts().contains("AD " + BANNER));
        game.closeBanner(1);
        assertFalse(bannerTexts().contains("AD " + BANNER));
        game.showBanner(1);
        assertTrue(bannerTexts().contains("AD " + BANNER));

        // The player closes it with its close button.
        ViewGroup content = game.findViewById(android.R.id.content);
        // The banner container is the content's last child, because addContentView appends; its
        // child 1 is the close button added after the ad.
        ViewGroup banner = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        banner.getChildAt(1).performClick();
        assertFalse(bannerTexts().contains("AD " + BANNER));

        // With the close 40 seconds back the banner stays hidden; at 41 it shows, so the wait must
        // be strictly over 40 seconds.
        closedSecondsAgo("banner_close_time_millis", 40);
        game.showNativeBanner(1);
        assertFalse(bannerTexts().contains("AD " + BANNER));
        closedSecondsAgo("banner_close_time_millis", 41);
        game.showNativeBanner(1);
        assertTrue(bannerTexts().contains("AD " + BANNER));
    }

    @Test
    public void nativeAdsRotateOverTheirThreeIds() throws Exception {
        switches("ad_type=1\nexit_ad_type=1\n");
        AdManager.nativeBannerIndex = 0;
        AdManager.nativeInterstitialIndex = 2;
        for (int i = 0; i < 4; i++) {
            game.showNativeBanner(1);
        }
        game.callInster(1);
        game.showNativeInterstitialAd(1);
        // Four banner shows from index 0 give ids 1, 2, 3 and then wrap to 1; the interstitials
        // from index 2 give 3 and wrap to 1.
        assertEquals(List.of("YOUR_NATIVE_BANNER_AD_ID_1", "YOUR_NATIVE_BANNER_AD_ID_2",
                "YOUR_NATIVE_BANNER_AD_ID_3", "YOUR_NATIVE_BANNER_AD_ID_1",
                "YOUR_NATIVE_INTERSTITIAL_AD_ID_3", "YOUR_NATIVE_INTERSTITIAL_AD_ID_1"), shownAds());
    }

    @Test
    public void adTypeTwoShowsOneInterstitialInFourAndEveryFourthOfThemIsAVideo() throws Exception {
        switches("ad_type=2\n");
        for (int i = 0; i < 16; i++) {
            // played clears the 40-second gap each time, so only the game's own rule decides what
            // shows.
            game.UShowFullScreenVideo(1);
            played();
        }
        List<String> shown = shownAds();
        // Sixteen calls give four shows, one per four calls, and one of the four shows is the
        // video.
        assertEquals(4, shown.size());
        assertEquals(3, Collections.frequency(shown, INTERSTITIAL));
        assertEquals(1, Collections.frequency(shown, VIDEO));
    }

    @Test
    public void rewardVideoSendsTrueAfterItsRewardAndFalseWithAToastWhenNoneIsLoaded() throws Exception {
        game.showRewardVideo(1);
        game.showRewardVideo(1); // the first still plays, so none is loaded
        // The second call found no reward video, because showing removes it from AdManager's map,
        // so the failure toast appears.
        assertEquals("视频获取失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        // Within the first second only the failure's false has reached the game; the reward's true
        // appears by the second read.
        assertEquals(List.of("MyAdSDKManger.OnRewardCallBack(false)"), unityMessages());
        assertEquals(List.of("MyAdSDKManger.OnRewardCallBack(false)", "MyAdSDKManger.OnRewardCallBack(true)"),
                unityMessages());
        assertEquals("发放奖励成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gameAdCallsRouteToTheirFormats() {
        game.showAds(0, "level");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Type 0 first asks in a dialog; after its negative button is pressed, the reward video is
        // the first ad shown.
        assertEquals("是否要观看广告视频获取奖励？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        played();
        game.showAds(1, "level");
        played();
        game.showAds(2, "level");
        game.showAd(1, "");
        played();
        game.showAd(3, "");
        // showAds types 0 to 2 map to reward, interstitial and banner; showAd 1 and 3 map to
        // reward and interstitial.
        assertEquals(List.of(REWARD, INTERSTITIAL, BANNER, REWARD, INTERSTITIAL), shownAds());
    }

    /**
     * Lets the shown ad play through and close, and the 40 second gap pass.
     */
    static void played() {
        shadowOf(Looper.getMainLooper()).idle();
        closedSecondsAgo("interstitial_close_time_millis", 41);
    }

    /**
     * Moves the stored close time back, as if that many seconds had passed since.
     */
    static void closedSecondsAgo(String key, int seconds) {
        // Writes now minus seconds times 1000, so 41 stores a time 41000 ms back.
        Prefs.getInstance().putLong(key, System.currentTimeMillis() - seconds * 1000L);
    }
}
