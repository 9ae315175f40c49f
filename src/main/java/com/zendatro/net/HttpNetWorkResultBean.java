package com.zendatro.net;

/**
 * http请求结果：状态码与返回内容
 * 
 */
public class HttpNetWorkResultBean {
	private int resultHttpCode;
	private String resultRespone;

	public HttpNetWorkResultBean(int resultHttpCode, String resultRespone) {
		this.resultHttpCode = resultHttpCode;
		this.resultRespone = resultRespone;
	}

	public int getResultHttpCode() {
		return resultHttpCode;
	}

	public String getResultRespone() {
		return resultRespone;
	}
}
