/*
 * Keeps a static reference to the SDK made by the latest GameActivity.onCreate, so code that has
 * no activity can reach it.
 */
package com.velvato.game.sdks;

/**
 * Creates and holds the one SDK object: GameActivity hands it the activity's events, and
 * Unity's scripts call its methods by name.
 */
public final class GameSDKManager {

	private static GameSDKInterface sdk;

	private GameSDKManager() {
	}

	/** Called from GameActivity.onCreate. */
	public static GameSDKInterface createSDK() {
		// Always a GameSDKQuick, and each call replaces the previous object. Before the first call
		// getSDK gives null and getSDKType throws a NullPointerException.
		sdk = new GameSDKQuick();
		return sdk;
	}

	public static GameSDKInterface getSDK() {
		return sdk;
	}

	/** The SDK's own String, not a copy: init2 compares it with ==. */
	public static String getSDKType() {
		return sdk.getSdkType();
	}
}
