/*
 * Sends sign-in results and logouts to Unity's driver object as underscore-joined strings: uid u1
 * with token t1 becomes "2_u1_t1". It also writes debug lines under the Unity log tag.
 */
package com.velvato.game;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

/**
 * Messages to Unity's "driver" object, in the code_payload form that init uses ("1_success").
 */
public final class HaoyueUtils {

	private HaoyueUtils() {
	}

	public static void unitySendLoginInfo(String uid, String token) {
		UnityPlayer.UnitySendMessage("driver", "SDKKitOnResponse", "2_" + uid + "_" + token);
	}

	public static void logout() {
		UnityPlayer.UnitySendMessage("driver", "SDKKitOnResponse", "3_success");
	}

	public static void logUnity(String message) {
		Log.d("Unity", message);
	}
}
