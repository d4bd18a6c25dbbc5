/* Stand-in for the Xiaomi game service SDK's payment callback. */
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
