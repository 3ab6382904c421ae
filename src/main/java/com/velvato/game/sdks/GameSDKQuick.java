/*
 * Bridges the game's SDK interface to the QuickSDK channel SDK for a Unity game: Unity-side calls
 * arrive as methods, often with JSON strings, and are turned into QuickSDK user, payment,
 * role-report and extension calls, mostly run on the activity's UI thread. init2 registers the
 * init, login, logout, pay and exit notifiers and calls Sdk.onCreate, and results flow back to
 * Unity through UnitySendMessage or HaoyueUtils. Startup success reaches Unity only after both
 * init and the SDK's init callback have run. enterScene caches balance, guild and VIP level in
 * fields that pay and roleUpgrade reuse. Activity lifecycle methods are forwarded one-to-one to
 * Sdk.
 */
package com.velvato.game.sdks;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.velvato.game.GameActivity;
import com.velvato.game.HaoyueUtils;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.unity3d.player.UnityPlayer;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class GameSDKQuick extends GameSDKInterface {
	
	public boolean bInstallingPlugin = false;
	
    /** 记录是否初始化完毕 */
    private boolean _inited = false;
    /**
     * Startup needs two signals before Unity hears "1_success": _inited is set by init() and
     * _sdkInited by the SDK's init success callback. Whichever arrives second sends the message, so
     * it goes out at most once per pair, whatever the order.
     */
    private boolean _sdkInited = false;
    /**
     * Diamond balance from the latest enterScene call, 0 before any; reported as game balance by
     * pay and roleUpgrade.
     */
    private int balance = 0;
    /**
     * Guild name cached by enterScene and sent with each payment; roleUpgrade reads its own value
     * and leaves this unchanged.
     */
    private String guildName = "";
    /**
     * VIP level cached by enterScene and used only by pay; roleUpgrade takes the VIP level from
     * its own JSON instead.
     */
    private int vipLevel = 0;
    /**
     * Set through setUid and only written to the log by roleUpgrade and createRole.
     */
    private String myUserId;
    
    @Override
	public void init()
	{
		// Sets the first half of the startup handshake (see _sdkInited). The message only goes out
		// here if the SDK init callback has already fired.
		Log.d("Unity", "init now");
        GameActivity.This.runOnUiThread(new Runnable() {
			@Override
			public void run() {
                _inited = true;
        		if(_sdkInited)
            	{
                    UnityPlayer.UnitySendMessage("driver",
                		"SDKKitOnResponse", "1_success");
        		}
                
                // Channel type 14 is skipped here because init2 starts the SDK for that channel
                // after the notifiers are registered.
                if(Extend.getInstance().getChannelType() != 14) //不是百度渠道
                    Sdk.getInstance().init(GameActivity.This, getProductCode(), getProductKey()); //百度渠道在init2中初始化
			}}
        );
        
	}

    /**
     * True when the activity meta-data "game_type" is "2"; selects the second product code, key
     * and default SDK type code.
     */
    private boolean isQuick2() {
        return GameActivity.getMetaValue("game_type").equals("2");
    }

    /**
     * Returns the product code for the configured game type and logs it; used with getProductKey
     * as the pair passed to Sdk.init.
     */
    private String getProductCode() {
        String ret = "YOUR_PRODUCT_CODE";
        if (isQuick2()) ret = "YOUR_PRODUCT_CODE_2";
        Log.e("Unity","getProductCode:"+ret);
        return ret;
    }

    /**
     * Returns the key paired with getProductCode, chosen by the same isQuick2 test so the two
     * always match.
     */
    private String getProductKey() {
        String ret = "YOUR_PRODUCT_KEY";
        if (isQuick2()) ret = "YOUR_PRODUCT_KEY_2";
        Log.e("Unity", "getProductKey:"+ret);
        return ret;
    }
	
    @Override
	public void init2(Bundle saveInstanceState)
	{
		Log.e("Unity", "init2 now");

        // A non-zero channel type combined with one of the two fallback codes that getSdkType uses
        // when the channel name config is empty is treated as a misconfigured build. The dialog's
        // OK button finishes the activity, and in this branch no notifiers are registered and
        // Sdk.onCreate is not called.
        if (Extend.getInstance().getChannelType()!=0
                && ( GameSDKManager.getSDKType() == "000200" || GameSDKManager.getSDKType() == "000300")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.This);
            builder.setTitle("提示");
            builder.setMessage("渠道号yaogame_channelName 配置有误");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    GameActivity.This.finish();
                }
            });
            builder.show();

        } else {
            GameActivity.This.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Notifiers are chained on the QuickSDK singleton before Sdk.onCreate and
                    // before the channel-14 init below, so every callback those calls trigger has
                    // a handler.
                    QuickSDK.getInstance()
                            .setIsLandScape(true) // 游戏是否横屏
                            .setInitNotifier(new InitNotifier() {
                                @Override
                                public void onSuccess() {
                                    // 初始化成功后在此处理您的游戏逻辑
                                    Log.e("Unity", "初始化成功");
                                    // Second half of the startup handshake; Unity gets "1_success"
                                    // here only if init has already set _inited.
                                    _sdkInited = true;
                                    if (_inited) {
                                        UnityPlayer.UnitySendMessage("driver",
                                                "SDKKitOnResponse",
                                                "1_success");
                                    }

                                }

                                // On failure _sdkInited stays false, so Unity never receives
                                // "1_success".
                                @Override
                                public void onFailed(String message, String trace) {
                                    Log.e("Unity", "初始化失败:" + message);
                                }
                            })
                            .setLoginNotifier(new LoginNotifier() {
                                @Override
                                public void onSuccess(UserInfo userInfo) {
                                    // 登录成功后在此处理您的游戏逻辑
                                    if (userInfo != null) {
                                        // 用户ID
                                        final String userID = userInfo.getUID();
                                        // 用户Token
                                        final String sid = userInfo.getToken();
                                        Log.e("Unity", "登陆成功\n\r" + "UserID:  "
                                                + userID + "\n\r"
                                                + "UserName:  "
                                                + userInfo.getUserName());
                                        // Hands the channel user ID and token to Unity; a null
                                        // userInfo sends nothing and leaves the game waiting.
                                        HaoyueUtils.unitySendLoginInfo(userID,
                                                sid);
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    Log.e("Unity", "取消登陆");

                                }

                                @Override
                                public void onFailed(String message, String trace) {
                                    Log.e("Unity", "登陆失败:" + message);
                                }
                            })
                            .setLogoutNotifier(new LogoutNotifier() {

                                @Override
                                public void onSuccess() {
                                    // 注销成功后在此处理您的游戏逻辑
                                    Log.e("Unity", "退出登陆成功");
                                    // A channel-side logout is passed to the game's own logout
                                    // handling.
                                    HaoyueUtils.logout();
                                }

                                @Override
                                public void onFailed(String message, String trace) {
                                    // 注销失败后在此处理您的游戏逻辑
                                    Log.e("Unity", "退出登陆失败:" + message);
                                }

                            })
                            .setPayNotifier(new PayNotifier() {
                                // Payment results are only logged; none of the three pay callbacks
                                // sends a message to Unity.
                                @Override
                                public void onSuccess(String sdkOrderID,
                                                      String cpOrderID, String extrasParams) {
                                    // 支付成功后在此处理您的游戏逻辑
                                    Log.e("Unity", "支付成功，sdkOrderID:"
                                            + sdkOrderID + ",cpOrderID:" + cpOrderID);
                                }

                                @Override
                                public void onCancel(String cpOrderID) {
                                    // 取消支付后在此处理您的游戏逻辑
                                    Log.e("Unity", "支付取消，cpOrderID:"
                                            + cpOrderID);
                                }

                                @Override
                                public void onFailed(String cpOrderID,
                                                     String message, String trace) {
                                    // 支付失败后在此处理您的游戏逻辑
                                    Log.e("Unity", "支付失败:pay failed,"
                                            + "cpOrderID:" + cpOrderID
                                            + ",message:" + message);

                                }
                            })
                            .setExitNotifier(new ExitNotifier() {
                                @Override
                                public void onSuccess() {
                                    // Reached after the channel exit flow started by quitGame or
                                    // extFunc("exit") succeeds, and ends the activity.
                                    GameActivity.This.finish();
                                }

                                @Override
                                public void onFailed(String message, String trace) {
                                    Log.e("Unity", "退出失败：" + message);
                                }
                            });

                    // Forwards the activity creation to the SDK once all notifiers are set.
                    Sdk.getInstance().onCreate(GameActivity.This);

                    Log.e("Unity", "init2 sdktype:"
                            + GameSDKManager.getSDKType());
                    // Channel 14 is initialised here instead of in init, so its init result
                    // reaches the InitNotifier registered above.
                    if (Extend.getInstance().getChannelType() == 14) //百度
                    {
                        Log.e("Unity", "init2 baidu init");
                        Sdk.getInstance().init(GameActivity.This,
                                getProductCode(), getProductKey());
                    }

                }
            });
        }
	}

    /**
     * Opens the channel's announcement page through extension function 109, doing nothing when the
     * channel does not support it.
     */
    public void getAnnounce() {
        if (Extend.getInstance().isFunctionSupported(109)) {
            Extend.getInstance().callFunction(GameActivity.This, 109);
        }
    }
    
	@Override
	public void login()
	{
		
		Log.i("Unity","login now");
        // Login and auth share one path that opens the channel's login UI on the UI thread; the
        // result arrives later in the LoginNotifier.
        loginOnUiThread();
	}
    @Override
	public void auth(String data)
	{
        // The auth data is ignored; this behaves exactly like login.
        loginOnUiThread();
	}
    private void loginOnUiThread() {
        GameActivity.This.runOnUiThread(new Runnable()
        {
            @Override
            public void run() {
                Log.e("Unity", "login after");
                    User.getInstance().login(GameActivity.This);
            }
        });
    }

  @Override
    public void pay(String data) {
        // Every key except goodsCode is required; a missing key or malformed JSON throws
        // JSONException, which is logged, and no payment is started.
        try{
            JSONObject jsonData = new JSONObject(data);
            final String amount = jsonData.getString("amount"); // 金额
            final String tempServerId = jsonData.getString("serverId"); // 充值角色所在的服务器ID
            final String tempServerName = jsonData.getString("serverName"); // 充值角色所在的服务器名称
            final String tempRoleId = jsonData.getString("roleId"); // 充值角色ID
            final String tempRoleName = jsonData.getString("roleName"); // 充值角色名称
            final int roleLevel = jsonData.getInt("roleLevel"); // 角色等级
            final String tempProductName = jsonData.getString("productName"); // 商品名称
            final String tempProductNum = jsonData.getString("productNum"); //商品数量
            final String tempGoodsCode = jsonData.has("goodsCode") ? jsonData.getString("goodsCode") : ""; //商品编号

            GameActivity.This.runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    // 角色信息
                    GameRoleInfo roleInfo = new GameRoleInfo();
                    roleInfo.setServerID(tempServerId); // 服务器ID
                    roleInfo.setServerName(tempServerName); // 服务器名称
                    roleInfo.setGameRoleName(tempRoleName); // 角色名称
                    roleInfo.setGameRoleID(tempRoleId); // 角色ID
                    roleInfo.setGameUserLevel(String.valueOf(roleLevel)); // 游戏角色等级
                    roleInfo.setVipLevel(String.valueOf(vipLevel)); // 游戏角色vip等级
                    roleInfo.setGameBalance(String.valueOf(balance)); // 角色游戏币余额
                    roleInfo.setPartyName(guildName); // 角色所属公会
                    // 订单信息
                    OrderInfo orderInfo = new OrderInfo();
                    // Each call creates a new order ID: a random UUID with its hyphens removed, 32
                    // hex characters.
                    orderInfo
                            .setCpOrderID(UUID.randomUUID().toString().replace("-", "")); // 订单号
                    int productNum = 1;
                    // The monthly card is sold as a single item at the full amount. Anything else
                    // is sold as diamonds with a per-unit price; for example, amount "30" and
                    // productNum "300" give count 300 and price 30 / 300 = 0.1. productNum must
                    // parse to a positive integer for that price to be meaningful.
                    if (tempProductName.equals("月卡")) {
                        orderInfo.setGoodsName("月卡");// 虚拟币名称
                        orderInfo.setQuantifier("张");// 商品量词
                        orderInfo.setGoodsDesc("月卡");// 游戏描述
                        orderInfo.setCount(1); // 商品数量
                        orderInfo.setPrice(Double.valueOf(amount)); // 商品单价
                    } else {
                        orderInfo.setGoodsName("钻石");// 虚拟币名称
                        orderInfo.setQuantifier("个");// 商品量词
                        orderInfo.setGoodsDesc("钻石");// 游戏描述
                        productNum = Integer.parseInt(tempProductNum);
                        orderInfo.setCount(productNum); // 商品数量
                        orderInfo.setPrice(Double.valueOf(amount)
                                / productNum); // 商品单价
                    }
                    // The extras string packs server ID, role ID and SDK type with underscores,
                    // e.g. serverId "s1", roleId "r9" and type "000200" give "s1_r9_000200".
                    String extra = tempServerId + "_" + tempRoleId + "_"
                            + GameSDKManager.getSDKType();
                    Log.e("Unity",
                            "pay diam:" + (Double.parseDouble(amount) / productNum) + ","
                                    + productNum + "," + amount + "," + tempGoodsCode);
                    // The total is always the raw amount, so price times count equals amount for
                    // both product kinds.
                    orderInfo.setAmount(Double.valueOf(amount));// 支付总金额
                    // Without a goodsCode the amount string becomes the goods ID, e.g. amount "6"
                    // gives goods ID "6".
                    orderInfo.setGoodsID(GetGoodsID(tempGoodsCode,amount));// 商品ID
                    orderInfo.setCallbackUrl("callback url");
                    orderInfo.setExtrasParams(extra); // 订单拓展信息

                    // 启动支付
                    Payment.getInstance()
                            .pay(GameActivity.This, orderInfo, roleInfo);
                }});
        }catch(JSONException ex){
            Log.d("Unity","pay excetion:"+data);
        }
    }

    /**
     * Returns productCode unless it is null or empty, in which case defaultID is returned.
     */
    private String GetGoodsID(String productCode,String defaultID)
    {
        if (productCode == null || productCode.equals("")) return defaultID;
        else return  productCode;
    }


    @Override
    public void resume() {
        // Resume and pause are forwarded straight to the SDK, with no thread switch.
        Sdk.getInstance().onResume(GameActivity.This);
    }

    @Override
    public void pause() {
        Sdk.getInstance().onPause(GameActivity.This);
    }

    @Override
    public void userCenter() {
        GameActivity.This.runOnUiThread(new Runnable()
        {
            @Override
            public void run() {
            // Function 102 is the channel's user center; the call is skipped when unsupported, and
            // IsSupportUsercenter checks the same ID.
            if (Extend.getInstance().isFunctionSupported(102)) {
                Extend.getInstance().callFunction(GameActivity.This, 102);
            }}
        });
    }

    /**
     * Static so it can be queried without an instance; returns the strings "true" or "false"
     * rather than a boolean.
     */
    public static String IsSupportUsercenter() {
		HaoyueUtils.logUnity("IsSupportUsercenter");
		return Extend.getInstance().isFunctionSupported(102) ? "true" : "false";
	}

    @Override
    public void setUid(String myUserId) {
        this.myUserId = myUserId;
    }

    @Override
    public void quitGame() {
        Log.e("Unity", "quitGame");
        // 判断是否支持渠道的退出功能
        if (QuickSDK.getInstance().isShowExitDialog()) {

            GameActivity.This.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 调渠道退出接口
                    Sdk.getInstance().exit(GameActivity.This);
                }
            });
        }else {
            // 渠道未提供退出功能，使用自己的退出处理
            super.quitGame();
        }
    }

    @Override
    public void extFunc(final String jsonfunc,final String data) {
      try {
        JSONObject jsonData = new JSONObject();
        // An empty data string leaves an empty object. Parsing happens before the function name is
        // checked, so malformed data is logged and even "exit" is not run. The parsed object is
        // not used afterwards.
        if (!data.equals("")) jsonData= new JSONObject(data);

        // Only "exit" is handled; any other function name does nothing.
        if (jsonfunc.equals("exit")) {

            GameActivity.This.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Sdk.getInstance().exit(GameActivity.This); // 调用渠道的退出接口
                }
            });
        }
      } catch (JSONException ex) {
          Log.e("Unity", "payFeedback excetion:" + data);
      }
    }

    @Override
    public void destroy() {
        // Forwards activity destruction to the SDK.
        Sdk.getInstance().onDestroy(GameActivity.This);
    }
    @Override
    public String getSdkType() {
        // The channel name from the extras config wins; when it is null or empty the code falls
        // back to "000200", or "000300" when isQuick2 is true.
        String sdkType = Extend.getInstance().getExtrasConfig("yaogame_channelName"); //取渠道号
        if ((null == sdkType) || sdkType.equals("")) {
            sdkType = "000200";
            if (isQuick2()) sdkType = "000300";
        }
        Log.e("Unity", "getSdkType:"+sdkType + ":" +Extend.getInstance().getChannelType());
        return sdkType;
    }
    @Override
    public String getPushKey() {
        // No push key is provided for this channel.
        return "";
    }
    @Override
    public void enterScene(String data) {
      try {
        JSONObject jsonData= new JSONObject(data);
        final String roleId = jsonData.getString("roleId"); //角色ID
        final int rolelevel = jsonData.getInt("level"); //角色等级
        // Fields are written in key order, so if a later key such as roleName is missing, balance
        // is already updated but guildName and vipLevel keep their old values.
        balance = jsonData.getInt("diamond"); // 钻石余额
        final String roleName = jsonData.getString("roleName"); // 角色名称
        guildName = jsonData.getString("guildName"); // 角色公会名称
        vipLevel = jsonData.getInt("vipLevel"); //vip等级
        final String serverId = jsonData.getString("serverId"); // 区服ID
        final String serverName = jsonData.getString("serverName"); // 区服名称
        Log.e("Unity", "enterScene:"+roleId + " " + rolelevel + " " + roleName +" " + guildName+" "+vipLevel+" "+serverId+" "+serverName+" "+balance);
        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(serverId); // 服务器ID
        roleInfo.setServerName(serverName); // 服务器名称
        roleInfo.setGameRoleName(roleName); // 角色名称
        roleInfo.setGameRoleID(roleId); // 角色ID
        roleInfo.setGameUserLevel(String.valueOf(rolelevel));// 游戏角色等级
        roleInfo.setVipLevel(String.valueOf(vipLevel)); // 游戏角色vip等级
        roleInfo.setGameBalance(String.valueOf(balance)); // 角色游戏币余额
        roleInfo.setPartyName(guildName); // 角色所属公会

        // Reports the role to the channel as entering the game, as opposed to the creation report
        // in createRole.
        User.getInstance().setGameRoleInfo(GameActivity.This, roleInfo, false); //false代表进入游戏，true代表创建角色
      } catch(JSONException ex) {
              Log.e("Unity", "enterScene excetion:" + data);
      }
    }

    @Override
    public void roleUpgrade(String data)
	{
      try {
        JSONObject jsonData = new JSONObject(data);
        final String serverId = jsonData.getString("serverId"); // 服务器ID
        // "level" is read twice, as an int for the role level and as a string for the log; both
        // must parse from the same value.
        final int rolelevel = jsonData.getInt("level"); // 角色等级
        // This local vipLevel and the guildName below shadow the fields, so an upgrade does not
        // change what pay later reports.
        final String vipLevel = jsonData.getString("vipLevel"); // 角色VIP等级
        final String level = jsonData.getString("level"); // 角色等级
        final String roleId = jsonData.getString("roleId"); //角色ID
        final String roleName = jsonData.getString("roleName");
        final String serverName = jsonData.getString("serverName");
        final String guildName =  jsonData.getString("guildName");

		Log.e("Unity","roleUpgrade:"+myUserId + " " + serverId + " " + level + " " + roleId + " " + roleName + " " + serverName);
        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(serverId); // 服务器ID
        roleInfo.setServerName(serverName); // 服务器名称
        roleInfo.setGameRoleName(roleName); // 角色名称
        roleInfo.setGameRoleID(roleId); // 角色ID
        roleInfo.setGameUserLevel(String.valueOf(rolelevel)); // 游戏角色等级
        roleInfo.setVipLevel(vipLevel); // 游戏角色vip等级
        // Balance comes from the last enterScene call, since upgrade data carries no diamond
        // count.
        roleInfo.setGameBalance(String.valueOf(balance)); // 角色游戏币余额
        roleInfo.setPartyName(guildName); // 角色所属公会

        User.getInstance().setGameRoleInfo(GameActivity.This, roleInfo, false); //false代表进入游戏，true代表创建角色

              } catch(JSONException ex) {
                  Log.e("Unity","roleUpgrade excetion:"+data);
              }
    }

    @Override
    public void createRole(String data){
      try {
        JSONObject jsonData = new JSONObject(data);
        final String roleId = jsonData.getString("roleId"); // 角色ID
        final String serverId = jsonData.getString("serverId"); // 所在服务器ID
        final String roleName = jsonData.getString("roleName");  // 角色名称
        final String serverName = jsonData.getString("serverName"); // 所在服务器名称
        Log.e("Unity","createRole:"+myUserId+" "+serverId+" "+roleId+" "+roleName+" "+serverName);

        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(serverId); // 服务器ID
        roleInfo.setServerName(serverName); // 服务器名称
        roleInfo.setGameRoleName(roleName); // 角色名称
        roleInfo.setGameRoleID(roleId); // 角色ID
        // A new role is reported with fixed starting values: level 1, VIP 0, balance 0 and no
        // guild.
        roleInfo.setGameUserLevel("1"); // 游戏角色等级
        roleInfo.setVipLevel("0"); // 游戏角色vip等级
        roleInfo.setGameBalance("0"); // 角色游戏币余额
        roleInfo.setPartyName("");

        // true marks this report as role creation.
        User.getInstance().setGameRoleInfo(GameActivity.This, roleInfo, true); //false代表进入游戏，true代表创建角色
      }catch (JSONException ex) {
          Log.e("Unity", "createRole excetion:"+data);
      }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results are handed to the SDK, which may be waiting on a channel login or
        // payment screen.
        Sdk.getInstance().onActivityResult(GameActivity.This, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // New intents are forwarded so the SDK can see relaunches of the activity.
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void restart() {
        // restart, start and stop each forward the matching activity lifecycle step to the SDK.
        Sdk.getInstance().onRestart(GameActivity.This);
    }

    @Override
    public void start() {
        Sdk.getInstance().onStart(GameActivity.This);
    }

    @Override
    public void stop() {
        Sdk.getInstance().onStop(GameActivity.This);
    }
}
