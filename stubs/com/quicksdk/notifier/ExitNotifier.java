// Stand-in for the QuickSDK channel's exit callback (the channel SDK is not rebuilt).
package com.quicksdk.notifier;

public interface ExitNotifier {

	void onSuccess();

	void onFailed(String message, String trace);
}
