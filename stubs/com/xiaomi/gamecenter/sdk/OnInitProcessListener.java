/* Stand-in for the Xiaomi game service SDK's start callback. */
package com.xiaomi.gamecenter.sdk;

public interface OnInitProcessListener {
    void onMiSplashEnd();
}
