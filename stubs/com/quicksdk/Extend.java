// Stand-in for the QuickSDK channel's configuration and extra functions (not rebuilt): channel
// type 0, no extras config and no function supported, unless a test sets them.
package com.quicksdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Extend {

	private static final Extend instance = new Extend();

	private int channelType = 0;
	private final Map<String, String> extrasConfig = new HashMap<>();
	private final Set<Integer> supportedFunctions = new HashSet<>();

	public static Extend getInstance() {
		return instance;
	}

	public int getChannelType() {
		return channelType;
	}

	public String getExtrasConfig(String key) {
		return extrasConfig.get(key);
	}

	public boolean isFunctionSupported(int functionId) {
		boolean supported = supportedFunctions.contains(functionId);
		QuickSDK.log("isFunctionSupported " + functionId + ": " + supported);
		return supported;
	}

	/**
	 * Only logs the id, unlike the channel SDK, which runs the channel function the id names.
	 */
	public void callFunction(Activity activity, int functionId) {
		QuickSDK.log("callFunction " + functionId);
	}

	public void setChannelType(int channelType) {
		this.channelType = channelType;
	}

	public void setExtrasConfig(String key, String value) {
		extrasConfig.put(key, value);
	}

	public void setFunctionSupported(int functionId, boolean supported) {
		if (supported) supportedFunctions.add(functionId);
		else supportedFunctions.remove(functionId);
	}
}
