/*
 * Implemented by the caller of SdkInitializer.init, which forwards the event to it.
 */
package com.dalnezo.sdk.b;

/**
 * Told when the Xiaomi game service's own splash has ended.
 */
public interface SplashEndListener {
    void onSplashEnd();
}
