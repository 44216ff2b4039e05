/*
 * Static entry points for game code: requesting a server-side pay order or the server time,
 * parsing numbers with fallbacks, and restarting the app. getPayData and getTimestamp each cancel
 * the pay request group in SequenceNumber and register a new sequence number in that group. They
 * then pass that number to ServerApi, and each callback removes its number before notifying the
 * listener. The restart path finds paused or stopped activities through reflection over
 * ActivityThread's activity map and finishes them. It then starts the package's launch activity in
 * a new task and kills the current process.
 */
package com.sydevo.android.prism.open;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

import com.sydevo.android.common.annotation.KeepIt;
import com.sydevo.android.prism.PrismSDK;
import com.sydevo.android.prism.PrismToken;
import com.sydevo.android.prism.network.ServerApi;
import com.sydevo.android.prism.network.order.PayOrderInfo;
import com.sydevo.android.prism.network.model.OrderResult;
import com.sydevo.android.prism.network.model.TimeResult;
import com.sydevo.android.prism.open.iface.IPayOrderListener;
import com.sydevo.android.prism.open.iface.ITimestampListener;
import com.sydevo.android.prism.open.network.NetworkListener;
import com.sydevo.android.prism.open.network.SequenceNumber;
import com.sydevo.android.prism.open.parameters.OrderParameters;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

public class PrismAider {

	private static final String logTag = PrismAider.class.getSimpleName();

	/**
	 * Reads the activity records held by the process's ActivityThread and finishes those marked
	 * paused or stopped. The first reflection failure, such as a missing field, is caught and
	 * printed, and any records not yet visited are left alone.
	 */
	private static void finishStoppedActivities()
	{
		try {
			Class<?> cActivityThread = Class.forName("android.app.ActivityThread");
			Method mCurrentActivityThread = cActivityThread.getMethod("currentActivityThread");
			Object currentActivityThread = mCurrentActivityThread.invoke(cActivityThread);

			Field fActivities = cActivityThread.getDeclaredField("mActivities");
			fActivities.setAccessible(true);
			Object oActivities = fActivities.get(currentActivityThread);

			// The record container is only handled as a Map; anything else leaves all activities
			// running.
			if (!(oActivities instanceof Map)) {
				return;
			}
			Map activities = (Map)oActivities;
			for (Object activityRecord : activities.entrySet()) {
				Object record = ((Map.Entry<?, ?>)activityRecord).getValue();
				Class<?> cActivityClientRecord = null;
				// The record class is matched by either of two simple names, so both record
				// layouts are accepted; the search is repeated for each entry.
				for (Class<?> cls : cActivityThread.getDeclaredClasses()) {
					if (cls.getSimpleName().equals("ActivityRecord") || cls.getSimpleName().equals("ActivityClientRecord")) {
						cActivityClientRecord = cls;
						break;
					}
				}
				if (cActivityClientRecord==null) {
					continue;
				}
				Field fPaused = cActivityClientRecord.getDeclaredField("paused");
				fPaused.setAccessible(true);
				boolean paused = ((Boolean)fPaused.get(record)).booleanValue();

				Field fStopped = cActivityClientRecord.getDeclaredField("stopped");
				fStopped.setAccessible(true);
				boolean stopped = ((Boolean)fStopped.get(record)).booleanValue();

				// A resumed activity is not finished here; restartProcess finishes the calling
				// activity separately.
				if (paused || stopped) {
					Field fActivity = cActivityClientRecord.getDeclaredField("activity");
					fActivity.setAccessible(true);
					Activity activity = (Activity) fActivity.get(record);
					activity.finish();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Order matters: background activities are finished and the launch intent is started before
	 * killProcess, because nothing after that call runs in this process. With a null activity, the
	 * SDK's stored context starts the launch intent.
	 */
	private static void restartProcess(final Activity activity)
	{
		finishStoppedActivities();
		if (activity != null) {
			activity.finish();
			launchMainActivity(activity);
		}
		else {
			launchMainActivity(PrismSDK.getInstance().getContext());
		}
		Process.killProcess(Process.myPid());
	}
	
	/**
	 * getLaunchIntentForPackage returns null when the package has no launcher activity; addFlags
	 * then throws, and restartApp's catch absorbs the exception before the process is killed.
	 */
	private static void launchMainActivity(Activity activity)
	{
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
	}

	/**
	 * Null or unparseable input yields defaultValue: "2.5" gives 2.5f, "abc" gives defaultValue.
	 */
	@KeepIt
	public static float convertToNumber(String value, float defaultValue)
	{
		float ret = defaultValue;
		try {
			ret = Float.parseFloat(value);
		}
		catch (Exception ignore) {}
		return ret;
	}

	/**
	 * Integer variant: "12" gives 12, while "12.0" or "3000000000" (outside int range) falls back
	 * to defaultValue.
	 */
	@KeepIt
	public static int convertToNumber(String value, int defaultValue)
	{
		int ret = defaultValue;
		try {
			ret = Integer.parseInt(value);
		}
		catch (Exception ignore) {}
		return ret;
	}

	/**
	 * orderParams must be non-null because its getters are called directly. With no Application
	 * the listener gets onError. Otherwise the listener gets onFinish with the server order id,
	 * the caller's order id and the server sign, or onError on failure.
	 */
	@KeepIt
	public static void getPayData(final OrderParameters orderParams, final IPayOrderListener listener)
	{
		// Cancels in-flight requests of the pay group first, so a newer order call supersedes an
		// older one.
		SequenceNumber.getInstance().cancelRequest(SequenceNumber.GROUP_PAY_REQUEST);
		
		Application application = PrismSDK.getInstance().getApplication();
		if (application==null) {
			if (listener != null) {
				listener.onError();
			}
			return;
		}
		
		PrismToken prismToken = PrismSDK.getInstance().getPrismToken();
		// A missing or invalid token reports through PrismSDK.onResult with code 11 instead of the
		// listener, so the listener gets no callback.
		if (prismToken == null || !prismToken.isSuccess()) {
			Log.d(logTag, "# EE: 授权信息无效,不能进行支付");
			PrismSDK.getInstance().onResult(11, "授权信息无效");
			return;
		}

		PayOrderInfo payOrderInfo = new PayOrderInfo();
		payOrderInfo.setAppId(PrismSDK.getInstance().getAppID() + "");
		payOrderInfo.setAppKey(PrismSDK.getInstance().getAppKey());
		payOrderInfo.setChannelId(PrismSDK.getInstance().getPrismChannelID() + "");
		// Unlike the plugin helper, the timestamp and sign are taken from the caller's
		// OrderParameters rather than from a server time request and getSignContent.
		payOrderInfo.setTimestamp(orderParams.getTime());
		payOrderInfo.setUKey(prismToken.getUKey());
		payOrderInfo.setCpOrderId(orderParams.getCpOrderID());
		payOrderInfo.setCurrency(orderParams.getCurrency());
		payOrderInfo.setAmount(orderParams.getMoney());
		payOrderInfo.setRoleId(orderParams.getRoleID());
		payOrderInfo.setRoleName(orderParams.getRoleName());
		payOrderInfo.setServerId(orderParams.getServerID() + "");
		payOrderInfo.setServerName(orderParams.getServerName());
		payOrderInfo.setProductDesc(orderParams.getDes());
		payOrderInfo.setExtraInfo(orderParams.getExtension());
		payOrderInfo.setSign(orderParams.getExtSign());
		
		// The number is registered in the pay group before the request starts, so a later
		// cancelRequest on that group can reach it.
		int sequenceNumber = SequenceNumber.getInstance().getSequenceNumber();
		SequenceNumber.getInstance().addSequenceNumber(sequenceNumber, SequenceNumber.GROUP_PAY_REQUEST);
		ServerApi.requestOrder(application.getApplicationContext(), sequenceNumber, payOrderInfo, new NetworkListener<OrderResult>() {

			@Override
			public void onFinish(int seqno, OrderResult result, Bundle extra)
			{
				// The number is removed whether or not a listener is present, keeping the group
				// free of finished requests.
				SequenceNumber.getInstance().removeSequenceNumber(seqno);
				if (listener!=null) {
					listener.onFinish(result.getOrderId(), result.getCpOrderId(), result.getSign());
				}
			}
			
			@Override
			public void onError(int seqno, int errCode, String errMsg, Bundle extra)
			{
				SequenceNumber.getInstance().removeSequenceNumber(seqno);
				if (listener!=null) {
					listener.onError();
				}
			}
		});
		
	}
	
	/**
	 * Uses the same group, registration and callback flow as getPayData but needs no token; the
	 * listener receives the server's time value.
	 */
	@KeepIt
	public static void getTimestamp(final ITimestampListener listener)
	{
		// Also cancels the pay group, so a timestamp request and an order request cancel each other.
		SequenceNumber.getInstance().cancelRequest(SequenceNumber.GROUP_PAY_REQUEST);
		
		Application application = PrismSDK.getInstance().getApplication();
		if (application==null) {
			if (listener != null) {
				listener.onError();
			}
			return;
		}
		
		int sequenceNumber = SequenceNumber.getInstance().getSequenceNumber();
		SequenceNumber.getInstance().addSequenceNumber(sequenceNumber, SequenceNumber.GROUP_PAY_REQUEST);
		ServerApi.requestServerTime(application.getApplicationContext(), sequenceNumber, new NetworkListener<TimeResult>() {

			@Override
			public void onFinish(int seqno, TimeResult result, Bundle extra)
			{
				SequenceNumber.getInstance().removeSequenceNumber(seqno);
				if (listener!=null) {
					listener.onFinish(result.getTime());
				}
			}

			@Override
			public void onError(int seqno, int errCode, String errMsg, Bundle extra)
			{
				SequenceNumber.getInstance().removeSequenceNumber(seqno);
				if (listener!=null) {
					listener.onError();
				}
			}
			
		});
	}

	/**
	 * Exceptions from the restart path are swallowed: if launching fails, the process is not
	 * killed and the call returns normally.
	 */
	@KeepIt
	public static void restartApp()
	{
		try {
			restartProcess(null);
		}
		catch (Exception ignore) {}
	}
	
	/**
	 * Also finishes the given activity and starts the launch intent from it rather than from the
	 * SDK context.
	 */
	@KeepIt
	public static void restartApp(Activity activity)
	{
		try {
			restartProcess(activity);
		}
		catch (Exception ignore) {}
	}

}
