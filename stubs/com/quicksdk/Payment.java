// Stand-in for the QuickSDK channel's billing (not rebuilt): logs the order it was asked to
// charge and always answers unpaid through PayNotifier.onFailed.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {

	private static final Payment instance = new Payment();

	public static Payment getInstance() {
		return instance;
	}

	public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
		QuickSDK.log("pay " + orderInfo + " role " + roleInfo);
		QuickSDK.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), "unpaid", "");
	}
}
