// Stand-in for the QuickSDK channel's sign-in (not rebuilt): login answers with a guest account
// with a fresh uid and token, or the account a test set (null too); logout plays the channel's
// own logout button. Role reports are only logged.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {

	private static final User instance = new User();

	private boolean accountSet = false;
	private UserInfo account;

	public static User getInstance() {
		return instance;
	}

	/** For tests: the account that login answers with from now on, null included. */
	public void setAccount(UserInfo account) {
		this.account = account;
		accountSet = true;
	}

	public void login(Activity activity) {
		QuickSDK.log("login");
		UserInfo user = account;
		if (!accountSet) {
			String id = UUID.randomUUID().toString().replace("-", "");
			user = new UserInfo();
			user.setUID("guest" + id.substring(0, 8));
			user.setToken(id);
			user.setUserName("guest");
		}
		QuickSDK.getInstance().loginNotifier.onSuccess(user);
	}

	public void logout(Activity activity) {
		QuickSDK.log("logout");
		QuickSDK.getInstance().logoutNotifier.onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
		QuickSDK.log("setGameRoleInfo " + roleInfo + " createRole=" + isCreateRole);
	}
}
