/*
 * Starts the channel SDK when Android creates the activity and passes each lifecycle callback,
 * activity result and new intent on to it, so the SDK sees events in the activity's order. The
 * static This points at the most recently created activity. getMetaValue and
 * GameSDKInterface.quitGame reach the activity through it.
 */
package com.velvato.game;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.velvato.game.sdks.GameSDKInterface;
import com.velvato.game.sdks.GameSDKManager;

/**
 * The launcher activity. It creates the SDK through GameSDKManager and hands every lifecycle
 * event on to it.
 */
public class GameActivity extends Activity {

	/** The running activity, for the SDK and Unity's calls. */
	public static GameActivity This;

	/**
	 * Replaced on every onCreate, and every later callback assumes it is set.
	 */
	private GameSDKInterface sdk;

	/**
	 * Application meta-data from the manifest as a String (a number too); "" when absent.
	 */
	public static String getMetaValue(String name) {
		// Reads through This, not through an instance, so it works only after onCreate has set it.
		// An int entry such as game_type 2 comes back as "2".
		try {
			Bundle metaData = This.getPackageManager()
					.getApplicationInfo(This.getPackageName(), PackageManager.GET_META_DATA).metaData;
			Object value = metaData == null ? null : metaData.get(name);
			return value == null ? "" : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is set before the SDK is created, so anything the SDK does through This in init2
		// already sees this activity.
		This = this;
		sdk = GameSDKManager.createSDK();
		sdk.init2(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		sdk.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		sdk.resume();
	}

	@Override
	protected void onPause() {
		// The SDK's pause, stop and destroy run before the framework's, while the activity is
		// still in its earlier state. The start-side events call the SDK after super.
		sdk.pause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		sdk.stop();
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		sdk.restart();
	}

	@Override
	protected void onDestroy() {
		sdk.destroy();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		sdk.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		sdk.onNewIntent(intent);
	}
}
