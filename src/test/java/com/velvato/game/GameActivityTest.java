/*
 * Runs GameActivity under Robolectric against channel and Unity classes that record each call in
 * the Android log, then reads those logs back to check what every SDK call sent. Each test begins
 * with start, which drives the activity through create, start and resume and returns the SDK
 * object it made. Unity's messages are read under the UnityPlayer tag, and channel calls under the
 * QuickSDK tag, joined into one string for contains checks.
 */
package com.velvato.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.quicksdk.Extend;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;
import com.velvato.game.sdks.GameSDKInterface;
import com.velvato.game.sdks.GameSDKManager;
import com.velvato.game.sdks.GameSDKQuick;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Each job through GameActivity as Android starts it and the SDK object that Unity calls. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	/**
	 * Keys are unquoted and strings single-quoted, and the tests expect pay and the role reports
	 * to read this form.
	 */
	private static final String DIAMONDS = "{amount:'60',serverId:'s1',serverName:'S1',roleId:'r9',"
			+ "roleName:'Ann',roleLevel:12,productName:'钻石',productNum:'600'}";
	private static final String ROLE = "{roleId:'r9',level:12,diamond:500,roleName:'Ann',guildName:'g1',"
			+ "vipLevel:3,serverId:'s1',serverName:'S1'}";

	private ActivityController<GameActivity> controller;

	/**
	 * The channel objects are singletons held in static fields, so without this reset a channel
	 * type, extras entry, supported function or exit dialog set by one test would carry into the
	 * next.
	 */
	@Before
	public void resetChannel() {
		Extend.getInstance().setChannelType(0);
		Extend.getInstance().setExtrasConfig("yaogame_channelName", null);
		Extend.getInstance().setFunctionSupported(102, false);
		Extend.getInstance().setFunctionSupported(109, false);
		QuickSDK.getInstance().setShowExitDialog(false);
	}

	private GameSDKInterface start() {
		// setup runs create, start, postCreate and resume and makes the activity visible, so
		// onCreate has already made the SDK that getSDK returns.
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		return GameSDKManager.getSDK();
	}

	private static List<String> log(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
		return messages;
	}

	private static List<String> unity() {
		return log("UnityPlayer");
	}

	private static String channel() {
		return String.join("\n", log("QuickSDK"));
	}

	/**
	 * From now on the channel's login answers with this account instead of a fresh guest.
	 */
	private static void setAccount(String uid, String token) {
		UserInfo user = new UserInfo();
		user.setUID(uid);
		user.setToken(token);
		User.getInstance().setAccount(user);
	}

	@Test
	public void initAfterInit2SendsSuccessOnceAfterChannelInit() {
		GameSDKInterface sdk = start();
		// Creating the activity alone sends nothing to Unity; the 1_success message waits for
		// init.
		assertTrue(unity().isEmpty());
		sdk.init();
		assertEquals(List.of("driver.SDKKitOnResponse(1_success)"), unity());
		assertTrue(channel().contains("init YOUR_PRODUCT_CODE YOUR_PRODUCT_KEY"));
	}

	@Test
	public void channelType14InitialisesInInit2AndInitSendsSuccessOnce() {
		Extend.getInstance().setChannelType(14);
		Extend.getInstance().setExtrasConfig("yaogame_channelName", "000214");
		GameSDKInterface sdk = start();
		assertTrue(channel().contains("init YOUR_PRODUCT_CODE"));
		assertTrue(unity().isEmpty());
		sdk.init();
		assertEquals(List.of("driver.SDKKitOnResponse(1_success)"), unity());
		// Exactly one channel init, although both init2 and init ran. With limit -1, split keeps a
		// trailing empty piece, so the number of pieces minus one counts every match.
		assertEquals(1, channel().split("\ninit ", -1).length - 1);
	}

	@Test
	public void misconfiguredChannelShowsDialogThatClosesTheActivity() {
		Extend.getInstance().setChannelType(3);
		start();
		// With channel type 3 and no channel name, the channel's onCreate is never called and an
		// error dialog is shown instead.
		assertFalse(channel().contains("onCreate"));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertFalse(controller.get().isFinishing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dialog's button hands its click to a handler on the main looper, so the activity
		// finishes only once the looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void loginAndAuthSendUidAndToken() {
		GameSDKInterface sdk = start();
		setAccount("u1", "t1");
		sdk.login();
		setAccount("u2", "t2");
		// auth ignores its argument and sends the account the channel holds at that moment, hence
		// u2 and t2.
		sdk.auth("ignored");
		assertEquals(List.of("driver.SDKKitOnResponse(2_u1_t1)", "driver.SDKKitOnResponse(2_u2_t2)"), unity());
	}

	@Test
	public void loginWithNullUserSendsNothing() {
		GameSDKInterface sdk = start();
		// A null account from the channel's login callback must reach Unity as nothing at all, not
		// as a 2_ message.
		User.getInstance().setAccount(null);
		sdk.login();
		assertTrue(channel().contains("login"));
		assertTrue(unity().isEmpty());
	}

	@Test
	public void channelLogoutReachesUnity() {
		start();
		// Logout starts on the channel's side here and must still reach Unity as 3_success.
		User.getInstance().logout(controller.get());
		assertEquals(List.of("driver.SDKKitOnResponse(3_success)"), unity());
	}

	@Test
	public void payDiamondsChargesPerUnitWithCachedRoleInfo() {
		GameSDKInterface sdk = start();
		sdk.enterScene(ROLE);
		// This upgrade's level 13, vip 9 and guild g2 must not reach the payment. The role line
		// checked below still shows the values cached by enterScene.
		sdk.roleUpgrade("{serverId:'s1',level:13,vipLevel:'9',roleId:'r9',roleName:'Ann',serverName:'S1',guildName:'g2'}");
		sdk.pay(DIAMONDS);
		sdk.pay(DIAMONDS);
		String log = channel();
		// An amount of 60 over a productNum of 600 gives count 600 at price 0.1, and goodsID takes
		// the amount. Extras joins serverId, roleId and the SDK type as s1_r9_000200.
		assertTrue(log, log.contains("count=600, price=0.1, amount=60.0, goodsID=60, callbackUrl=callback url, extras=s1_r9_000200}"));
		assertTrue(log, log.contains("role {serverID=s1, serverName=S1, roleName=Ann, roleID=r9, level=12, vipLevel=3, balance=500, partyName=g1}"));
		Matcher cpOrder = Pattern.compile("cpOrderID=([0-9a-f]{32}),").matcher(log);
		assertTrue(cpOrder.find());
		String first = cpOrder.group(1);
		assertTrue(cpOrder.find());
		// Each payment gets its own cpOrderID of 32 hex digits.
		assertFalse(first.equals(cpOrder.group(1)));
	}

	@Test
	public void payMonthCardIsOneAtTheAmountWithItsGoodsCode() {
		GameSDKInterface sdk = start();
		// With goodsCode added and the product renamed to 月卡, the order is one item at the full
		// amount of 60.0, with the goods code as goodsID.
		sdk.pay(DIAMONDS.replace("钻石", "月卡").replace("}", ",goodsCode:'card30'}"));
		assertTrue(channel(), channel().contains("goodsName=月卡, quantifier=张, goodsDesc=月卡, count=1, price=60.0, amount=60.0, goodsID=card30,"));
	}

	@Test
	public void payWithBadJsonOrMissingKeyStartsNoPayment() {
		GameSDKInterface sdk = start();
		sdk.pay("{amount:");
		// The first call is cut-off JSON and the second lacks roleId; neither may start a payment.
		sdk.pay(DIAMONDS.replace("roleId", "role"));
		assertFalse(channel().contains("pay "));
	}

	@Test
	public void roleReportsReachTheChannel() {
		GameSDKInterface sdk = start();
		sdk.enterScene(ROLE);
		// Fields missing from the createRole data show up as level 1, vip 0, balance 0 and an
		// empty guild.
		sdk.createRole("{roleId:'r10',serverId:'s2',roleName:'Bo',serverName:'S2'}");
		sdk.roleUpgrade("{bad");
		String log = channel();
		assertTrue(log, log.contains("setGameRoleInfo {serverID=s1, serverName=S1, roleName=Ann, roleID=r9, level=12, vipLevel=3, balance=500, partyName=g1} createRole=false"));
		assertTrue(log, log.contains("setGameRoleInfo {serverID=s2, serverName=S2, roleName=Bo, roleID=r10, level=1, vipLevel=0, balance=0, partyName=} createRole=true"));
		// The broken roleUpgrade data must add no third report.
		assertEquals(2, log.split("setGameRoleInfo", -1).length - 1);
	}

	@Test
	public void userCenterOpensFunction102OnlyWhenSupported() {
		GameSDKInterface sdk = start();
		sdk.userCenter();
		// IsSupportUsercenter is static and answers with the text "true" or "false", asking the
		// channel at each call.
		assertEquals("false", GameSDKQuick.IsSupportUsercenter());
		Extend.getInstance().setFunctionSupported(102, true);
		sdk.userCenter();
		assertEquals("true", GameSDKQuick.IsSupportUsercenter());
		// The first userCenter call, made while 102 is unsupported, must open nothing.
		assertEquals(1, channel().split("callFunction 102", -1).length - 1);
	}

	@Test
	public void announcementOpensFunction109OnlyWhenSupported() {
		GameSDKQuick sdk = (GameSDKQuick) start();
		// getAnnounce exists only on GameSDKQuick, hence the cast.
		sdk.getAnnounce();
		assertFalse(channel().contains("callFunction"));
		Extend.getInstance().setFunctionSupported(109, true);
		sdk.getAnnounce();
		assertTrue(channel().contains("callFunction 109"));
	}

	@Test
	public void quitUsesTheChannelExitWhenItShowsADialog() {
		QuickSDK.getInstance().setShowExitDialog(true);
		start().quitGame();
		assertTrue(channel().contains("exit"));
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void quitWithoutChannelDialogClosesTheActivityItself() {
		start().quitGame();
		assertFalse(channel().contains("exit"));
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void extFuncExitExitsUnlessItsDataIsBad() {
		GameSDKInterface sdk = start();
		// Neither bad exit data nor an unknown function name may close the activity; only exit
		// with parseable data does.
		sdk.extFunc("exit", "{bad");
		sdk.extFunc("share", "");
		assertFalse(controller.get().isFinishing());
		sdk.extFunc("exit", "{}");
		assertTrue(channel().contains("exit"));
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void sdkTypeIsTheChannelNameOrTheGameTypesFallback() {
		GameSDKInterface sdk = start();
		// With no channel name and no game_type meta-data, the type falls back to 000200.
		assertEquals("000200", sdk.getSdkType());
		// Puts game_type into the installed package's meta-data. GameActivity.getMetaValue reads
		// that afresh on each call, so the change shows without restarting the activity.
		shadowOf(controller.get().getPackageManager()).getInternalMutablePackageInfo(controller.get().getPackageName())
				.applicationInfo.metaData.putInt("game_type", 2);
		assertEquals("000300", sdk.getSdkType());
		sdk.init();
		// game_type 2 also switches init to the second product code and key.
		assertTrue(channel().contains("init YOUR_PRODUCT_CODE_2 YOUR_PRODUCT_KEY_2"));
		Extend.getInstance().setExtrasConfig("yaogame_channelName", "000207");
		// A channel name from the extras config wins over the game_type fallback.
		assertEquals("000207", sdk.getSdkType());
	}

	@Test
	public void lifecycleEventsReachTheChannel() {
		start();
		// Called directly because the controller has no onActivityResult step; the channel must
		// see request 7 and result 1.
		controller.get().onActivityResult(7, 1, null);
		controller.newIntent(new Intent("open")).pause().stop().restart().resume().pause().stop().destroy();
		// After restart the channel also gets onStart and onResume, because Android runs those
		// after onRestart. setIsLandScape is logged before the channel's onCreate.
		assertEquals(List.of("setIsLandScape true", "onCreate", "onStart", "onResume", "onActivityResult 7 1",
				"onNewIntent open", "onPause", "onStop", "onRestart", "onStart", "onResume", "onPause", "onStop",
				"onDestroy"), log("QuickSDK"));
	}
}
