/*
 * Read-only pair of an HTTP status code and a response body, where HttpNetWork leaves the body
 * null unless it saw a 200.
 */
package com.zendatro.net;

/**
 * http请求结果：状态码与返回内容
 * 
 */
public class HttpNetWorkResultBean {
	private int resultHttpCode;
	private String resultResponse;

	public HttpNetWorkResultBean(int resultHttpCode, String resultResponse) {
		this.resultHttpCode = resultHttpCode;
		this.resultResponse = resultResponse;
	}

	public int getResultHttpCode() {
		return resultHttpCode;
	}

	public String getResultResponse() {
		return resultResponse;
	}
}
