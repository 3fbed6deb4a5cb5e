/*
 * Stand-in for Unity's player (the host engine is not rebuilt): the activity Unity runs in, and
 * UnitySendMessage, which logs each message and keeps it so that a host can read what Unity got.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer {
    public static Activity currentActivity;

    /** Every message sent, as "gameObject.method: message". */
    public static final List<String> messages = Collections.synchronizedList(new ArrayList<>());

    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = gameObject + "." + method + ": " + message;
        Log.i("UnityPlayer", line);
        messages.add(line);
    }
}
