/* Stand-in for the Xiaomi game service SDK's signed-in account; the app reads none of it. */
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
}
