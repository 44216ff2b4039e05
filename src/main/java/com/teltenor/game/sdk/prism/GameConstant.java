package com.teltenor.game.sdk.prism;

/**
 * sdk常量.
 * 
 */
public class GameConstant {
	
	/**
	 * AppID.
	 */
	public static final String AppID = "YOUR_APP_ID";

	/**
	 * AppKey.
	 */
	public static final String AppKey = "YOUR_APP_KEY";

	/**
	 * 签名密钥.
	 */
	public static final String SignKey = "YOUR_SIGN_KEY";
}
