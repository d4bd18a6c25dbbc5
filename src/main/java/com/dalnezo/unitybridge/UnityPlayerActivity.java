/*
 * Creates a Unity player as the whole content view and keeps its pause, resume and destroy in step
 * with the activity.
 */
package com.dalnezo.unitybridge;

import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * The game screen: the Unity player, with the activity's lifecycle handed to it.
 */
public class UnityPlayerActivity extends UnityPlayerCall {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        // Focus goes to the player so it receives key input.
        mUnityPlayer.requestFocus();
    }

    @Override
    protected void onDestroy() {
        // The player is destroyed before super.onDestroy, while the activity is still intact.
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
    }
}
