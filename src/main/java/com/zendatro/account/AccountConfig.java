/*
 * Keeps one shared instance that holds the app's appkey and appSecret, and picks the
 * request-parameter type by the is3rd flag.
 */
package com.zendatro.account;

import android.content.Context;

/**
 * 账号配置：app设置的appkey、appSecret，及请求参数
 * 
 */
public class AccountConfig {
	private static AccountConfig instance;
	private String appkey;
	private String appSecret;

	/**
	 * synchronized stops two first callers from creating separate instances, which would hold
	 * separate keys.
	 */
	public static synchronized AccountConfig getInstance(Context context) {
		if (instance == null) {
			instance = new AccountConfig();
		}
		return instance;
	}

	public AccountParam getAccParam(boolean is3rd) {
		return is3rd ? new AccountParam3rd() : new AccountParam();
	}

	public String getAppkey() {
		return appkey;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	public String getAppSecret() {
		return appSecret;
	}

	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}
}
