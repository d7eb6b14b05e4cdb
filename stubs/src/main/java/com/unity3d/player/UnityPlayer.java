// Stand-in for the Unity engine, which loads the plug-in and takes its answers.
// In a game Unity brings the real class; this one writes each message to the log.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + "." + methodName + ": " + message);
    }
}
