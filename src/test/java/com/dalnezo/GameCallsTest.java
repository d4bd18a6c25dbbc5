/*
 * Robolectric tests for the game screen's calls other than its ads in play: payment, quitting with
 * an exit ad, configuration getters, toasts, vibration and the privacy page. Each test builds a
 * fresh game screen, but the ad singletons and switches carry over between screens.
 */
package com.dalnezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.KeyEvent;

import app.sdk.ads.core.AdManager;

import com.dalnezo.common.utils.protocol.PrivacyPolicyActivity;
import com.dalnezo.unitybridge.UnityPlayerActivity;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {

    private static UnityPlayerActivity startGame() {
        return Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    @Test
    public void payBuysTheProductAndLogsTheUnpaidAnswer() {
        UnityPlayerActivity game = startGame();
        // Each pay logs two lines under GameActivity, so entries 1 and 3 are the failure answers
        // of the two payments.
        game.pay(1);
        game.pay(4, "yysc04");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("GameActivity");
        assertEquals("支付失败：-18003", logs.get(1).msg);
        assertEquals("支付失败：-18003", logs.get(3).msg);
        try {
            // An id with no product throws ArrayIndexOutOfBoundsException instead of reaching the
            // payment.
            game.pay(5);
            throw new AssertionError("pay id 5 has no product");
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void quitShowsTheExitAdOfItsTypeThenCloses() throws Exception {
        // Set so the native exit ad starts at the first native interstitial id.
        AdManager.nativeInterstitialIndex = 0;
        String[] exitAdTypes = {"-1", "0", "1", "2", "3"};
        for (String exitAdType : exitAdTypes) {
            UnityPlayerActivity game = startGame();
            AdsTest.switches("exit_ad_type=" + exitAdType + "\n");
            if (exitAdType.equals("-1")) {
                // Type -1 is tested through the back key, the others through onQuitGame.
                game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            } else {
                game.onQuitGame();
            }
            assertTrue(game.isFinishing());
            if (exitAdType.equals("-1")) {
                // The back press is consumed: its release does not close the game a second way.
                shadowOf(game).resetIsFinishing();
                game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                assertFalse(game.isFinishing());
            }
            // played clears the interstitial gap, so each next exit ad is not held back by the
            // last.
            AdsTest.played();
        }
        // Five exits give four shows, so one exit type closes the game without an ad.
        assertEquals(List.of(AdsTest.INTERSTITIAL, "YOUR_NATIVE_INTERSTITIAL_AD_ID_1", AdsTest.INTERSTITIAL, AdsTest.VIDEO),
                AdsTest.shownAds());
    }

    @Test
    public void gettersAnswerFromTheCodeAndTheShippedChannel() throws Exception {
        UnityPlayerActivity game = startGame();
        // getSDKConf returns JSON, and its banner refresh interval is 0.
        assertEquals(0, new JSONObject(game.getSDKConf()).getInt("scene_banner_refresh_interval_time"));
        assertEquals("com.yzy.hcrldlm.mi", game.getApkPackageName());
        assertEquals("xiaomi", game.getApkChannel());
        // With only the shipped switches loaded, neither isGather nor isOpenGameBox is true.
        assertFalse(game.isGather());
        assertFalse(game.isOpenGameBox());
        // channel 2 turns on isGather but not isOpenGameBox; channel 1 turns on isOpenGameBox.
        AdsTest.switches("channel=2\n");
        assertTrue(game.isGather());
        assertFalse(game.isOpenGameBox());
        AdsTest.switches("channel=1\n");
        assertTrue(game.isOpenGameBox());
    }

    @Test
    public void toastsVibrationAndPrivacyPage() {
        UnityPlayerActivity game = startGame();
        game.showToastAd("");
        // An empty text shows no toast at all.
        assertEquals(0, ShadowToast.shownToastCount());
        game.showToastAd("领取成功");
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());

        game.vibrateShort();
        // vibrateShort vibrates for 200 ms.
        assertEquals(200, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        game.showPrivacyPolicy();
        // The privacy page opens as its own activity, started from the game screen.
        assertEquals(PrivacyPolicyActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }
}
