/*
 * Base class for pay plugins that turns a payment into a server order in two network steps before
 * handing off to the subclass. payPrepar records the currency, cancels the pay request group and
 * asks the server for its time. On success a GenerateOrder runnable is posted to the main thread,
 * and placeOrder there builds the order from the token, SDK settings, the parameters and the
 * subclass's getSignContent. A successful order calls the abstract pay with the server's fields; a
 * failure at any step is reported through PrismSDK.onResult with code 11.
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
import com.sydevo.android.prism.network.order.PayOrderInfo;
import com.sydevo.android.prism.network.model.OrderResult;
import com.sydevo.android.prism.network.model.TimeResult;
import com.sydevo.android.prism.open.iface.IPluginPay;
import com.sydevo.android.prism.open.network.NetworkListener;
import com.sydevo.android.prism.open.network.SequenceNumber;
import com.sydevo.android.prism.open.parameters.PayParameters;

public abstract class PrismPluginPayHelper implements IPluginPay {

	private static final String logTag = PrismPluginPayHelper.class.getSimpleName();
	
	/**
	 * Defaults to RMB and is replaced by each payPrepar call; placeOrder reads this field when it
	 * runs rather than a value captured with the request.
	 */
	private String currency = "RMB";

	@Override
	public abstract boolean isSupportMethod(String name);
	/**
	 * Does nothing here; the order flow starts only through payPrepar.
	 */
	@Override
	public void pay(PayParameters params) {}
	
	/**
	 * 获取签名内容,随下单请求一起提交
	 * 
	 * @param payParams
	 *            支付参数
	 * @return 返回内容
	 */
	@KeepIt
	protected abstract String getSignContent(PayParameters payParams);
	
	/**
	 * 下单成功后,按渠道的要求拼装参数进行支付
	 * 
	 * @param orderID
	 *            订单ID
	 * @param extension
	 *            支付扩展参数
	 * @param sign
	 *            服务器签名
	 * @param payParams
	 *            支付参数
	 */
	@KeepIt
	protected abstract void pay(String orderID, String extension, String sign, String roamingHash, String roamingSign,
			PayParameters payParams);
	
	
	/**
	 * Cancelling the group first drops any pending time or order request from an earlier payment
	 * before this one registers its own number. The failure texts differ: "Code: 1" marks a failed
	 * time request and "Code: 2" a failed order request.
	 */
	@KeepIt
	protected void payPrepar(String currency, final PayParameters payParams)
	{
		//取消进行中的请求
		SequenceNumber.getInstance().cancelRequest(SequenceNumber.GROUP_PAY_REQUEST);
		
		this.currency = currency;
		Application application = PrismSDK.getInstance().getApplication();
		if (application==null) {
			PrismSDK.getInstance().onResult(11, "Context获取错误");
			return;
		}
		Context context = application.getApplicationContext();
		//先取服务器时间戳
		int sequenceNumber = SequenceNumber.getInstance().getSequenceNumber();
		SequenceNumber.getInstance().addSequenceNumber(sequenceNumber, SequenceNumber.GROUP_PAY_REQUEST);
		ServerApi.requestServerTime(context, sequenceNumber, new NetworkListener<TimeResult>() {

			@Override
			public void onFinish(int seqno, TimeResult result, Bundle extra)
			{
				SequenceNumber.getInstance().removeSequenceNumber(seqno);
				GenerateOrder generateOrder = new GenerateOrder(result.getTime(), payParams);
				// The order is built and sent on the main thread via runOnMainThread, not inside
				// the network callback.
				PrismSDK.getInstance().runOnMainThread(generateOrder);
			}

			@Override
			public void onError(int seqno, int errCode, String errMsg, Bundle extra)
			{
				SequenceNumber.getInstance().removeSequenceNumber(seqno);
				PrismSDK.getInstance().onResult(11, "下单失败(Code: 1)");
			}
		});
	}
	
	/**
	 * Places the order with the server time that payPrepar fetched.
	 */
	private class GenerateOrder implements Runnable {

		@Override
		public void run()
		{
			placeOrder(time, payParameters);
		}
		
		/**
		 * Set once by the constructor so the runnable carries the time and parameters from the
		 * callback that created it.
		 */
		private long time = 0;
		private PayParameters payParameters = null;
		
		GenerateOrder(long time, PayParameters params)
		{
			this.time = time;
			this.payParameters = params;
		}
	}
	
	/**
	 * Runs later than payPrepar, so it checks the Application again. The token must be present and
	 * successful; both checks report code 11 and send nothing. The new order number joins the pay
	 * group, so a later payPrepar can cancel it.
	 */
	private void placeOrder(long time, PayParameters payParams)
	{
		Application application = PrismSDK.getInstance().getApplication();
		if(application==null) {
			PrismSDK.getInstance().onResult(11, "Context获取错误");
			return;
		}
		Context context = application.getApplicationContext();
		
		PrismToken prismToken = PrismSDK.getInstance().getPrismToken();
		if (prismToken==null || !prismToken.isSuccess()) {
			Log.e(logTag, "# EE: 授权信息无效,不能进行支付");
			PrismSDK.getInstance().onResult(11, "授权信息无效");
			return;
		}
		
		String signContent = getSignContent(payParams);
		
		int sequenceNumber = SequenceNumber.getInstance().getSequenceNumber();
		SequenceNumber.getInstance().addSequenceNumber(sequenceNumber, SequenceNumber.GROUP_PAY_REQUEST);
		PayOrderInfo payOrderInfo = new PayOrderInfo();
		payOrderInfo.setAppId(PrismSDK.getInstance().getAppID() + "");
		payOrderInfo.setAppKey(PrismSDK.getInstance().getAppKey());
		payOrderInfo.setChannelId(PrismSDK.getInstance().getPrismChannelID() + "");
		payOrderInfo.setTimestamp(time);
		payOrderInfo.setUKey(prismToken.getUKey());
		payOrderInfo.setCpOrderId(payParams.getCpOrderID());
		payOrderInfo.setCurrency(currency);
		payOrderInfo.setAmount(payParams.getPrice());
		payOrderInfo.setRoleId(payParams.getRoleID());
		payOrderInfo.setRoleName(payParams.getRoleName());
		payOrderInfo.setServerId(payParams.getServerID() + "");
		payOrderInfo.setServerName(payParams.getServerName());
		payOrderInfo.setProductDesc(payParams.getProductName());
		payOrderInfo.setExtraInfo(payParams.getExtension());
		payOrderInfo.setSign(signContent);
		// Unlike PrismAider.getPayData, this order also carries both SDK version codes and a sign
		// from getSignContent.
		payOrderInfo.setPrismSDKVersionCode(PrismSDK.getInstance().getPrismSDKVersionCode());
		payOrderInfo.setAccessSDKVersionCode(PrismSDK.getInstance().getAccessSDKVersionCode());
		
		ServerApi.requestOrder(context, sequenceNumber, payOrderInfo, new NetworkListener<OrderResult>() {

			@Override
			public void onFinish(int seqno, OrderResult result, Bundle extra)
			{
				SequenceNumber.getInstance().removeSequenceNumber(seqno);
				// Arguments map by position: orderId to orderID, cpOrderId to extension, extra to
				// sign, nonce to roamingHash, sign to roamingSign.
				pay(result.getOrderId(), result.getCpOrderId(), result.getExtra(), result.getNonce(),
								result.getSign(), payParams);
			}
			
			@Override
			public void onError(int seqno, int errCode, String errMsg, Bundle extra)
			{
				SequenceNumber.getInstance().removeSequenceNumber(seqno);
				PrismSDK.getInstance().onResult(11, "下单失败(Code: 2)");
			}
		});
	}
}
