/*
 * Robolectric tests that drive the app's start-up from the application object through the splash
 * screen to the Unity game screen. Consent lives in the "ymtx_config" preferences under
 * "isAgreeProtocol": launch builds a resumed SplashActivity, agreedLaunch writes consent first so
 * no dialog appears, and agreed reads the flag back. Permission results are fed in by hand through
 * onRequestPermissionsResult, using the array that permissionsAskedAfterLogin captured. Started
 * intents form a queue, so each check pops the intents ahead of the one it wants.
 */
package com.dalnezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;

import app.sdk.common.util.GatherManager;

import com.dalnezo.common.utils.protocol.PrivacyPolicyActivity;
import com.dalnezo.sdk.activity.splash.SplashActivity;
import com.dalnezo.start.DalneZoApplication;
import com.dalnezo.unitybridge.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;
import com.yzy.hcrldlm.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric builds a fresh application and fresh preferences for each test, but static fields
 * such as DalneZoApplication.splashEnd carry over between tests.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * setup() runs create, start and resume, so any consent dialog is already showing when this
     * returns.
     */
    private static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * Mode 0 is MODE_PRIVATE; the flag reads false until the consent dialog or agreedLaunch writes
     * it.
     */
    private static boolean agreed() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ymtx_config", 0)
                .getBoolean("isAgreeProtocol", false);
    }

    private static String[] permissionsAskedAfterLogin(SplashActivity splash) {
        // Runs the work posted to the main looper so that login finishes and the permission
        // request is made before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Pops the permission intent so that the next getNextStartedActivity call sees what
        // follows it, such as the game screen, or null while the splash ad is still up.
        shadowOf(splash).getNextStartedActivity(); // the system's permission screen
        return shadowOf(splash).getLastRequestedPermission().requestedPermissions;
    }

    @Test
    public void applicationStartsTheGameServiceWhichEndsItsSplash() {
        // Cleared first because the static field outlives earlier tests; the game service's Init
        // calls onMiSplashEnd before it returns, so the flag is set by the time onCreate ends.
        DalneZoApplication.splashEnd = false;
        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(DalneZoApplication.splashEnd);
    }

    @Test
    public void consentDialogRefusedUntickedThenAgreedAndSkippedOnTheNextLaunch() {
        SplashActivity first = launch();
        // Returns the most recent dialog in the process, not only this activity's dialog, which is
        // why the test resets it before the third launch.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        // With select_all unticked, agreeing only shows the reminder toast: the dialog stays open
        // and the splash keeps running.
        dialog.findViewById(R.id.dialog_yes).performClick();
        assertEquals("请先阅读隐私协议并勾选", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(first.isFinishing());

        // Refusing finishes the splash and stores nothing.
        dialog.findViewById(R.id.dialog_no).performClick();
        assertTrue(first.isFinishing());
        assertFalse(agreed());

        // Preferences persist within a test, so with no consent stored the second launch shows the
        // dialog again.
        SplashActivity second = launch();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((CheckBox) dialog.findViewById(R.id.select_all)).setChecked(true);
        dialog.findViewById(R.id.dialog_yes).performClick();
        assertTrue(agreed());
        assertFalse(dialog.isShowing());
        // Consent then leads on to login and the permission request, which asks for
        // READ_PHONE_STATE first.
        assertEquals(Manifest.permission.READ_PHONE_STATE, permissionsAskedAfterLogin(second)[0]);

        // Without the reset, the second launch's dialog would still be returned, and the null
        // check below could not prove that no dialog was shown.
        ShadowAlertDialog.reset();
        SplashActivity third = launch();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        // With consent stored, the launch skips the dialog and asks for two permissions.
        assertEquals(2, permissionsAskedAfterLogin(third).length);
    }

    @Test
    public void policyLinkOpensTheShippedPrivacyPage() throws Exception {
        SplashActivity splash = launch();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.text5).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), next.getComponent().getClassName());

        // Built from the captured intent, so the page gets whatever extras the splash put in it.
        Activity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, next).setup().get();
        assertEquals("[file:///android_asset/privacy_policy.html]", AppStart.texts(policy.getWindow().getDecorView()).toString());
        // Reads the shipped asset as UTF-8 to check that it is the policy text that the page above
        // points at.
        assertTrue(new String(policy.getAssets().open("privacy_policy.html").readAllBytes(), "UTF-8").contains("隐私政策"));
    }

    @Test
    public void grantedPermissionsShowTheSplashAdWhoseEndStartsTheGame() {
        SplashActivity splash = agreedLaunch();
        // The grant results match the requested array by index, so there is one entry for each of
        // the two permissions.
        splash.onRequestPermissionsResult(1024, permissionsAskedAfterLogin(splash),
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ViewGroup container = splash.findViewById(R.id.splash_container);
        // The splash ad adds its placeholder and calls onAdShow before load returns. Its dismissal
        // is only posted, so no activity has been started yet.
        assertEquals("[AD YOUR_SPLASH_AD_ID]", AppStart.texts(container).toString());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        // Runs the posted onAdDismissed, which leads to the game screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertGameStarted(splash);
    }

    @Test
    public void deniedPermissionsToastThenStartTheGame() {
        SplashActivity splash = agreedLaunch();
        // One denial is enough to skip the ad: the toast appears and the game starts at once.
        splash.onRequestPermissionsResult(1024, permissionsAskedAfterLogin(splash),
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", ShadowToast.getTextOfLatestToast());
        assertGameStarted(splash);
    }

    @Test
    public void gameScreenShowsTheUnityPlayerAndStartsTheAds() {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertEquals(-1, GatherManager.getInstance().getAdType());
        // The banner request loads before load returns and adds its placeholder to the content
        // view.
        controller.get().showBannerAd();
        assertTrue(AppStart.texts(content).contains("AD YOUR_BANNER_AD_ID"));
        // Tearing down the game screen has to take the banner back out of the content view.
        controller.pause().stop().destroy();
        assertFalse(AppStart.texts(content).contains("AD YOUR_BANNER_AD_ID"));
    }

    private static SplashActivity agreedLaunch() {
        RuntimeEnvironment.getApplication().getSharedPreferences("ymtx_config", 0).edit()
                .putBoolean("isAgreeProtocol", true).commit();
        return launch();
    }

    /**
     * The splash must start UnityPlayerActivity next and finish itself.
     */
    private static void assertGameStarted(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
