package com.dalnezo.start;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import app.sdk.common.util.Logger;

import com.dalnezo.a_2;
import com.dalnezo.sdk.b.SdkConfig;
import com.dalnezo.sdk.b.SdkInitializer;
import com.dalnezo.sdk.b.SplashEndListener;

public class DalneZoApplication extends Application implements SplashEndListener {

    private static final String TAG = DalneZoApplication.class.getSimpleName();

    /**
     * Stays false until the splash end callback onSplashEnd runs, and nothing here sets it back
     * to false.
     */
    public static boolean splashEnd = false;

    private static DalneZoApplication instance;

    // Splash end callback; the name is fixed by the SDK interface
    @Override
    public void onSplashEnd() {
        Logger.debug(TAG, "onMiSplashEnd callback");
        splashEnd = true;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install must come after super.attachBaseContext, which supplies the base
        // context. It must run here so secondary dex classes can load before onCreate.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SdkConfig sdkConfig = new SdkConfig.Builder()
                .a(false)
                .b(true)
                .setAppId("YOUR_APP_ID")
                .setAppKey("YOUR_APP_KEY")
                .c(a_2.a_3.a).build();
        SdkInitializer.init(this, sdkConfig, this);//ゲームに対して、項目にSDKを初期化します。
    }
    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
