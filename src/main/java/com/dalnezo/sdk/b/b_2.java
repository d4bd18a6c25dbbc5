package com.dalnezo.sdk.b;

/**
 * Told when the Xiaomi game service's own splash has ended.
 */
public interface b_2 {
    void a();
}
