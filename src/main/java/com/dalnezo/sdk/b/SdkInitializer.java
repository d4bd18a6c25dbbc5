/*
 * Copies the config's id and key into the game service's app info, starts the service and forwards
 * its splash-end callback.
 */
package com.dalnezo.sdk.b;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

/**
 * Starts the Xiaomi game service.
 */
public class SdkInitializer {

    public static void init(Context context, SdkConfig config, final SplashEndListener splashEnd) {
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(config.appId);
        appInfo.setAppKey(config.appKey);
        // Only the splash-end event is forwarded; splashEnd runs when the service calls it, not
        // when init returns.
        MiCommplatform.Init(context, appInfo, new OnInitProcessListener() {
            @Override
            public void onMiSplashEnd() {
                splashEnd.onSplashEnd();
            }
        });
    }
}
