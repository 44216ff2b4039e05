/*
 * Connects the host plugin activity to the Prism SDK. Lifecycle events are passed to the SDK
 * singleton, and InitSdk registers a listener and starts initialization. The listener turns SDK
 * status codes and login tokens into SdkCallback notifications. A successful login stores the user
 * key and token in static fields shared across the process.
 */
package com.teltenor.game.prism;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;

import com.sydevo.android.prism.PrismSDK;
import com.sydevo.android.prism.PrismToken;
import com.sydevo.android.prism.open.iface.IPrismSDKListener;
import com.sydevo.android.prism.open.response.InitResponse;
import com.sydevo.android.prism.open.response.PayResponse;
import com.teltenor.game.sdk.SdkRoot;
import com.teltenor.game.sdk.base.IActivity;
import com.teltenor.game.sdk.base.PluginActivity;
import com.teltenor.game.sdk.base.SdkCallback;
import com.teltenor.game.sdk.prism.GameSdk;

public class KingLandsPluginActivity extends PluginActivity implements IActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PrismSDK.getInstance().onCreate();
	}

	@Override
	protected void onNewIntent(Intent intent) {

		// The SDK sees the new intent before the superclass handles it; onActivityResult uses the
		// same order.
		PrismSDK.getInstance().onNewIntent(intent);

		super.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		PrismSDK.getInstance().onActivityResult(requestCode, resultCode, data);

		super.onActivityResult(requestCode, resultCode, data);
	}

	/* 处理返回事件 */
	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the default back behaviour never runs and the SDK
		// alone handles the event.
		PrismSDK.getInstance().onBackPressed();
	}

	/**
	 * Both fields are null until onAuthResult gets a successful token; because they are static,
	 * all instances share them.
	 */
	public static String ukey = null;
	public static String token = null;

	@Override
	public void setGameSdk() {
		SdkRoot.setGameSdk(new GameSdk());
	}

	public class PrismSDKListener implements IPrismSDKListener {

		@Override
		public void onResult(int status, String data) {

			// Status 1 sends the init callback with code 10, while 2 only logs, so a failed init
			// sends no callback. Statuses 8 and 9 both send a logout callback with code 10 and
			// differ only in message. Any other status is ignored.
			switch (status) {
			case 1:
				Log.i("GameSdk", "sdk 初始化成功");
				SdkCallback.doInitSdkCallback(10, "初始化成功");

				break;
			case 2:
				Log.i("GameSdk", "sdk 初始化失败");

				break;

			case 8:
				SdkCallback.doLogoutCallback(10, "sdk 登出成功");
				break;
			case 9:
				SdkCallback.doLogoutCallback(10, "sdk 登出失败");
				break;
			}
		}

		@Override
		public void onAuthResult(PrismToken pToken) {
			if (pToken.isSuccess()) {
				Log.i("GameSdk", "# II: 登录认证的数据获取成功");
				ukey = pToken.getUKey();
				token = pToken.getToken();
				SdkCallback.doLoginCallback(10, "sdk 登录成功");
			} else {
				Log.e("GameSdk", "# EE: 登录认证的数据获取失败！");
			}
		}

		@Override
		public void onExitResult(boolean exit) {
			// Confirmed exit reports code 10; a cancelled exit reports code 11.
			if (exit) {
				SdkCallback.doExitSdkCallback(10, "sdk 退出");
			} else {
				SdkCallback.doExitSdkCallback(11, "sdk 取消退出");
			}

		}

		@Override
		public void onSwitchAccount() {
			// A switch of account reaches the game as a successful logout with code 10.
			SdkCallback.doLogoutCallback(10, "sdk 登出成功");
		}

		@Override
		public void onInitResult(InitResponse response) {
		}

		@Override
		public void onLoginResult(String result) {
			Log.i("GameSdk", "onLoginResult------");
		}

		@Override
		public void onLogout() {
		}

		@Override
		public void onSwitchAccount(String data) {
		}

		@Override
		public void onPayResult(PayResponse response) {
		}
	}

	@Override
	public Drawable getAppIcon() {

		return null;
	}

	@Override
	public int getAppIconId() {

		return 0;
	}

	@Override
	public String getAppName() {

		return null;
	}

	@Override
	public Drawable getInfoIcon() {

		return null;
	}

	@Override
	public void InitSdk() {
		SdkRoot.setActivity(KingLandsPluginActivity.this);
		PrismSDKListener listener = new PrismSDKListener();
		// The listener is installed before init, so the init status can reach onResult.
		PrismSDK.getInstance().setSDKListener(listener);
		PrismSDK.getInstance().init(KingLandsPluginActivity.this);
	}

}
