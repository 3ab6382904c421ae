// Stand-in for the QuickSDK channel's login callback (sign-in is not rebuilt).
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {

	void onSuccess(UserInfo userInfo);

	void onCancel();

	void onFailed(String message, String trace);
}
