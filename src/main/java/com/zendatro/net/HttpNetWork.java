/*
 * Posts a form-encoded body and returns the status code, with a UTF-8 body read only on 200;
 * disconnect runs even when a step throws.
 */
package com.zendatro.net;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * http POST：只在200时读取返回内容，非HTTP回复时状态码为-1
 * 
 */
public class HttpNetWork {

	public static HttpNetWorkResultBean httpPost(String path, byte[] body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
		try {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			// Gives -1 when the reply is not HTTP; a failed connection throws IOException out to
			// the caller instead.
			int code = conn.getResponseCode();
			String response = null;
			// Any other code leaves response null.
			if (code == 200) {
				response = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
			}
			return new HttpNetWorkResultBean(code, response);
		} finally {
			conn.disconnect();
		}
	}
}
