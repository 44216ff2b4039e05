/*
 * Integer codes identifying plugin kinds: user, pay, push, share, analytics and download, numbered
 * one to six.
 */
package com.sydevo.android.prism.open.consts;

public class Constants {

	//用户
	public static final int PLUGIN_TYPE_USER = 1;
	//支付
	public static final int PLUGIN_TYPE_PAY = 2;
	//推送
	public static final int PLUGIN_TYPE_PUSH = 3;
	//分享
	public static final int PLUGIN_TYPE_SHARE = 4;
	//数据分析
	public static final int PLUGIN_TYPE_ANALYTICS = 5;
	//下载
	public static final int PLUGIN_TYPE_DOWNLOAD = 6;
}
