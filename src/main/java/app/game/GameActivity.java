/*
 * Hosts the game screen and answers the game's requests for ads, payment, toasts, vibration, exit
 * and fixed feature flags. onCreate must run first: it stores the instance in the static mActivity
 * and builds initParam, which every static helper and AdManager call reads. It then initializes
 * AdManager and preloads each ad kind once init succeeds. GatherManager's ad-type values choose
 * which kind is shown for banners, interstitials and exit, and most listeners reload that kind
 * after it closes or fails. Reward results reach the game through onSendReward, which reports the
 * isSendRewarded flag a short delay after the reward ad closes or errors.
 */
package app.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import app.display.DisplayUtils;
import app.sdk.common.util.GatherManager;
import app.sdk.common.util.Logger;
import app.sdk.common.util.PackageUtils;
import app.sdk.common.util.Prefs;
import app.sdk.ads.core.AdManager;
import app.sdk.ads.core.AdParams;
import app.sdk.ads.core.BannerAdListener;
import app.sdk.ads.core.FullScreenAdListener;
import app.sdk.ads.core.InitListener;
import app.sdk.ads.core.InterstitialAdListener;
import app.sdk.ads.core.RewardAdListener;

import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.dalnezo.common.utils.protocol.PrivacyPolicyActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class GameActivity extends Activity {
    private static final String TAG = GameActivity.class.getSimpleName();

    /*
    字段说明: 合集游戏的id
     */
    private static int gameCollectionId = 1;

    /*
    字段说明: 计费点名称
    功能描述: 按计费点序号顺序填写，序号从1开始
    */
    private static String[] mPayCode = new String[]{"yysc01", "yysc02", "yysc03", "yysc04"};


    /**
     * Holds the 1-based payment point of the latest pay call; pay subtracts one from it to index
     * mPayCode.
     */
    private static int mPayId = 1; // 当前支付点id
    /**
     * Set in onCreate; every static helper here reads it, so none of them can work before onCreate
     * has run.
     */
    protected static GameActivity mActivity; // 当前Activity
    private static Vibrator myVibrator; // 震动
    /**
     * Reset to false when a reward video starts and set to true by onReward or onVideoComplete;
     * onSendReward reports whatever value it holds at the moment it runs.
     */
    private static boolean isSendRewarded = false; // 是否发放奖励
    /**
     * Built once in onCreate and passed to every AdManager init, show and load call.
     */
    private static AdParams initParam; // 初始化广告参数
    private static int rewardVideoAdShowIndex = 0; // 激励视频广告位序号
    /**
     * Counts interstitial requests while the ad type is 2; only every fourth request, starting
     * with the first, shows an ad.
     */
    private static int interstitialDivideCount = 0; // 插屏计数
    /**
     * Starts at 1 and rises once per shown type-2 interstitial; when it is a multiple of 4, the
     * full-screen video is shown instead. Trace: requests 1, 5, 9 and 13 show ads at counts 1, 2,
     * 3 and 4, so the 13th request is the first video.
     */
    private static int fullScreenDivideCount = 1; // 全屏视频计数
    // 原生广告信息流、插屏广告位入参
    private static List<String> nativeBannerAdPosIds; // 原生横幅广告位
    /**
     * Both lists get three IDs each in onCreate; their sizes bound the rotating indexes kept in
     * AdManager.
     */
    private static List<String> nativeInterstitialAdPosIds; // 原生插页广告位

    /**
     * 兑换码检测失败
     */
    protected static void onCheckGiftCodeFailed() {
        // showToast drops empty text and posts to the UI thread, so this may be called from any
        // thread.
        showToast("兑换码无效");
    }

    /**
     * 兑换码检测成功
     */
    protected static void onCheckGiftCodeSuccess() {
        showToast("兑换成功");
    }

    private void onRefreshBanner() {
        // A new Timer is made per call; the task runs once after 35 seconds on the timer's own
        // thread, and cancel() only stops this task from running again.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                showBannerAd();
                cancel();
            }
        }, 35000); // 35 秒
    }

    /**
     * 发放奖励
     */
    protected static void onSendReward() {
        // Runs 200 ms after a reward video closes or errors, on a Timer thread; the flag read here
        // is the one the reward listener set.
        if (isSendRewarded) { // 奖励成功
            showToast("发放奖励成功！");
            // 开始发放奖励
            UnityPlayer.UnitySendMessage("MyAdSDKManger", "OnRewardCallBack", "true");
        } else {
            // Sends "false" to the same game object and method, so the game gets an answer for
            // both outcomes.
            UnityPlayer.UnitySendMessage("MyAdSDKManger", "OnRewardCallBack", "false");
        }
    }

    /**
     * 补单
     */
    public static void payOrderAttachStart() {

        Logger.debug(TAG, "开始补单");

    }

    private static void showDefaultBannerAd() {
        // 判断上一次关闭时间，再决定显示or不显示
        long closeTimeMillis = Prefs.getInstance().getLong("banner_close_time_millis");
        if ((System.currentTimeMillis() - closeTimeMillis) / 1000 > 40) {
            AdManager.getInstance().showBannerAd(mActivity, initParam, new BannerAdListener() {
                @Override
                public void onClose() {
                    // Stamping the close time here starts the 40-second cooldown; the next banner
                    // is preloaded right away.
                    Prefs.getInstance().putLong("banner_close_time_millis", System.currentTimeMillis());
                    AdManager.getInstance().loadBannerAd(mActivity, initParam);
                }

                @Override
                public void onShow() {
                }

                @Override
                public void onError(String msg) {
                    // A show error reloads without touching the close time, so the cooldown does
                    // not start.
                    AdManager.getInstance().loadBannerAd(mActivity, initParam);
                }

                @Override
                public void onFailed(String msg) {
                }

                @Override
                public void onClick() {
                }
            });

        }
    }

    /**
     * 展示插屏广告; 参数说明：
     *
     * @param posId 广告位ID
     */
    private static void showDefaultInterstitialAd(int posId) {
        Logger.debug(TAG, "展示默认插屏");

        // 判断上一次关闭时间，再决定显示or不显示
        long closeTimeMillis = Prefs.getInstance().getLong("interstitial_close_time_millis");
        // Same 40-second rule as the banner but with its own stored key, so the two cooldowns run
        // independently.
        if ((System.currentTimeMillis() - closeTimeMillis) / 1000 > 40) {

            AdManager.getInstance().showInterstitialAd(mActivity, initParam, new InterstitialAdListener() {
                @Override
                public void onClose() {
                    // Stamps the close time and preloads the next interstitial; the error and
                    // failure callbacks do nothing.
                    Prefs.getInstance().putLong("interstitial_close_time_millis", System.currentTimeMillis());
                    AdManager.getInstance().loadInterstitialAd(mActivity, initParam);
                }

                @Override
                public void onShow() {
                }

                @Override
                public void onError(String msg) {
                }

                @Override
                public void onClick() {
                }

                @Override
                public void onFailed(String msg) {
                }
            });

        }
    }

    /**
     * 展示插屏视频
     */
    private static void showFullScreenInterstitialAd() {
        Logger.debug(TAG, "展示插屏视频");
        // The next full-screen video is loaded after a close or an error; the other callbacks do
        // nothing.
        AdManager.getInstance().showFullScreenVideoAd(mActivity, initParam, new FullScreenAdListener() {
            @Override
            public void onClose() {
                AdManager.getInstance().loadFullScreenVideoAd(mActivity, initParam);
            }

            @Override
            public void onShow() {

            }

            @Override
            public void onError(String msg) {
                AdManager.getInstance().loadFullScreenVideoAd(mActivity, initParam);
            }

            @Override
            public void onFailed(String msg) {
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onSkip() {
            }
        });
    }

    /**
     * 展示信息流Banner
     */
    private static void showNativeBannerAd() {
        // AdManager.nativeBannerIndex is a shared static counter: it wraps to 0 once it reaches
        // the list size, shows at that index, then advances. With three IDs, the shown indexes run
        // 0, 1, 2, 0 and so on.
        if (AdManager.nativeBannerIndex >= nativeBannerAdPosIds.size()) {
            AdManager.nativeBannerIndex = 0;
        }

        AdManager.getInstance().showNativeBannerAd(mActivity, initParam, AdManager.nativeBannerIndex, new BannerAdListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onError(String msg) {
                // Both an error and a failure trigger a native banner reload.
                AdManager.getInstance().loadNativeBannerAd(mActivity, initParam);
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onFailed(String msg) {
                AdManager.getInstance().loadNativeBannerAd(mActivity, initParam);
            }

            @Override
            public void onClick() {
            }
        });

        // Advanced as soon as the show call returns, whatever the listener later reports.
        AdManager.nativeBannerIndex++;
    }

    /**
     * 原生插页
     */
    private static void showNativeInterstitialAd() {
        // Same wrap, show and advance rotation as the native banner, over nativeInterstitialIndex
        // and its own list; none of its callbacks reload.
        if (AdManager.nativeInterstitialIndex >= nativeInterstitialAdPosIds.size()) {
            AdManager.nativeInterstitialIndex = 0;
        }

        AdManager.getInstance().showNativeInterstitialAd(mActivity, initParam, AdManager.nativeInterstitialIndex, new InterstitialAdListener() {
            @Override
            public void onClose() {
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onFailed(String msg) {
            }
        });

        AdManager.nativeInterstitialIndex++;
    }

    /**
     * 显示Toast
     *
     * @param content 内容
     */
    public static void showToast(final String content) {
        // TextUtils.isEmpty treats null and "" alike, so both are dropped; the Toast is posted to
        // the UI thread so timer and SDK threads can call this.
        if (!TextUtils.isEmpty(content)) {
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(mActivity, content, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    // 横幅广告
    public void closeBannerAd() {
        Logger.debug(TAG, "关闭Banner");
        AdManager.getInstance().closeBannerAd(mActivity);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK: // 返回
                // Only the first ACTION_DOWN of a back press calls quit, so holding the key does
                // not repeat it. The event is consumed, so quit alone decides how the game is left.
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getRepeatCount() == 0) {
                    quit();
                }
                return true;
        }
        // Every key other than back keeps the default handling.
        return super.dispatchKeyEvent(event);
    }

    /**
     * exitGame, onExit and the back key all end in quit.
     */
    public void exitGame() {
        // 退出
        quit();
    }

    // 获取包名
    public String getApkPackageName() {
        Logger.info(TAG, "包名");
        return PackageUtils.getPackageName(this);
    }

    // 获取控制配置
    public String getSDKConf() {
        // Builds a fixed configuration: the values never change at run time and are serialized
        // into one JSON string.
        JSONObject json = new JSONObject();
        try {
            json.put("scene_interstitial_show", false);
            json.put("scene_interstitial_stay_time", 180);
            json.put("scene_interstitial_task_show_time", 30);
            json.put("scene_interstitial_delay_show_time", 500);
            json.put("scene_banner_refresh_interval_time", 0);
            json.put("scene_float_icon_delay_show_time", 0);
            json.put("scene_float_icon_refresh_interval_time", 0);

        } catch (JSONException e) {
            Logger.debug(TAG, e.getMessage());
        }
        return json.toString();
    }

    // 获取平台号
    public String getApkChannel() {
        Logger.debug(TAG, "平台号");
        // Constant channel and version strings; nothing is read from the package here.
        return "xiaomi";
    }

    // 获取版本
    public String getApkVersion() {
        return "v1.0.0";
    }

    public void initCollection(int collectionId) {
        // Stores the id in a static field, so the value outlives this instance.
        gameCollectionId = collectionId;
        Logger.debug(TAG, "合集collectionId=" + collectionId);
    }

    public int getRewardType() {
        // These getters return constant values, so turning a feature on or off means changing the
        // returned literal.
        return 0;
    }

    /**
     * 是否显示广告按钮
     */
    public boolean isShowAdButton() {
        return true;
    }

    /**
     * 是否显示死亡特效
     */
    public boolean isShowDeathFx() {
        return true;
    }

    public boolean buydnuGlobalData() {
        return false;
    }

    /**
     * 是否修改SplashLogo
     */
    public String isChangeSplashLogo() {
        return "default";
    }

    /**
     * 是否修改SplashTexture
     */
    public String isChangeSplashTexture() {
        return "default";
    }

    /**
     * 是否显示更多游戏
     */
    public boolean isShowMoreGame() {
        return false;
    }

    /**
     * 是否显示隐私政策
     */
    public boolean isShowPrivacyPolicy() {
        return false;
    }

    /**
     * 是否显示意见反馈
     */
    public boolean isShowFeedback() {
        return false;
    }

    /**
     * 是否显示商城按钮
     */
    public boolean isShowShopButton() {
        return false;
    }

    /**
     * 是否显示ISBN
     */
    public boolean isShowISBN() {
        return false;
    }

    /**
     * 是否开启合集
     */
    public boolean isOpenCollection() {
        return false;
    }

    /**
     * 是否开启兑换码
     */
    public boolean isOpenGiftCode() {
        return false;
    }

    /**
     * 是否开启广告勾选框
     */
    public boolean isOpenAdCheckbox() {
        return false;
    }

    /**
     * 是否开启分享
     */
    public boolean isOpenShare() {
        return false;
    }

    /**
     * 显示更多游戏
     */
    public void showMoreGame() {
    }

    /**
     * 显示隐私政策
     */
    public void showPrivacyPolicy() {
        // Uses the static mActivity rather than this, so it relies on onCreate having set it.
        Intent intent = new Intent();
        intent.setClass(mActivity, PrivacyPolicyActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * 意见反馈
     */
    public void showFeedback() {
    }

    /**
     * 显示悬浮图标广告
     */
    public void showFloatIconAd() {
    }

    /**
     * 关闭悬浮图标广告
     */
    public void closeFloatIconAd() {
    }


    /**
     * 获取版本名称
     */
    public String getVersionName() {
        return "";
    }

    /**
     * 支付
     *
     * @param payId 商品序号  计费点顺序填写
     */
    public void pay(final int payId) {
        pay(payId, "");

    }

    public void pay(final int payId, String payCode) {

        // payCode is only logged; the product code always comes from mPayCode.
        Logger.debug(TAG, "计费点序号:goodsId=" + payId + ", goodsDesc=" + payCode);
        // Stored before the request is made, so mPayId holds this id while the payment is in
        // progress.
        mPayId = payId; // 当前支付点id

        // 小米支付
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        // cpOrderId是支付请求的标识ID，每个支付请求随机生成一个ID
        String symbol = UUID.randomUUID().toString();
        miBuyInfo.setCpOrderId(symbol);
        // payId is 1-based: 1 selects mPayCode[0] and 4 selects mPayCode[3]; 0 or any value above
        // 4 throws ArrayIndexOutOfBoundsException before a payment starts.
        miBuyInfo.setProductCode(mPayCode[mPayId - 1]);
        // One unit of the product per request.
        miBuyInfo.setCount(1);
        MiCommplatform.getInstance().miUniPay(mActivity, miBuyInfo, new OnPayProcessListener() {
            @Override
            public void finishPayProcess(int code) {
                // Only code 0 is logged as success; every other code either does nothing or is
                // logged as a failure, and no result is sent to the game from here.
                switch (code) {
                    case -18006:
                        break;
                    case 0:
                        Logger.debug(TAG, "支付成功");
                        break;
                    case -18004:
                        break;
                    case -18003:
                        Logger.debug(TAG, "支付失败：" + code);
                        break;
                    default:
                        Logger.debug(TAG, "支付失败：" + code);
                        break;
                }
            }
        });

    }

    // 显示广告（分开展示版本）
    public void showAds(int adsIndex, String scene) {
        Logger.debug(TAG, "adsType=" + adsIndex + ", adPointName=" + scene);
        // Only 0, 1 and 2 do anything; scene is only logged, and any other index is ignored.
        switch (adsIndex) {
            case 0: // 视频0
                showDialogRewardVideoAd();
                break;
            case 1: // 插页1
                showInterstitialAd(1);
                break;
            case 2: // 信息流2
                showBannerAd("BOTTOM");
                break;
        }
    }

    // 显示弹窗广告
    public void showDialogRewardVideoAd() {
        Logger.debug(TAG, "showDialogRewardVideoAd");
        // The dialog is built and shown inside a Runnable posted to the UI thread, so callers on
        // other threads can use this.
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                // The confirm label sits on the negative button slot and cancel on the neutral
                // slot; only the confirm handler starts the reward video, with position 1.
                // setCancelable(true) lets the back key dismiss the dialog without starting the
                // video.
                builder.setMessage("是否要观看广告视频获取奖励？").setCancelable(true).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 处理确认事件
                        showRewardVideoAd(1);
                        dialog.dismiss();
                    }
                }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 处理取消事件
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
    }

    // 退出
    public void onExit() {
        quit();
    }

    public void quit() {
        try {
            // getExitAdType() picks the exit ad: a negative value or 2 shows the default
            // interstitial, 1 the native interstitial, 3 the full-screen video, and 0 or any other
            // value none.
            if (GatherManager.getInstance().getExitAdType() < 0) {
                showDefaultInterstitialAd(1);
            } else if (GatherManager.getInstance().getExitAdType() > 0) {
                switch (GatherManager.getInstance().getExitAdType()) {
                    case 1:
                        showNativeInterstitialAd();
                        break;
                    case 2:
                        showDefaultInterstitialAd(1);
                        break;
                    case 3:
                        showFullScreenInterstitialAd();
                        break;
                    default:
                        break;
                }
            }
            // exit is called both on the normal path and in the catch, so an exception while
            // requesting an ad still leads to exit.
            AdManager.getInstance().exit(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
            AdManager.getInstance().exit(mActivity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 刘海屏全面屏显示黑边解决
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Display cutout settings exist from API 28 (P); earlier releases skip the short-edges
            // layout mode.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }


        mActivity = this;
        // The vibrator is fetched once here and used by vibrateShort.
        myVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // Android 广告初始化
        int y = Math.round(DisplayUtils.getScreenHeight(mActivity) / 2); // 屏幕高度的一半
        int x = Math.round(DisplayUtils.getScreenWidth(mActivity) / 8); // 屏幕宽度的八分之一

        // Fresh lists are made on each onCreate; their sizes, three each, set the wrap point of
        // the native rotations.
        nativeBannerAdPosIds = new ArrayList<String>();
        nativeInterstitialAdPosIds = new ArrayList<String>();

        nativeBannerAdPosIds.add("YOUR_NATIVE_BANNER_AD_ID_1");
        nativeBannerAdPosIds.add("YOUR_NATIVE_BANNER_AD_ID_2");
        nativeBannerAdPosIds.add("YOUR_NATIVE_BANNER_AD_ID_3");

        nativeInterstitialAdPosIds.add("YOUR_NATIVE_INTERSTITIAL_AD_ID_1");
        nativeInterstitialAdPosIds.add("YOUR_NATIVE_INTERSTITIAL_AD_ID_2");
        nativeInterstitialAdPosIds.add("YOUR_NATIVE_INTERSTITIAL_AD_ID_3");

        // initParam gathers all ad IDs and the banner placement; it must exist before init because
        // every load and show call passes it.
        AdParams.Builder builder = new AdParams.Builder();
        builder.setBannerStyle(0); // BannerAd 样式
        builder.setBannerPosition(Gravity.TOP); // Banner: bannerPosition
        builder.setCloseButtonSize(30); // BannerAd 关闭按钮大小
        builder.setPositionY(y); // Y轴位置
        builder.setPositionX(x); // X轴位置
        builder.setBannerAdId("YOUR_BANNER_AD_ID"); // Banner广告位
        builder.setInterstitialAdId("YOUR_INTERSTITIAL_AD_ID"); // 插屏
        builder.setFullScreenVideoAdId("YOUR_FULL_SCREEN_VIDEO_AD_ID"); // 全屏视频
        builder.setRewardVideoAdId("YOUR_REWARD_VIDEO_AD_ID"); // 激励视频
        builder.setNativeBannerAdIds(nativeBannerAdPosIds); // 原生横幅广告
        builder.setNativeInterstitialAdIds(nativeInterstitialAdPosIds); // 原生插页广告
        initParam = builder.build();

        // Preloading happens only after a successful init; on failure nothing is loaded here.
        AdManager.getInstance().init(mActivity, initParam, new InitListener() {
            @Override
            public void onSuccess() {
                // Each of the six ad kinds is loaded once here; later loads come from the
                // listeners after a close or error.
                AdManager.getInstance().loadNativeBannerAd(mActivity, initParam);
                AdManager.getInstance().loadNativeInterstitialAd(mActivity, initParam);
                AdManager.getInstance().loadBannerAd(mActivity, initParam);
                AdManager.getInstance().loadInterstitialAd(mActivity, initParam);
                AdManager.getInstance().loadFullScreenVideoAd(mActivity, initParam);
                AdManager.getInstance().loadRewardVideoAd(mActivity, initParam);
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases AdManager for the static activity after the system teardown.
        AdManager.getInstance().destroy(mActivity);
    }

    protected void onPause() {
        super.onPause();
        // MobclickAgent.onPause and onResume are called from the matching lifecycle methods, so
        // the analytics library sees each pause and resume.
        MobclickAgent.onPause(this);
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(TAG, "onActivityResult onActivityResult=" + requestCode);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 震动（短震）
     */

    public void vibrateShort() {
        // A fixed 200 ms vibration; myVibrator is set in onCreate.
        myVibrator.vibrate(200);
    }

    /**
     * 展示激励视频; 参数说明：
     *
     * @param adPosId 广告位ID
     */
    public void showRewardVideoAd(int adPosId) {
        Logger.debug(TAG, "展示激励视频， adPosId=" + adPosId);
        // Delegates with an empty scene.
        showRewardVideoAd(adPosId, "");
    }

    // 展示激励视频
    public void showRewardVideoAd(int adPosId, String scene) {
        // Resets the reward flag before each show, so a result from an earlier video cannot carry
        // into this one.
        rewardVideoAdShowIndex = adPosId;
        isSendRewarded = false;

        AdManager.getInstance().showRewardVideoAd(mActivity, initParam, new RewardAdListener() {
            @Override
            public void onClose() {
                // 激励视频广告结束回调

                final Timer timer = new Timer();
                // onSendReward runs 200 ms later on a new Timer's thread and reads isSendRewarded
                // at that moment, so an onReward arriving just after onClose still counts.
                // timer.cancel() ends that thread after the single run.
                timer.schedule(new TimerTask() {
                    public void run() {
                        onSendReward();
                        timer.cancel();
                    }
                }, 200);

                // The next reward video is loaded right after close.
                AdManager.getInstance().loadRewardVideoAd(mActivity, initParam);
            }

            // Either onReward or onVideoComplete marks the reward as earned; skip and click leave
            // the flag as it is.
            @Override
            public void onReward() {
                // 广告达到有效回调
                isSendRewarded = true;
            }

            @Override
            public void onVideoComplete() {
                // 广告播放完成回调
                isSendRewarded = true;
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onError(String msg) {
                // An error still reports through onSendReward after 200 ms, normally with false
                // since the flag was reset at the start. The user also gets a toast, and a reload
                // is queued.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        onSendReward();
                        timer.cancel();
                    }
                }, 200);

                // 激励视频获取失败回调
                showToast("视频获取失败，请稍后重试");
                AdManager.getInstance().loadRewardVideoAd(mActivity, initParam);
            }

            @Override
            public void onSkip() {
            }

            @Override
            public void onClick() {
            }
        });
    }

    /**
     * 展示横幅广告（底部）
     *
     */
    public void showBannerAd() {
        // The position argument is fixed to BOTTOM.
        showBannerAd("BOTTOM");
    }

    /**
     * 展示横幅广告; 参数说明：
     *
     * @param param 显示位置，例如 BOTTOM
     */
    public void showBannerAd(String param) {
        Logger.debug(TAG, "展示Banner");

        // getAdType() picks the banner kind: a negative value closes the current banner first,
        // then shows the default one. 1 shows the native banner, and 0 or any other positive value
        // shows the default banner without closing first.
        if (GatherManager.getInstance().getAdType() < 0) { // 显示默认横幅广告
            closeBannerAd();
            showDefaultBannerAd();
        } else if (GatherManager.getInstance().getAdType() > 0) {
            switch (GatherManager.getInstance().getAdType()) {
                case 1: // 显示信息流Banner广告
                    showNativeBannerAd();
                    break;
                default: // 显示默认横幅广告
                    showDefaultBannerAd();
                    break;
            }
        } else {
            showDefaultBannerAd();
        }

    }

    /**
     * 展示插屏广告; 参数说明：
     *
     * @param posId 广告位ID
     */
    public void showInterstitialAd(int posId, String scene) {

        // getAdType() picks the interstitial path: a negative value shows the default interstitial
        // at position 1, and 1 shows the native one. 2 runs the every-fourth rotation below, and 0
        // or any value above 2 shows nothing.
        if (GatherManager.getInstance().getAdType() < 0) {
            showDefaultInterstitialAd(1);
        } else if (GatherManager.getInstance().getAdType() == 1) {
            switch (GatherManager.getInstance().getAdType()) {
                case 1:
                    showNativeInterstitialAd();
                    break;
                default:
                    showDefaultInterstitialAd(1);
                    break;
            }

        } else if (GatherManager.getInstance().getAdType() == 2) {
            // 每4次插屏展示一次，其中每第4次改为插屏视频
            if (interstitialDivideCount % 4 == 0) {
                if (fullScreenDivideCount > 0 && fullScreenDivideCount % 4 == 0) {
                    showFullScreenInterstitialAd();
                } else {
                    showDefaultInterstitialAd(posId);
                }
                // Counted only when an ad is shown, so the video comes on every fourth shown ad,
                // which is every sixteenth request after the first video (requests 13, 29 and so
                // on).
                fullScreenDivideCount++;
            }
            // Counted on every type-2 request, so shown ads fall on requests 1, 5, 9 and so on.
            interstitialDivideCount++;
        }

    }

    /**
     * 展示插屏广告; 参数说明：
     *
     * @param posId 广告位ID
     */
    public void showInterstitialAd(int posId) {
        // The logged value is fullScreenDivideCount % 4 before this request is counted.
        Logger.debug(TAG, "展示插屏adPosId=" + posId + ", fullScreenDivideCount=" + fullScreenDivideCount % 4);
        showInterstitialAd(posId, "");
    }

}
