/*
 * Posts one prebuilt body to a path on the host from CSSApi.getGetTokenHost() and passes the
 * result to a listener. The constructor does all the preparation: it builds the URL and a body
 * that is either RC4-processed with AccountConfig's app key and secret or plain joined.
 * doInBackground sends the post, and onPostExecute delivers the result on the main thread, passing
 * null if the post threw IOException.
 */
package com.zendatro.net;

import android.content.Context;
import android.os.AsyncTask;

import com.zendatro.API.CSSApi;
import com.zendatro.account.AccountConfig;
import com.zendatro.intf.OnHttpNetWorkResultListener;
import com.zendatro.util.Rc4Utils;

import java.io.IOException;
import java.util.TreeMap;

/**
 * 控制http访问
 * 
 */
public class HttpNetWorkAsync extends AsyncTask<String, String, HttpNetWorkResultBean> {
	private String path;
	private String HTTP_PREFIX = "http://";
	private byte[] uploadParam;
	private OnHttpNetWorkResultListener listener;

	public HttpNetWorkAsync(Context context, String param, TreeMap<String, String> map,
			boolean isNeedRc4params, OnHttpNetWorkResultListener listener) {
		this.listener = listener;
		path = HTTP_PREFIX + CSSApi.getGetTokenHost() + "/" + param;
		AccountConfig accConfig = AccountConfig.getInstance(context);
		if (isNeedRc4params) {
			uploadParam = Rc4Utils.doRc4(accConfig.getAppkey(), accConfig.getAppSecret(), map)
					.getBytes();
		} else {
			uploadParam = Rc4Utils.joinString(map, false).getBytes();
		}
	}

	@Override
	protected HttpNetWorkResultBean doInBackground(String... params) {
		try {
			// Any arguments given to execute() are ignored; path and body come only from the
			// constructor.
			return HttpNetWork.httpPost(path, uploadParam);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(HttpNetWorkResultBean result) {
		super.onPostExecute(result);
		if (listener != null) {
			listener.onResult(result);
		}
	}
}
