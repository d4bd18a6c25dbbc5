/*
 * Shows a bundled HTML page full screen in a web view built in code.
 */
package com.dalnezo.common.utils.protocol;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The privacy policy, a page shipped in the app's assets.
 */
public class PrivacyPolicyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // An asset page is read from the APK, so showing it needs no network.
        webView.loadUrl("file:///android_asset/privacy_policy.html");
    }
}
