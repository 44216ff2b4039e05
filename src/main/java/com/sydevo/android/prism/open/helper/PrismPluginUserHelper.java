/*
 * Base class for user plugins: it gives login, logout, exit and the other user callbacks shown
 * empty defaults, leaves only isSupportMethod abstract, and adds reportRoleData. reportRoleData
 * sends the given role data to the server together with the app id, key, channel id, ukey and
 * token. It logs and returns without a request when there is no Application or no valid token.
 */
package com.sydevo.android.prism.open.helper;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.sydevo.android.common.annotation.KeepIt;
import com.sydevo.android.prism.PrismSDK;
import com.sydevo.android.prism.PrismToken;
import com.sydevo.android.prism.network.ServerApi;
import com.sydevo.android.prism.network.order.RoleDataRequest;
import com.sydevo.android.prism.network.model.RoleResult;
import com.sydevo.android.prism.open.iface.IPluginUser;
import com.sydevo.android.prism.open.network.NetworkListener;
import com.sydevo.android.prism.open.network.SequenceNumber;
import com.sydevo.android.prism.open.parameters.PrismExtraParameters;

public abstract class PrismPluginUserHelper implements IPluginUser {

	private static final String logTag = PrismPluginUserHelper.class.getSimpleName();
	
	@Override
	public abstract boolean isSupportMethod(String name);
	
	@Override
	public void init() {}

	@Override
	public void release() {}

	@Override
	public void login() {}
	
	@Override
	public void loginCustom(String param) {}

	@Override
	public void switchLogin() {}

	@Override
	public void logout() {}
	
	/**
	 * Returns false by default; subclasses override it to show their own account center.
	 */
	@Override
	public boolean showAccountCenter() {return false;}
	
	
	@Override
	public void realNameRegister() {}
	@Override
	public void queryAntiAddiction() {}

	@Override
	public void submitExtraData(PrismExtraParameters data) {}
	
	@KeepIt
	public void reportRoleData(final PrismExtraParameters data)
	{
		Log.i(logTag, "#* II: reportRoleData");
		
		Application application = PrismSDK.getInstance().getApplication();
		if (application==null) {
			Log.w(logTag, "#* WW: Context获取错误");
			return;
		}
		
		Context context = application.getApplicationContext();
		PrismToken prismToken = PrismSDK.getInstance().getPrismToken();
		if (prismToken==null || !prismToken.isSuccess()) {
			Log.w(logTag, "# WW: 授权信息无效");
			return;
		}
		
		// Each value is concatenated with an empty string, so a null key, ukey or token is sent as
		// the text null.
		RoleDataRequest request = new RoleDataRequest(PrismSDK.getInstance().getAppID() + "",
				PrismSDK.getInstance().getAppKey() + "", PrismSDK.getInstance().getPrismChannelID() + "",
				prismToken.getUKey() + "", prismToken.getToken() + "", data);
		
		int sequenceNumber = SequenceNumber.getInstance().getSequenceNumber();
		// The number is not added to the pay group, so payment cancellations leave this report
		// running. Neither callback inspects the result, and the caller is never told of success
		// or failure.
		ServerApi.requestRoleData(context, sequenceNumber, request, new NetworkListener<RoleResult>() {

			@Override
			public void onFinish(int seqno, RoleResult result, Bundle extra)
			{
				SequenceNumber.getInstance().removeSequenceNumber(seqno);
			}

			@Override
			public void onError(int seqno, int errCode, String errMsg, Bundle extra)
			{
				SequenceNumber.getInstance().removeSequenceNumber(seqno);
			}
		});
	}

	@Override
	public void exit() {}

	@Override
	public void postGiftCode(String code) {}
}
