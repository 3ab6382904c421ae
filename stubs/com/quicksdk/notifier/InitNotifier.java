// Stand-in for the QuickSDK channel's init callback (the channel SDK is not rebuilt).
package com.quicksdk.notifier;

public interface InitNotifier {

	void onSuccess();

	void onFailed(String message, String trace);
}
