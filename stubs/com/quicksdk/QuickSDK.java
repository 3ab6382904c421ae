// Stand-in for the QuickSDK channel SDK (sign-in and billing, not rebuilt): holds the notifiers
// that the game sets; Sdk, User and Payment answer through them. Calls are logged under "QuickSDK".
package com.quicksdk;

import android.util.Log;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;

public class QuickSDK {

	private static final QuickSDK instance = new QuickSDK();

	InitNotifier initNotifier;
	LoginNotifier loginNotifier;
	LogoutNotifier logoutNotifier;
	PayNotifier payNotifier;
	ExitNotifier exitNotifier;
	private boolean showExitDialog = false;

	public static QuickSDK getInstance() {
		return instance;
	}

	static void log(String call) {
		Log.i("QuickSDK", call);
	}

	public QuickSDK setIsLandScape(boolean landScape) {
		log("setIsLandScape " + landScape);
		return this;
	}

	public QuickSDK setInitNotifier(InitNotifier notifier) {
		initNotifier = notifier;
		return this;
	}

	public QuickSDK setLoginNotifier(LoginNotifier notifier) {
		loginNotifier = notifier;
		return this;
	}

	public QuickSDK setLogoutNotifier(LogoutNotifier notifier) {
		logoutNotifier = notifier;
		return this;
	}

	public QuickSDK setPayNotifier(PayNotifier notifier) {
		payNotifier = notifier;
		return this;
	}

	public QuickSDK setExitNotifier(ExitNotifier notifier) {
		exitNotifier = notifier;
		return this;
	}

	/** Whether the channel shows its own exit dialog: false unless a test sets it. */
	public boolean isShowExitDialog() {
		return showExitDialog;
	}

	public void setShowExitDialog(boolean showExitDialog) {
		this.showExitDialog = showExitDialog;
	}
}
