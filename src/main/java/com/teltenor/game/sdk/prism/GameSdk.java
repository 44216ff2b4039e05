/*
 * Bridges calls from the Unity game to the PrismSDK singleton. Login, pay, logout, exit, enterUI
 * and the lifecycle methods post their SDK call onto the UI thread of UnityPlayer.currentActivity.
 * The game passes arguments as JSON strings. A uiType 201 call to enterUI stores role and server
 * details in static fields, and later payments and uiType 203 level-up reports read those fields,
 * so 201 has to come first for them to carry role data. getExtraValue returns the login values
 * kept as static fields on KingLandsPluginActivity.
 */
package com.teltenor.game.sdk.prism;

import android.util.Log;

import com.sydevo.android.prism.PrismSDK;
import com.sydevo.android.prism.open.parameters.PayParameters;
import com.sydevo.android.prism.open.parameters.PrismExtraParameters;
import com.teltenor.game.prism.KingLandsPluginActivity;
import com.teltenor.game.sdk.SdkTypeConstant;
import com.teltenor.game.sdk.base.IGameSdk;
import com.teltenor.game.sdk.base.SdkCallback;
import com.unity3d.player.UnityPlayer;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Game sdk
 * 
 */
public class GameSdk implements IGameSdk {

	/**
	 * 角色ID
	 */
	public static String roleId;
	/**
	 * 角色名字
	 */
	public static String rolename;
	/**
	 * 服务器名称
	 */
	public static String servername;
	/**
	 * 服务器ID
	 */
	public static String serverId;
	/**
	 * 角色等级
	 */
	public static String rolelevel;
	/**
	 * 账户余额
	 */
	public static String Balance;
	/**
	 * 玩家升级后的等级
	 */
	public static String playerUpgrad;
	/**
	 * 角色创建时间
	 */
	public static Long roleCreateTime;

	@Override
	public int getSdkType() {
		// Identifies this implementation to callers through a constant from SdkTypeConstant.
		return SdkTypeConstant.SdkType_huiwan;
	}

	/**
	 * Both initSdk and enterPage have empty bodies, so calls to them do nothing for this SDK.
	 */
	@Override
	public void initSdk(String sdktype) {
	}

	@Override
	public void login(String args) {
		// The SDK call runs on the activity's UI thread, not the caller's thread. The other
		// forwarding methods in this class use the same pattern.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				PrismSDK.getInstance().login(UnityPlayer.currentActivity);
			}
		});
	}

	@Override
	public void pay(String args) {
		JSONObject mJsonObject;
		try {
			// Expects JSON such as {"tradeNo":"A1","mount":6}. A missing key or a non-integer
			// mount throws JSONException, which is reported through dialog callback code 3, and no
			// payment reaches the SDK.
			mJsonObject = new JSONObject(args);
			// These are final so the Runnable below can capture them.
			final String tradeNo = mJsonObject.getString("tradeNo");
			final int mount = mJsonObject.getInt("mount");
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// 充值
					PayParameters params = new PayParameters();
					params.setCpOrderID(tradeNo);
					// mount sets the product id, the description and the price. For mount 6 this
					// gives product id "6", description "60元宝" and price 600.
					params.setProductID(String.valueOf(mount));
					params.setProductName("元宝");
					params.setProductDesc(String.valueOf(mount * 10) + "元宝");
					params.setPrice(mount * 100);
					// These role and server values come from the last uiType 201 call to enterUI.
					// If that call never came, they are still null.
					params.setServerID(serverId); 
					params.setServerName(servername);
					params.setRoleID(roleId);
					params.setRoleName(rolename);
					params.setRoleLevel(rolelevel);
					// The trade number is sent again as the extension, in addition to being the
					// order id.
					params.setExtension(tradeNo);
					params.setFixedPayments(true);

					PrismSDK.getInstance().pay(UnityPlayer.currentActivity, params);
				}
			});
		} catch (JSONException e) {
			SdkCallback.doDialogCallback(3, "初始化参数设置错误!");
		}
	}

	@Override
	public void logout() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				PrismSDK.getInstance().logout(UnityPlayer.currentActivity);
			}
		});
	}

	@Override
	public void enterUI(String info) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// Parsing happens inside the Runnable, so JSON errors are caught on the UI
					// thread and reported through callback code 3.
					JSONObject mJsonObject = new JSONObject(info);
					int uiType = mJsonObject.getInt("uiType");
					Log.i("GameSdk", "uiType=" + uiType);
					// Any other uiType is parsed and logged, and then nothing else happens.
					switch (uiType) {
					case 201:
						// optString returns "" and optLong returns 0 for a missing key. A missing
						// field therefore overwrites the stored value with an empty value rather
						// than keeping the old one.
						roleId = mJsonObject.optString("uid");
						rolename = mJsonObject.optString("roleName");
						servername = mJsonObject.optString("serverName");
						rolelevel = mJsonObject.optString("level");
						serverId = mJsonObject.optString("serverId");
						Balance = mJsonObject.optString("balance");
						roleCreateTime = mJsonObject.optLong("createtime");
						Log.i("GameSdk", "201rolename = " + rolename + "servername = " + servername + "rolelevel = "
								+ rolelevel + "serverId = " + serverId+"roleId =" +roleId);
						// An empty role name skips the enter-game report, but the fields above
						// have already been stored by this point.
						if (rolename == null || rolename.isEmpty()) {
							return;
						}
						PrismExtraParameters params = new PrismExtraParameters();
						params.setDataType(PrismExtraParameters.TYPE_ENTER_GAME);
						params.setServerID(serverId);
						params.setServerName(servername);
						params.setRoleID(roleId);
						params.setRoleName(rolename);
						params.setRoleLevel(rolelevel);
						params.setRoleSociaty("");
						params.setRoleCreateTime(roleCreateTime);
						PrismSDK.getInstance().submitExtraData(UnityPlayer.currentActivity, params);
						break;
					case 203:
						// The report below sends playerLv as the role's level after the level up.
						playerUpgrad = mJsonObject.optString("playerLv");
						Log.i("GameSdk", "203rolename = " + rolename + "servername = " + servername + "playerUpgrad = "
								+ playerUpgrad + "serverId = " + serverId+"roleId =" +roleId);
						// The report depends on role data stored by an earlier 201 call.
						// playerUpgrad is saved even when this check returns early.
						if (rolename == null || rolename.isEmpty()) {
							return;
						}
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
						Date curDate = new Date();
						String date = formatter.format(curDate);
						Log.i("GameSdk", "当前时间为date" + date);
						PrismExtraParameters params1 = new PrismExtraParameters();
						params1.setDataType(PrismExtraParameters.TYPE_LEVEL_UP);
						params1.setServerID(serverId);
						params1.setServerName(servername);
						params1.setRoleID(roleId);
						params1.setRoleName(rolename);
						params1.setRoleLevel(playerUpgrad);
						params1.setRoleSociaty("");
						// The type 4 report sends the current time in whole seconds as the level-up
						// time, e.g. 1700000000123 ms becomes 1700000000.
						params1.setRoleLevelUpTime(getRoleLevelUpTime());
						PrismSDK.getInstance().submitExtraData(UnityPlayer.currentActivity, params1);
						break;
					}
				} catch (JSONException e) {
					SdkCallback.doDialogCallback(3, "初始化参数设置错误!");
				}
			}
		});

	}

	/**
	 * Integer division by 1000 drops the milliseconds from the current epoch time.
	 */
	private long getRoleLevelUpTime() {
		long curDate = System.currentTimeMillis();
		return curDate / 1000;
	}

	@Override
	public void exitSdk() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				PrismSDK.getInstance().exit(UnityPlayer.currentActivity);
			}
		});
	}

	public static final int ExtraValueType_OPENID = 101;
	public static final int ExtraValueType_INFO = 102;
	public static final int ExtraValueType_SIGN = 103;

	@Override
	public String getExtraValue(int extratype) {
		// Any type other than 101 or 102 returns null.
		String result = null;
		switch (extratype) {
		case ExtraValueType_OPENID:
			Log.i("GameSdk", "服务器验证ukey = ");
			result = KingLandsPluginActivity.ukey;
			break;
		case ExtraValueType_INFO:
			Log.i("GameSdk", "服务器验证token = ");
			result = KingLandsPluginActivity.token;
			break;
		}
		return result;
	}



	/**
	 * Sizes the buffer from available() and decodes the bytes as UTF-8. Any exception is printed
	 * and the empty string is returned. Try-with-resources closes the asset stream.
	 */
	public String getFromAssets(String fileName) {
		String Result = "";
		try (InputStream inputReader = UnityPlayer.currentActivity.getResources().getAssets().open(fileName)) {

			byte[] buffer = new byte[inputReader.available()];
			inputReader.read(buffer);
			Result = EncodingUtils.getString(buffer, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Result;
	}

	String getPacketId() {

		// If the asset is missing or empty, the value falls back to "15180".
		String ret = getFromAssets("cw_packetid.txt");
		if (ret == null || ret.length() == 0)
			ret = "15180";

		return ret;

	}

	/**
	 * Each lifecycle method forwards the matching PrismSDK lifecycle call on the UI thread.
	 */
	@Override
	public void onResume() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				PrismSDK.getInstance().onResume();
				
			}
		});
		
	}

	@Override
	public void onPause() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				PrismSDK.getInstance().onPause();
				
			}
		});
		
	}

	@Override
	public void onStop() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				PrismSDK.getInstance().onStop();
				
			}
		});
	}

	@Override
	public void onDestroy() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				PrismSDK.getInstance().onDestroy();
				
			}
		});
		
	}

	@Override
	public void onRestart() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				PrismSDK.getInstance().onRestart();
				
			}
		});
		
		
	}

	@Override
	public void enterPage(String pagename) {
	}
}
