/*
 * Stand-in for Unity's player (the engine and its renderer are not available here): a blank view,
 * the current activity, and UnitySendMessage, which logs each message for the game's scripts and
 * keeps it in MESSAGES.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer extends FrameLayout {

    public static Activity currentActivity;

    /**
     * Every message sent to Unity, as "object.method message".
     */
    public static final List<String> MESSAGES = new CopyOnWriteArrayList<String>();

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
    }

    /**
     * No GameObject gets it; Unity calls that object's method.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = gameObject + "." + method + " " + message;
        Log.i("Unity", line);
        MESSAGES.add(line);
    }
}
