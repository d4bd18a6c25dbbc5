/*
 * Stand-in for the Unity engine's player, which no registry serves: a plain black view that takes
 * the activity's lifecycle, and UnitySendMessage logs what the game would receive (tag "Unity").
 */
package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class UnityPlayer extends View {

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }

    /**
     * These three are empty; Unity's player pauses, resumes and quits the engine.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
