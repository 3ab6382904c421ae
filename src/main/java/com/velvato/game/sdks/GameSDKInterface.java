/*
 * Declares every call the game makes on a channel SDK: setup, login, payment, role reports,
 * lifecycle relays and queries such as the SDK type. Only quitGame has a body, so an
 * implementation that does not override it closes the activity directly.
 */
package com.velvato.game.sdks;

import android.content.Intent;
import android.os.Bundle;

import com.velvato.game.GameActivity;

/**
 * What the game asks of a channel SDK. Unity calls these by name on the object that
 * GameSDKManager holds; GameActivity hands on its lifecycle events.
 */
public abstract class GameSDKInterface {

	public abstract void init();

	/**
	 * GameActivity.onCreate passes its saved state here, so this runs on every creation of the
	 * activity, before onStart.
	 */
	public abstract void init2(Bundle saveInstanceState);

	public abstract void login();

	public abstract void auth(String data);

	public abstract void pay(String data);

	public abstract void resume();

	public abstract void pause();

	public abstract void userCenter();

	public abstract void setUid(String myUserId);

	/**
	 * Quits without a channel exit dialog: closes the activity.
	 */
	public void quitGame() {
		// Needs GameActivity.This, which is set only in onCreate.
		GameActivity.This.finish();
	}

	public abstract void extFunc(String jsonfunc, String data);

	public abstract void destroy();

	public abstract String getSdkType();

	public abstract String getPushKey();

	public abstract void enterScene(String data);

	public abstract void roleUpgrade(String data);

	public abstract void createRole(String data);

	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

	public abstract void onNewIntent(Intent intent);

	public abstract void restart();

	public abstract void start();

	public abstract void stop();
}
