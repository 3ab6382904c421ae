// Stand-in for the Unity engine's player (Unity is not rebuilt): it only logs, under the tag
// "UnityPlayer", each message that a game object's script would receive.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

	public static void UnitySendMessage(String gameObject, String method, String message) {
		// Only logs, whereas Unity calls the named method on the named game object.
		Log.i("UnityPlayer", gameObject + "." + method + "(" + message + ")");
	}
}
