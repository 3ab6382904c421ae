// Stand-in for the QuickSDK channel's logout callback (the channel SDK is not rebuilt).
package com.quicksdk.notifier;

public interface LogoutNotifier {

	void onSuccess();

	void onFailed(String message, String trace);
}
