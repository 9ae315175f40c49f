/*
 * One static host[:port] value shared by all callers; setGetTokenHost changes it for every later
 * read.
 */
package com.zendatro.API;

/**
 * 账号服务器地址 host[:port]
 * 
 */
public class CSSApi {
	private static String getTokenHost = "account.corp.example";

	public static String getGetTokenHost() {
		return getTokenHost;
	}

	public static void setGetTokenHost(String host) {
		getTokenHost = host;
	}
}
