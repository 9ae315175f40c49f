/*
 * Callback that receives one finished HTTP request's status code and body.
 */
package com.zendatro.intf;

import com.zendatro.net.HttpNetWorkResultBean;

/**
 * http请求结果回调
 * 
 */
public interface OnHttpNetWorkResultListener {
	public void onResult(HttpNetWorkResultBean result);
}
